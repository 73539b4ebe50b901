package com.zenberel.delivery.ui.profile.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.logInToApp
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity
import com.zenberel.delivery.ui.profile.settings.editsections.EditSectionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppScreenTest
import start.tapText
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.Manifest
import android.os.Environment
import com.zenberel.delivery.ui.profile.takePhotoWithTheAppsCamera
import org.robolectric.shadows.ShadowEnvironment
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsVehiclesFragment
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment
import start.AppStartTest
import ru.mibetec.base.ui.views.PlainTextInputLayout
import com.zenberel.delivery.ui.profile.confirmemail.ConfirmEmailFragment
import org.junit.Assert.assertTrue
import start.find
import backend.post
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.region.RegionListFragment
import start.appSession
import start.open
import start.texts
import start.settingsList
import start.laidOutList
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragment
import start.tapComposeText
import start.FirstScreen
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.textfield.TextInputLayout
import android.webkit.WebView
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity
import start.showActivityStartedBy

// Profile settings of the seeded Indian courier, through the app's graph against the stand-in.
class ProfileSettingsTest : AppScreenTest() {

    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /** The list row that shows the text. */
    private fun RecyclerView.rowWith(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { row -> row.all(TextView::class.java).any { it.text.toString() == text } }

    // The settings list shows the courier's sections; a section opens in the section editor, GST in its form.
    // The Language row is there on the first open, before the stand-in's languages arrive.
    @Test
    fun sectionsOpenTheirEditors() {
        val list = settingsList()
        list.rowWith(app.getString(R.string.profile_section_title_language))

        list.rowWith(app.getString(R.string.profile_section_title_email)).performClick()
        assertEquals(EditSectionsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        list.rowWith(app.getString(R.string.registration_document_title_gst)).performClick()
        assertEquals(GoodsAndServicesTaxFormActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The section editor that the settings list's row [title] opens. */
    private fun openSection(title: Int): EditSectionsActivity {
        settingsList().rowWith(app.getString(title)).performClick()
        return open(EditSectionsActivity::class.java, shadowOf(app).nextStartedActivity).also { settle() }
    }

    // A new e-mail address is unconfirmed at the stand-in, so its section then offers the confirmation, which mails it.
    @Test
    fun aNewEmailAddressIsConfirmedByMail() {
        val editor = openSection(R.string.profile_section_title_email)
        assertTrue(editor.window.decorView.texts().none { it == app.getString(R.string.confirmEmailButton) })
        editor.window.decorView.all(EditText::class.java).single().setText("asha.new@example.com")
        editor.findViewById<View>(R.id.action).performClick()
        settle()
        // The saved message closes the editor.
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        assertTrue(editor.isFinishing)

        val again = openSection(R.string.profile_section_title_email)
        again.window.decorView.tapText(app.getString(R.string.confirmEmailButton))
        settle()
        assertTrue(again.find<ConfirmEmailFragment>()!!.isResumed)
        assertEquals("""{"email":"asha.new@example.com"}""", backend.lastReport(1001, "confirm-email"))
    }

    // The identity section's PAN card photo is taken with the app's camera and uploaded to the stand-in.
    @Test
    fun aDocumentPhotoIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val editor = openSection(R.string.profile_section_title_identity)
        editor.window.decorView.tapText(app.getString(R.string.frontPhotoTitle))
        takePhotoWithTheAppsCamera(editor)
        settle()

        val upload = backend.lastReport(1001, "upload-requisite-file")
        assertTrue(upload.toString(), upload!!.contains("\"requisite_key\":\"pan_card_photo\""))
    }

    // The transport section lists the courier's vehicle, which opens in the vehicle screen; there a plate is
    // required, and a new plate is saved at the stand-in. Its add link adds a vehicle of a type and model picked there.
    @Test
    fun aVehicleGetsANewPlateAndAnotherIsAdded() {
        backend.setClientConfig("vehicle_type_selection_enabled", "true")
        val editor = openSection(R.string.profile_section_title_transport_type)
        editor.find<ProfileSettingsVehiclesFragment>()!!.requireView().findViewById<ViewGroup>(R.id.footerLayout).getChildAt(0).performClick()
        val screen = open(SelectVehicleActivity::class.java, shadowOf(app).nextStartedActivity)
        settle()
        val plate = screen.findViewById<PlainTextInputLayout>(R.id.resIdInputThree)
        assertEquals("DL01AB1234", plate.getText().toString())

        plate.setText("")
        screen.findViewById<View>(R.id.resIdTitle).performClick()
        settle()
        assertTrue(screen.window.decorView.texts().contains(app.getString(R.string.vehicle_registration_plate_required)))

        plate.setText("DL02CD5678")
        screen.findViewById<View>(R.id.resIdTitle).performClick()
        settle()
        assertEquals(listOf("DL02CD5678"), DApplication.getInstance().courierProvider.courier!!.vehicles.map { it.registrationPlate })

        editor.window.decorView.tapText(app.getString(R.string.vehicle_add))
        val adding = open(SelectVehicleActivity::class.java, shadowOf(app).nextStartedActivity)
        settle()
        adding.window.decorView.tapText("Bicycle")
        settle()
        adding.find<SelectVehicleModelFragment>()!!.requireView().laidOutList().tapText("Hero Sprint")
        settle()
        adding.findViewById<PlainTextInputLayout>(R.id.resIdInputThree).setText("DL03EF9012")
        adding.findViewById<View>(R.id.resIdTitle).performClick()
        settle()
        val added = backend.courier(AppStartTest.COURIER_PHONE)!!["vehicles"].asJsonArray.last().asJsonObject
        assertEquals(listOf("Hero Sprint", "DL03EF9012"), listOf("name", "registration_plate").map { added[it].asString })
    }

    // The region section lists the regions; the one tapped is the courier's region at the stand-in, and the editor closes.
    @Test
    fun aTappedRegionBecomesTheCouriersRegion() {
        val editor = openSection(R.string.profile_section_title_region)
        val regions = editor.find<RegionListFragment>()!!.requireView().all(RecyclerView::class.java).single().apply {
            measure(0, 0)
            layout(0, 0, 1080, 2000)
        }
        regions.rowWith("Mumbai").performClick()
        settle()

        val courier = JsonParser.parseString(backend.post("courier-profile", "{}", appSession())).asJsonObject["courier"].asJsonObject
        assertEquals(2, courier["region_id"].asInt)
        assertTrue(editor.isFinishing)
    }

    // The bank account section holds the courier's IFSC code and account number; a new account number is saved at the stand-in.
    @Test
    fun aNewBankAccountNumberIsSaved() {
        val editor = openSection(R.string.profile_section_title_bank_account)
        val fields = editor.window.decorView.all(EditText::class.java)
        assertEquals(listOf("SBIN0001234", "123456789012"), fields.map { it.text.toString() })
        fields[1].setText("987654321098")
        editor.findViewById<View>(R.id.action).performClick()
        settle()

        val courier = JsonParser.parseString(backend.post("courier-profile", "{}", appSession())).asJsonObject["courier"].asJsonObject
        assertEquals("987654321098", courier["account_number"].asString)
    }

    // The card page (no settings section shows the bank card block, so it is hosted here) loads a link the courier follows once:
    // it loads the link itself, so the WebView must not load it again.
    @Test
    fun aLinkOnTheCardPageLoadsOnce() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val page = showActivityStartedBy { it.startActivity(AddBankCardActivity.createIntent(it, "https://pay.test/form", "/card/ok", "/card/fail")) }
        val webView = page.findViewById<ViewGroup>(R.id.webViewContainer).getChildAt(0) as WebView

        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://pay.test/3ds"))
        assertEquals("https://pay.test/3ds", shadowOf(webView).lastLoadedUrl)
    }

    /** The GST form that the courier's settings' GST row opens, with the report's first year marked registered. */
    private fun gstFormWithARegisteredYear(phone: String = AppStartTest.COURIER_PHONE): RecyclerView {
        settingsList(phone).rowWith(app.getString(R.string.registration_document_title_gst)).performClick()
        val form = open(GoodsAndServicesTaxFormActivity::class.java, shadowOf(app).nextStartedActivity)
        settle()
        return form.find<GoodsAndServicesTaxFormFragment>()!!.requireView().laidOutList().apply {
            all(SwitchCompat::class.java).first().performClick()
        }
    }

    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.window?.decorView?.texts().orEmpty()

    private fun RecyclerView.save() {
        rootView.tapText(app.getString(R.string.save))
        settle()
    }

    // The settings' GST row opens the form with the report's years from the server; a year marked registered is
    // saved there with the GSTIN typed, and a GSTIN not of its form is refused. A courier who may edit neither the GSTIN
    // nor the address can't type into them and saves the form with them as they are.
    @Test
    fun gstRegistrationIsSaved() {
        val readOnly = gstFormWithARegisteredYear("919800000003")
        assertEquals(listOf(false, false), readOnly.all(TextInputLayout::class.java).map { it.editText!!.isEnabled })
        readOnly.save()
        assertFalse(dialogTexts().contains(app.getString(R.string.generic_error_message)))

        val form = gstFormWithARegisteredYear()
        val gstin = form.all(TextInputLayout::class.java).single { it.hint == app.getString(R.string.gstinNumberTitle) }.editText!!
        gstin.setText("07AAAC")
        form.save()
        assertTrue(dialogTexts().contains(app.getString(R.string.invalid_gstin_number_error)))
        ShadowDialog.getLatestDialog().dismiss()
        gstin.setText("07AAACB1234C1Z5")
        form.save()

        val report = JsonParser.parseString(backend.post("gst-report", "{}", appSession())).asJsonObject
        val year = report["period"].asJsonObject["since_year"].asInt
        assertEquals(listOf(year to "registered"), report["items"].asJsonArray.map { it.asJsonObject.let { item -> item["year"].asInt to item["registration_status"].asString } })
        assertEquals("07AAACB1234C1Z5", backend.courier(AppStartTest.COURIER_PHONE)!!["gstin_number"].asString)
    }

    // A courier who hasn't answered the GST agreement gets it as the app starts; the answer is kept at the stand-in.
    @Test
    fun theGstAgreementIsAccepted() {
        // A courier still being checked, the seed's only one without an answer, reaches the main screen with the waiting page off.
        backend.setClientConfig("waiting_page_enabled", "false")
        try {
            backend.logInToApp("919800000009")
            FirstScreen.launch().started.last().window.decorView.tapText(app.getString(R.string.accept))
            settle()
        } finally {
            backend.setClientConfig("waiting_page_enabled", "true")
        }
        val courier = JsonParser.parseString(backend.post("courier-profile", "{}", appSession())).asJsonObject["courier"].asJsonObject
        assertEquals("accepted", courier["gst_compliance_acknowledgement_status"].asString)
    }

    // The settings list's log-out, once confirmed, ends the courier's session and opens the sign-in flow.
    @Test
    fun logOutAfterConfirmation() {
        val list = settingsList()

        list.tapText(app.getString(R.string.logoutDialogGreenButton))
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(app.getString(R.string.logoutDialogGreenButton))
        settle()
        assertNull(DApplication.getInstance().courierProvider.courier)
        assertEquals(UnauthorizedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
