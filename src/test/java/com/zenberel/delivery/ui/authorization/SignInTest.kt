package com.zenberel.delivery.ui.authorization

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType
import android.os.Environment
import android.os.Looper
import java.time.Duration
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment
import org.robolectric.shadows.ShadowEnvironment
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.idleMainLooperUntil
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.number.NumberFragment
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment
import com.zenberel.delivery.ui.country.language.SelectLanguageFragment
import com.zenberel.delivery.ui.country.list.SelectCountryListFragment
import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment
import org.joda.time.DateTimeUtils
import ru.mibetec.base.model.country.Country
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.takePhotoWithTheAppsCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.country.PreferenceCountryProvider
import start.AppScreenTest
import start.FirstScreen
import start.tapText
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepFragment

// Sign-in from a fresh install, through the unauthorized flow's screens: language, phone number, SMS code.
class SignInTest : AppScreenTest() {

    companion object {
        const val COURIER_PHONE = "919800000001"

        fun <T : Fragment> Activity.shownFragment(type: Class<T>): T? {
            fun find(fragments: List<Fragment>): Fragment? = fragments.firstNotNullOfOrNull {
                if (type.isInstance(it) && it.isAdded && !it.isHidden) it else find(it.childFragmentManager.fragments)
            }
            return type.cast(find((this as FragmentActivity).supportFragmentManager.fragments))
        }

        /** The screen of [type] once the app has shown it (after its calls to the stand-in came back). */
        fun <T : Fragment> Activity.awaitFragment(type: Class<T>): T {
            idleMainLooperUntil { shownFragment(type)?.view != null }
            return shownFragment(type)!!
        }

        /** The row of a list that shows [text]. */
        fun RecyclerView.row(text: String): View {
            measure(0, 0)
            layout(0, 0, 1080, 10_000)
            return (0 until childCount).map { getChildAt(it) }.first { row -> FirstScreen.visibleTexts(row).any { it.contains(text) } }
        }

        fun View.tap() {
            assertTrue("$this is enabled", isEnabled)
            performClick()
            FirstScreen.settle(1_500)
        }

        /** The language list of a fresh install: the courier taps a language and confirms it. */
        fun chooseLanguage(activity: Activity, name: String) {
            val languages = activity.shownFragment(SelectLanguageFragment::class.java)!!.requireView()
                .findViewById<RecyclerView>(R.id.recyclerView)
            languages.row(name).tap()
            activity.findViewById<View>(R.id.confirmButton).tap()
        }

        /** A fresh install in English, on the phone number step. */
        fun phoneStep(): Activity {
            val activity = FirstScreen.launch().shown
            chooseLanguage(activity, "English")
            activity.awaitFragment(NumberFragment::class.java)
            return activity
        }

        fun requestCode(activity: Activity, phone: String) {
            activity.findViewById<EditText>(R.id.phoneEditText).setText(phone)
            activity.findViewById<View>(R.id.nextStepButton).tap()
        }

        fun enterCode(activity: Activity, code: String) {
            val codeView = activity.findViewById<VerifyCodeView>(R.id.verifyCodeView)
            codeView.code = ""
            val keyboard = codeView.onCreateInputConnection(EditorInfo())
            code.forEach { keyboard.commitText(it.toString(), 1) }
            activity.shownFragment(VerifyFragment::class.java)!!.requireView().findViewById<View>(R.id.nextStepButton).tap()
        }

        /** A phone that no courier has signs in: the registration form opens on its region step. */
        fun regionStepOfNewPhone(phone: String): Activity {
            val activity = phoneStep()
            requestCode(activity, phone.removePrefix("91"))
            activity.awaitFragment(VerifyFragment::class.java)
            enterCode(activity, AppScreenTest.backend.lastCode(phone)!!)
            return activity
        }

        /** The region step takes the region and goes on. */
        fun chooseRegion(activity: Activity, region: String) {
            val regionStep = activity.awaitFragment(RegistrationV2RegionStepFragment::class.java).requireView()
            regionStep.findViewById<RecyclerView>(R.id.recyclerView).row(region).tap()
            regionStep.findViewById<View>(R.id.bFilterMyOrders).tap()
        }

        /** The registration's fields step: a scooter and full-time work picked, the referral code [promoCode] typed if given; the step goes on. */
        fun fillFieldsStep(activity: Activity, promoCode: String? = null) {
            val fields = activity.awaitFragment(RegistrationV2CompositeStepFragment::class.java).requireView()
            fields.tapText("Scooter")
            fields.findViewWithTag<View>(PreferredEmploymentType.FULL_TIME.name).tap()
            promoCode?.let { fields.findViewWithTag<EditText>("referral_promo_code").setText(it) }
            fields.findViewById<View>(R.id.actionButton).tap()
        }

        /** The bank step: the IFSC code [ifsc] and the account number [account] typed key by key; the step goes on. */
        fun fillBankStep(activity: Activity, ifsc: String = "", account: String = "") {
            idleMainLooperUntil {
                activity.shownFragment(RegistrationV2CompositeStepFragment::class.java)?.view?.findViewWithTag<View>("ifsc_number") != null
            }
            val step = activity.shownFragment(RegistrationV2CompositeStepFragment::class.java)!!.requireView()
            for ((tag, text) in listOf("ifsc_number" to ifsc, "account_number" to account)) {
                val keyboard = step.findViewWithTag<EditText>(tag).onCreateInputConnection(EditorInfo())
                text.forEach { keyboard.commitText(it.toString(), 1) }
            }
            step.findViewById<View>(R.id.actionButton).tap()
        }

        /**
         * A new phone's registration in Mumbai, its fields and bank details filled and each photo step's photo taken with
         * the app's camera (a photo moves on to the next step): the last step, ready to submit, and the photo steps' titles.
         */
        fun lastStepOfNewCourier(
            phone: String, promoCode: String? = null, ifsc: String = "", account: String = ""
        ): Triple<Activity, RegistrationV2PhotoStepFragment, List<String>> {
            val activity = regionStepOfNewPhone(phone)
            chooseRegion(activity, "Mumbai")
            fillFieldsStep(activity, promoCode)
            fillBankStep(activity, ifsc, account)
            // The photo steps take their photos with the app's camera screen.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            val titles = mutableListOf<String>()
            var previous: RegistrationV2PhotoStepFragment? = null
            while (true) {
                idleMainLooperUntil { activity.shownFragment(RegistrationV2PhotoStepFragment::class.java).let { it != null && it !== previous && it.view != null } }
                val photoStep = activity.shownFragment(RegistrationV2PhotoStepFragment::class.java)!!
                titles += photoStep.requireView().findViewById<TextView>(R.id.titleText).text.toString()
                photoStep.requireView().findViewById<View>(R.id.actionButton).tap()
                takePhotoWithTheAppsCamera(activity)
                FirstScreen.settle(1_000)
                // The last step stays, its button now submitting; any other has gone on.
                if (photoStep.view?.findViewById<TextView>(R.id.actionButton)?.text?.toString() == "Submit") return Triple(activity, photoStep, titles)
                previous = photoStep
            }
        }
    }

