package com.zenberel.delivery.ui.profile.bonuses

import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewModel
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ActiveBonusesState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.FinishedBonusesState
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import start.AppScreenTest
import start.showScreenInFlow

// Job 75: the bonuses screen of courier 1001 shows the bonuses, the referral programme with the courier's code and
// the couriers who joined with it (`courier-bonuses`, `courier-referral-bonuses`), and the finished bonuses
// (`courier-bonuses-finished`); the promo code input applies another courier's code once.
class BonusesTest : AppScreenTest() {

    private lateinit var screen: BonusesFragment

    @Before
    fun openScreen() {
        backend.logInToApp("919800000001")
        screen = showScreenInFlow(BonusesFragment.newInstance(true)) as BonusesFragment
    }

    private fun items(): List<BonusesViewState.ListItem> {
        idleMainLooperUntil { (screen.viewModel.state.activeBonusesState as? ActiveBonusesState.Content)?.items?.any { it is BonusesViewState.BonusListEntry.Referral } == true }
        return (screen.viewModel.state.activeBonusesState as ActiveBonusesState.Content).items
    }

    @Test
    fun bonusesAndTheReferralProgrammeAreShown() {
        val items = items()
        val bonuses = items.filterIsInstance<BonusesViewState.BonusItem>()
        assertEquals(listOf(app.getString(R.string.bonus_title_registration), app.getString(R.string.bonus_title_referrer)), bonuses.map { it.title })
        val registration = bonuses.first()
        assertEquals("14", registration.milestoneSummary!!.counterPart1)
        assertEquals(listOf(10, 20), registration.milestones.map { it.value })
        val referrer = bonuses.last() as BonusesViewState.BonusItem.ReferrerItem
        assertEquals("ASHA1001", referrer.myPromoCodeInfo!!.code)
        // The screen was opened to scroll to the referrer's item.
        assertEquals(items.indexOf(referrer), (screen.viewModel.state.activeBonusesState as ActiveBonusesState.Content).focusedItemIndex)
        val joined = items.filterIsInstance<BonusesViewState.BonusListEntry.Referral>().single()
        assertEquals("Ravi Kumar", joined.name)
        assertEquals(listOf(15), joined.milestones.map { it.value })

        screen.viewModel.onTabSelected(BonusesTab.FINISHED)
        idleMainLooperUntil { (screen.viewModel.state.finishedBonusesState as? FinishedBonusesState.Content)?.items?.any { it is FinishedBonusesState.FinishedItem.Transaction } == true }
        val finished = (screen.viewModel.state.finishedBonusesState as FinishedBonusesState.Content).items
        val transaction = finished.filterIsInstance<FinishedBonusesState.FinishedItem.Transaction>().single()
        assertTrue(transaction.amount.toString(), transaction.amount.toString().contains("150"))
        assertEquals(listOf(true), finished.map { it is FinishedBonusesState.FinishedItem.Header }.take(1))
        assertEquals(1, screen.viewModel.state.activeTabIndex)
    }

    /** Types the code into the promo code input, submits it and returns the alert the screen then shows. */
    private fun submittedCodeAlert(code: String): String {
        val alerts = mutableListOf<BonusesViewModel.ViewAction.ShowAlert>()
        val collecting = screen.viewModel.launch { screen.viewModel.effects().collect { if (it is BonusesViewModel.ViewAction.ShowAlert) alerts += it } }
        screen.viewModel.onPromoCodeChanged(code)
        screen.viewModel.onSubmitPromoCodeClicked()
        idleMainLooperUntil { alerts.isNotEmpty() }
        collecting.cancel()
        return alerts.single().alert.message.toString()
    }

    @Test
    fun aPromoCodeThatIsBlankOwnOrUnknownIsRefused() {
        assertTrue(items().first() is BonusesViewState.PromoCodeInput)
        assertEquals(app.getString(R.string.promo_code_empty), submittedCodeAlert(" "))
        // Typed codes are upper-cased: the courier's own code.
        assertEquals(app.getString(R.string.promo_code_own), submittedCodeAlert("asha1001"))
        assertEquals(app.getString(R.string.promo_code_invalid), submittedCodeAlert("NOSUCH99"))
    }
}
