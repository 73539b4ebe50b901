package com.zenberel.delivery.ui.profile.wallet.withdrawal

import android.app.Application
import app.clock.AppClock
import app.model.response.ApiModule
import app.res.StringResourceIds
import app.resources.RawResourceReader
import backend.CourierBackend
import backend.apiBuilder
import backend.idleMainLooperUntil
import backend.logIn
import com.github.terrakok.cicerone.Router
import com.zenberel.delivery.db.DDatabase
import java.lang.reflect.Proxy
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.IndianRupeeFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigProviderFactory
import ru.mibetec.model.withdraw.WithdrawModule

// Withdrawing earnings: the commission for the typed amount is shown (`withdraw-commission`), the withdrawal is sent
// (`withdraw-money`) and confirmed; an amount above the balance is refused with the maximum-amount message.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithdrawPresenterTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val data = DDatabase.build(app, "withdraw-test")

    /** Each text is the id of its string, so a test can tell which message the screen got. */
    private val stringIds = Proxy.newProxyInstance(Strings::class.java.classLoader, arrayOf(Strings::class.java)) { _, _, args ->
        args?.firstOrNull()?.toString() ?: ""
    } as Strings

    @After
    fun stop() {
        data.close()
        backend.stop()
    }

    private class ScreenView : WithdrawView {
        var results: String? = null
        var failure: String? = null
        var succeeded = false
        override fun showMinimalAmountWarningText(text: CharSequence) = Unit
        override fun hideMinimalAmountWarningText() = Unit
        override fun showCalculationError(message: String) = Unit
        override fun hideCalculationError() = Unit
        override fun hideCalculationResults() = Unit
        override fun hideDescription() = Unit
        override fun hideCalculationProgress() = Unit
        override fun showDescription(text: CharSequence) = Unit
        override fun hideKeyboard() = Unit
        override fun showFailureMessage(message: String) { failure = message }
        override fun showCalculationProgress() = Unit
        override fun setCurrentAmount(amount: BigDecimal) = Unit
        override fun showSuccessMessage(header: String, body: String, footer: String, action: String?) { succeeded = true }
        override fun showProgress() = Unit
        override fun showCalculationResults(calculatedAmount: String, withdrawalFee: String) { results = calculatedAmount }
        override fun hideProgress() = Unit
    }

    private fun presenter(): WithdrawPresenter {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val config = AppConfigProviderFactory().create(
            ApiModule.SessionApiFactory.BalancerProvider(Country.IN), builder, AppClock, Country.IN,
            data.wrapper, RawResourceReader(app.resources),
        )
        return WithdrawPresenter(
            { }, config, WithdrawModule().provideWithdrawProvider(builder, config), IndianRupeeFormat(Country.IN.systemLocale),
            Router(), stringIds,
        )
    }

    @Test
    fun withdrawalIsSentAfterItsCommissionIsShown() {
        val presenter = presenter()
        val view = ScreenView()
        presenter.attachView(view)

        presenter.onAmountChanged(BigDecimal("500"))
        idleMainLooperUntil { view.results != null }
        assertEquals(StringResourceIds.withdraw_result_amount.toString(), view.results)

        presenter.onWithdrawPressed()
        idleMainLooperUntil { view.succeeded || view.failure != null }
        assertEquals(null, view.failure)
    }

    @Test
    fun amountAboveTheBalanceIsRefused() {
        val presenter = presenter()
        val view = ScreenView()
        presenter.attachView(view)

        presenter.onAmountChanged(BigDecimal("5000"))
        presenter.onWithdrawPressed()
        idleMainLooperUntil { view.succeeded || view.failure != null }
        assertEquals(StringResourceIds.withdraw_error_max_value.toString(), view.failure)
    }
}