    /** The chosen language is kept and the sign-in goes on to the phone number. */
    @Test
    fun languageChosenBeforeLogIn() {
        val activity = FirstScreen.launch().shown
        chooseLanguage(activity, "English")
        assertEquals(Language.INDIAN_ENGLISH, PreferenceCountryProvider.requireInstance().getSelectedLanguage())
        activity.awaitFragment(NumberFragment::class.java)
    }

    /** A phone number asks the server for an SMS code (sent to the country's number) and the code step shows. */
    @Test
    fun phoneNumberAsksForCode() {
        val activity = phoneStep()
        requestCode(activity, COURIER_PHONE.removePrefix("91"))
        val verify = activity.awaitFragment(VerifyFragment::class.java).requireView()
        assertNotNull(backend.lastCode(COURIER_PHONE))
        assertTrue(verify.findViewById<TextView>(R.id.titleText).text.isNotBlank())
    }

    /** A local number whose own digits begin with 91 asks for the code on the whole number; part of it doesn't. */
    @Test
    fun phoneNumberBeginningWith91AsksForCode() {
        val activity = phoneStep()
        activity.findViewById<EditText>(R.id.phoneEditText).setText("+91 91234567")
        assertFalse(activity.findViewById<View>(R.id.nextStepButton).isEnabled)
        requestCode(activity, "9123456789")
        activity.awaitFragment(VerifyFragment::class.java)
        assertNotNull(backend.lastCode("919123456789"))
    }

