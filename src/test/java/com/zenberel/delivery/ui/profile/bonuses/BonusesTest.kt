/*
 * Drives the bonuses screen through the app's own navigation and checks what its view model holds
 * and what its alerts say. A class-level setup turns the referral flag on once. Each test's setup
 * then sets the promo screen version, opens the courier's profile tab and taps through to the
 * screen. The tests poll the view model's state until the list items they need have loaded. The
 * finished list is reached by tapping its tab, and codes are submitted through the Compose
 * semantics actions of tagged nodes, with each answer read from the newest dialog.
 */
package com.zenberel.delivery.ui.profile.bonuses

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.idleMainLooperUntil
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesTab
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.ActiveBonusesState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState.FinishedBonusesState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import start.AppScreenTest
import start.FirstScreen
import start.composeNodes
import start.find
import start.profileTab
import start.tapComposeText
import start.texts

// The bonuses screen of courier 1001 shows the bonuses, the referral programme with the courier's code and
// the couriers who joined with it (`courier-bonuses`, `courier-referral-bonuses`), and the finished bonuses
// (`courier-bonuses-finished`); the promo code input applies another courier's code once.
class BonusesTest : AppScreenTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun referralProgramme() = serveConfigFlag("is_referral_program_enabled")
    }

    /**
     * Set by openScreen before each test; every helper and assertion reaches the view model
     * through it.
     */
    private lateinit var screen: BonusesFragment

    @Before
    fun openScreen() {
        // The bonuses screen of the promo screens' second version: the profile's "Invite friends" opens it.
        backend.setClientConfig("promo_screen_version", "V2")
        val main = profileTab("919800000001")
        main.window.decorView.tapComposeText(app.getString(R.string.invite_friends_title))
        // The !! fails the test at once if the tap did not open the bonuses fragment.
        screen = main.find<BonusesFragment>()!!
    }

    private fun items(): List<BonusesViewState.ListItem> {
        // Content alone is not enough: the wait lasts until a Referral entry is among the items,
        // so callers get the list with the joined couriers already in it.
        idleMainLooperUntil { (screen.viewModel.state.activeBonusesState as? ActiveBonusesState.Content)?.items?.any { it is BonusesViewState.BonusListEntry.Referral } == true }
        // The cast cannot fail here, since the wait above ends only on Content.
        return (screen.viewModel.state.activeBonusesState as ActiveBonusesState.Content).items
    }

    @Test
    fun bonusesAndTheReferralProgrammeAreShown() {
        val items = items()
        val bonuses = items.filterIsInstance<BonusesViewState.BonusItem>()
        // Exactly two bonus items, registration first and referrer second.
        assertEquals(listOf(app.getString(R.string.bonus_title_registration), app.getString(R.string.bonus_title_referrer)), bonuses.map { it.title })
        val registration = bonuses.first()
        assertEquals("14", registration.milestoneSummary!!.counterPart1)
        assertEquals(listOf(10, 20), registration.milestones.map { it.value })
        // The last bonus item must be the referrer kind, which carries the courier's own code.
        val referrer = bonuses.last() as BonusesViewState.BonusItem.ReferrerItem
        assertEquals("ASHA1001", referrer.myPromoCodeInfo!!.code)
        // single() fails unless exactly one courier joined with the code.
        val joined = items.filterIsInstance<BonusesViewState.BonusListEntry.Referral>().single()
        assertEquals("Ravi Kumar", joined.name)
        assertEquals(listOf(15), joined.milestones.map { it.value })

        // Taps the label the state gives the FINISHED tab, so the test follows the name the screen
        // renders.
        screen.requireView().tapComposeText(screen.viewModel.state.tabs.first { it.tab == BonusesTab.FINISHED }.name)
        // The finished list is awaited only after the tab is tapped, until it holds a Transaction.
        idleMainLooperUntil { (screen.viewModel.state.finishedBonusesState as? FinishedBonusesState.Content)?.items?.any { it is FinishedBonusesState.FinishedItem.Transaction } == true }
        val finished = (screen.viewModel.state.finishedBonusesState as FinishedBonusesState.Content).items
        val transaction = finished.filterIsInstance<FinishedBonusesState.FinishedItem.Transaction>().single()
        // Only 150 as a substring is checked, leaving the formatting around it unchecked.
        assertTrue(transaction.amount.toString(), transaction.amount.toString().contains("150"))
        // Only the first finished item is checked: it must be a Header.
        assertEquals(listOf(true), finished.map { it is FinishedBonusesState.FinishedItem.Header }.take(1))
        // After the tap, index 1 is the active tab.
        assertEquals(1, screen.viewModel.state.activeTabIndex)
    }

    /** Types the code into the promo code input, taps its submit button and returns the alert the screen then shows. */
    private fun submittedCodeAlert(code: String): String {
        // The dialog showing before the submit, so the wait below can tell a new alert from the
        // one left by an earlier call.
        val shown = ShadowDialog.getLatestDialog()
        // Nodes are looked up by test tag on each call, so the current tree is searched after
        // recomposition.
        fun node(tag: String) = screen.requireView().composeNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Sets the field's text through its semantics action, without a keyboard.
        node("promoCodeInput").config[SemanticsActions.SetText].action!!(AnnotatedString(code))
        // Gives the typed text time to reach the screen before the submit is tapped.
        FirstScreen.settle(500)
        node("promoCodeSubmit").config[SemanticsActions.OnClick].action!!()
        // Waits for a showing dialog that is not the one noted before; comparing by identity keeps
        // an older alert from being taken as the answer.
        idleMainLooperUntil { ShadowDialog.getLatestDialog().let { it != null && it !== shown && it.isShowing } }
        // All the alert's texts joined by newlines, so callers can look for a message with in.
        return ShadowDialog.getLatestDialog().window!!.decorView.texts().joinToString("\n")
    }

    @Test
    fun aPromoCodeThatIsBlankOwnOrUnknownIsRefused() {
        // The promo code input is the first item of the active list.
        assertTrue(items().first() is BonusesViewState.PromoCodeInput)
        // A single space counts as blank and gets the empty-code message.
        assertTrue(app.getString(R.string.promo_code_empty) in submittedCodeAlert(" "))
        // Typed codes are upper-cased: the courier's own code.
        assertTrue(app.getString(R.string.promo_code_own) in submittedCodeAlert("asha1001"))
        // An unknown code is refused as invalid.
        assertTrue(app.getString(R.string.promo_code_invalid) in submittedCodeAlert("NOSUCH99"))
    }
}
