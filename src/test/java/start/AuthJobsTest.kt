package start

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import backend.idleMainLooperUntil
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.COURIER_PHONE
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.chooseRegion
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.enterCode
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.phoneStep
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.regionStepOfNewPhone
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.fillBankStep
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.fillFieldsStep
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.requestCode
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.tap
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsFragment
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.video_tutorial.DorreNiaVideoFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** Sign-in jobs of a server that asks couriers for their marketing consent: the consent and the registration's video tutorial. */
class AuthJobsTest : AppScreenTest() {

    companion object {
        /** This class's stand-in has the server config's marketing consent flag on. */
        @BeforeClass
        @JvmStatic
        fun askForMarketingConsent() = serveConfigFlag("is_asking_courier_agree_to_receive_marketing_notifications_enabled")
    }

    /** The phone step links to the marketing settings; the courier declines the notifications there and logs in, and the server keeps the answer. */
    @Test
    fun marketingNotificationsAreDeclinedAtSignIn() {
        val activity = phoneStep()
        val note = activity.findViewById<TextView>(R.id.noteText)
        assertTrue(note.isShown)
        (note.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(note) }

        val settings = activity.awaitFragment(MarketingSettingsFragment::class.java).requireView()
        val consent = settings.findViewById<CheckBox>(R.id.checkBox)
        // A courier who hasn't answered counts as agreed.
        assertTrue(consent.isChecked)
        consent.tap()
        settings.findViewById<View>(R.id.actionButton).tap()

        activity.awaitFragment(NumberFragment::class.java)
        requestCode(activity, COURIER_PHONE.removePrefix("91"))
        activity.awaitFragment(VerifyFragment::class.java)
        enterCode(activity, backend.lastCode(COURIER_PHONE)!!)
        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
        assertFalse(DApplication.getInstance().courierProvider.courier!!.entity.isAgreedToReceiveMarketingNotifications)
    }

    /** A registration step's video tutorial button plays the client config's tutorial video; its close button goes back to the step. */
    @Test
    fun registrationVideoTutorialIsShown() {
        val activity = regionStepOfNewPhone("919800000078")
        // The tutorial is a Remote Config experiment; Remote Config has no server here, so the test turns it on where the app reads it.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("is_registration_video_tutorial_enabled" to true))
        try {
            chooseRegion(activity, "Mumbai")
            val step = activity.awaitFragment(RegistrationV2CompositeStepFragment::class.java).requireView()
            step.findViewById<TextView>(R.id.videoTutorialButton).tap()

            val video = activity.awaitFragment(DorreNiaVideoFragment::class.java).requireView()
            val player = video.findViewById<PlayerView>(R.id.playerView).player!!
            assertEquals("http://127.0.0.1/help/registration-tutorial.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
            video.findViewById<View>(R.id.closeButton).tap()
            val back = activity.awaitFragment(RegistrationV2CompositeStepFragment::class.java).requireView()
            // The steps after the one it was opened from offer the tutorial no more.
            fillFieldsStep(activity)
            fillBankStep(activity)
            val photoStep = activity.awaitFragment(RegistrationV2PhotoStepFragment::class.java).requireView()
            assertFalse(photoStep.findViewById<View>(R.id.videoTutorialButton).isShown)
        } finally {
            remoteConfig.setDefaultsAsync(mapOf("is_new_registration_enabled" to false))
        }
    }
}
