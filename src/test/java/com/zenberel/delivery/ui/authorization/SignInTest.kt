package com.zenberel.delivery.ui.authorization

import android.Manifest
import android.app.Activity
import android.os.Environment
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

        /** A new phone's registration in Mumbai with a scooter, its face photo taken with the app's camera: the photo step, ready to submit. */
        fun facePhotoStepOfNewCourier(phone: String): Pair<Activity, RegistrationV2PhotoStepFragment> {
            val activity = regionStepOfNewPhone(phone)
            chooseRegion(activity, "Mumbai")
            val fields = activity.awaitFragment(RegistrationV2CompositeStepFragment::class.java).requireView()
            fields.tapText("Scooter")
            fields.findViewById<View>(R.id.actionButton).tap()
            // Job 9: the face photo step takes its photo with the app's camera screen.
            val photoStep = activity.awaitFragment(RegistrationV2PhotoStepFragment::class.java)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
            photoStep.requireView().findViewById<View>(R.id.actionButton).tap()
            takePhotoWithTheAppsCamera(activity)
            FirstScreen.settle(1_000)
            return activity to photoStep
        }
    }

    /** Job 2: the chosen language is kept and the sign-in goes on to the phone number. */
    @Test
    fun languageChosenBeforeLogIn() {
        val activity = FirstScreen.launch().shown
        chooseLanguage(activity, "English")
        assertEquals(Language.INDIAN_ENGLISH, PreferenceCountryProvider.requireInstance().getSelectedLanguage())
        activity.awaitFragment(NumberFragment::class.java)
    }

    /** Job 4: a phone number asks the server for an SMS code (sent to the country's number) and the code step shows. */
    @Test
    fun phoneNumberAsksForCode() {
        val activity = phoneStep()
        requestCode(activity, COURIER_PHONE.removePrefix("91"))
        val verify = activity.awaitFragment(VerifyFragment::class.java).requireView()
        assertNotNull(backend.lastCode(COURIER_PHONE))
        assertTrue(verify.findViewById<TextView>(R.id.titleText).text.isNotBlank())
    }

    /** Job 5: a wrong code is refused on the screen; the SMS code logs the courier in and opens the main screen. */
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

    /** Job 5: once the resend countdown has run out, the courier asks for the code again; the new code logs in. */
    @Test
    fun codeIsSentAgainAfterTheCountdown() {
        val activity = phoneStep()
        requestCode(activity, COURIER_PHONE.removePrefix("91"))
        val resend = activity.awaitFragment(VerifyFragment::class.java).requireView().findViewById<View>(R.id.sendCodeButton)
        val first = backend.lastCode(COURIER_PHONE)
        assertFalse(resend.isShown)

        // The server config's resend interval (30 s) passes.
        DateTimeUtils.setCurrentMillisOffset(31_000)
        try {
            FirstScreen.settle(500)
            resend.tap()
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
        // A new code comes (a random one: the same four digits again would be a 1 in 10 000 chance).
        idleMainLooperUntil { backend.lastCode(COURIER_PHONE) != first }
        enterCode(activity, backend.lastCode(COURIER_PHONE)!!)
        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
    }

    /** Job 1: back from the phone step opens the country choice; the courier picks the country from the list, then its language, and the sign-in goes on in it. */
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

    /** Jobs 8 and 9: a new phone number goes through the registration form (region, transport, face photo) to a new courier. */
    @Test
    fun newPhoneRegisters() {
        val phone = "919800000077"
        val (activity, photoStep) = facePhotoStepOfNewCourier(phone)
        // The photo fills the step's required field: the step submits the form now.
        assertEquals("Submit", photoStep.requireView().findViewById<TextView>(R.id.actionButton).text.toString())
        photoStep.requireView().findViewById<View>(R.id.actionButton).tap()

        // The stand-in registered the verified phone with the region and transport chosen, and the app keeps the new courier.
        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier != null }
        val courier = DApplication.getInstance().courierProvider.courier!!.entity
        assertEquals(phone, courier.phone)
        assertEquals(2, courier.regionId)
        assertEquals(8, courier.vehicleTypeId)
    }
}