    /** A wrong code is refused on the screen; the SMS code logs the courier in and opens the main screen. */
    @Test
    fun smsCodeLogsIn() {
        val activity = phoneStep()
        requestCode(activity, COURIER_PHONE.removePrefix("91"))
        activity.awaitFragment(VerifyFragment::class.java)
        val code = backend.lastCode(COURIER_PHONE)!!
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

        enterCode(activity, wrong)
        val error = activity.shownFragment(VerifyFragment::class.java)!!.requireView().findViewById<TextView>(R.id.subtitleText)
        idleMainLooperUntil { error.text.isNotBlank() }
        assertNull(DApplication.getInstance().courierProvider.courier)

        enterCode(activity, code)
        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
        assertEquals(1001, DApplication.getInstance().courierProvider.courier!!.entity.id)
        // This server doesn't ask for the marketing consent (the seed's config), so the log-in gives none.
        assertFalse(DApplication.getInstance().courierProvider.courier!!.entity.isAgreedToReceiveMarketingNotifications)
        val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    /** Once the resend countdown has run out, the courier asks for the code again; the new code logs in. */
    @Test
    fun codeIsSentAgainAfterTheCountdown() {
        val activity = phoneStep()
        requestCode(activity, COURIER_PHONE.removePrefix("91"))
        val resend = activity.awaitFragment(VerifyFragment::class.java).requireView().findViewById<View>(R.id.sendCodeButton)
        val first = backend.lastCode(COURIER_PHONE)
        assertFalse(resend.isShown)

        // The server config's resend interval (30 s) passes; the screen's countdown, run again every 250 ms, ends.
        DateTimeUtils.setCurrentMillisOffset(31_000)
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            assertTrue(resend.isShown)
            resend.tap()
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
        // A new code comes (a random one: the same four digits again would be a 1 in 10 000 chance).
        idleMainLooperUntil { backend.lastCode(COURIER_PHONE) != first }
        enterCode(activity, backend.lastCode(COURIER_PHONE)!!)
        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
    }

    /** Back from the phone step opens the country choice; the courier picks the country from the list, then its language, and the sign-in goes on in it. */
    @Test
    fun countryChosenFromThePhoneStep() {
        val activity = phoneStep()
        activity.onBackPressed()
        val suggestion = activity.awaitFragment(SelectCountryRootFragment::class.java).requireView()
        suggestion.findViewById<View>(R.id.footerLayout).tap()
        activity.awaitFragment(SelectCountryListFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.recyclerView).row("India").tap()

        assertEquals(Country.IN, PreferenceCountryProvider.requireInstance().getSelectedCountry())
        // The country's language is chosen next (this server's client config doesn't let a country change skip it).
        activity.awaitFragment(SelectLanguageFragment::class.java)
        chooseLanguage(activity, "English")
        activity.awaitFragment(NumberFragment::class.java)
    }

    /** Back on the bank step goes back to the fields step the courier left, the one screen a step under it; back again, to the region step. */
    @Test
    fun backGoesToThePreviousStep() {
        val activity = regionStepOfNewPhone("919800000079")
        chooseRegion(activity, "Mumbai")
        val fields = activity.awaitFragment(RegistrationV2CompositeStepFragment::class.java)
        fillFieldsStep(activity)
        idleMainLooperUntil { activity.shownFragment(RegistrationV2CompositeStepFragment::class.java).let { it != null && it !== fields && it.view != null } }
        activity.onBackPressed()
        idleMainLooperUntil { activity.shownFragment(RegistrationV2CompositeStepFragment::class.java)?.view?.findViewWithTag<View>("ifsc_number") == null }
        assertSame(fields, activity.shownFragment(RegistrationV2CompositeStepFragment::class.java))
        assertEquals(1, fields.parentFragmentManager.backStackEntryCount)
        // Back again: the region step, the first.
        activity.onBackPressed()
        activity.awaitFragment(RegistrationV2RegionStepFragment::class.java)
        assertNull(activity.shownFragment(RegistrationV2CompositeStepFragment::class.java))
    }

    /**
     * A new phone number goes through every step of India's registration form (region; transport,
     * employment, referral code and GST acknowledgement; IFSC code and account number; the face, PAN card, driving licence and
     * address confirmation photos) to a new
     * courier, whom the stand-in keeps with what was entered and the app keeps logged in, on the waiting page.
     */
    @Test
    fun newPhoneRegisters() {
        val phone = "919800000077"
        val (activity, photoStep, titles) = lastStepOfNewCourier(phone, "ASHA1001", "SBIN0001234", "30012345678")
        assertEquals(listOf("Face photo", "Pan card photo", "Driving license front photo",
            "Form item front scan address confirmation photo", "Form item back scan address confirmation photo"), titles)
        photoStep.requireView().findViewById<View>(R.id.actionButton).tap()

        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
        val courier = backend.courier(phone)!!
        assertEquals(2, courier["region_id"].asInt)
        assertEquals(8, courier["vehicle_type_id"].asInt)
        assertEquals("full_time", courier["preferred_employment_type"].asString)
        assertEquals("ASHA1001", courier["applied_referral_promo_code"].asString)
        assertEquals("accepted", courier["gst_compliance_acknowledgement_status"].asString)
        assertEquals("SBIN0001234", courier["ifsc_number"].asString)
        assertEquals("30012345678", courier["account_number"].asString)
        for (photo in listOf("picture3", "pan_card_photo", "driving_license_front_photo", "address_confirmation_front_photo", "address_confirmation_back_photo")) assertTrue(photo, courier[photo].asString.isNotEmpty())
        // The app keeps the new session and starts the main screen, which hands the new courier to the waiting page once.
        var next: Intent? = null
        idleMainLooperUntil { next = shadowOf(app).nextStartedActivity; next != null }
        val screen = FirstScreen.launch(next)
        assertEquals(1, screen.started.count { it is WaitingPageActivity })
        assertTrue(screen.fragments.toString(), screen.fragments.any { it.endsWith("WaitingForApprovalFragment") })
        assertEquals(phone, DApplication.getInstance().courierProvider.courier!!.entity.phone)
        // The form asks for no name, so the name that the profile shows is empty until the courier gives one.
        assertEquals("", DApplication.getInstance().courierProvider.courier!!.displayName)
    }
}
