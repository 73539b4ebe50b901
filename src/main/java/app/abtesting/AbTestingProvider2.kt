/*
 * Declares the country's experiment values that screens read. Most are typed settings and two are
 * on/off switches. fetch refreshes the values, and ensureReady completes once they can be read.
 */
package app.abtesting

import com.zenberel.delivery.model.ab.local.CourierRegistrationPackageBrazil
import io.reactivex.Completable
import ru.mibetec.model.abtesting.local.AbExperiment
import ru.mibetec.model.abtesting.local.LanguageSelectionTest
import ru.mibetec.model.abtesting.local.RegistrationBrazilBankDetails
import ru.mibetec.model.abtesting.local.RegistrationFlowIndonesia
import ru.mibetec.model.abtesting.local.RegistrationFlowTurkey
import ru.mibetec.model.abtesting.local.TopUpOptions

/**
 * A/B experiments of the courier's country, read from remote config.
 */
interface AbTestingProvider2 {

    /**
     * Read this, like every value here, only once ensureReady has completed.
     */
    val courierRegistrationPackageBrazil: CourierRegistrationPackageBrazil

    val languageSelectionTest: LanguageSelectionTest

    val topUpOptions: TopUpOptions

    val registrationFlowTurkey: RegistrationFlowTurkey

    val isRegistrationVideoTutorialEnabled: Boolean

    val registrationFlowIndonesia: RegistrationFlowIndonesia

    val isWaitingPageRejectionReasonsEnabled: Boolean

    val registrationBrazilBankDetails: RegistrationBrazilBankDetails

    fun isNewRegistrationActive(): Boolean

    /**
     * Fetches and activates fresh values.
     */
    fun fetch(): Completable

    /**
     * Completes once the values can be read.
     */
    fun ensureReady(): Completable

    /**
     * Every experiment as AbExperiment entries.
     */
    fun getAbExperiments(): List<AbExperiment>
}
