package ru.mibetec.ui.district

import android.Manifest
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.post
import com.google.gson.JsonParser
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.chooseRegion
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.regionStepOfNewPhone
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.row
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.tap
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment
import com.zenberel.delivery.ui.profile.takePhotoWithTheAppsCamera
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import start.AppScreenTest
import start.AppScreenTest.Companion.serveConfigFlag
import start.FirstScreen
import start.appSession
import start.tapText

/**
 * Job 72: a server that asks new couriers for their work district has the registration go through the district
 * choice before the courier goes on; the district picked is the courier's at the stand-in.
 */
class DistrictJobTest : AppScreenTest() {

    companion object {
        /** This class's stand-in asks for the district after registration. */
        @BeforeClass
        @JvmStatic
        fun askForTheDistrict() = serveConfigFlag("is_preferred_district_after_courier_registration_required")
    }

    @Test
    fun aNewCourierPicksTheWorkDistrict() {
        val activity = regionStepOfNewPhone("919800000078")
        chooseRegion(activity, "Mumbai")
        val fields = activity.awaitFragment(RegistrationV2CompositeStepFragment::class.java).requireView()
        fields.tapText("Scooter")
        fields.findViewById<View>(R.id.actionButton).tap()
        // The face photo, taken with the app's camera, completes the form; the step submits it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val photoStep = activity.awaitFragment(RegistrationV2PhotoStepFragment::class.java).requireView()
        photoStep.findViewById<View>(R.id.actionButton).tap()
        takePhotoWithTheAppsCamera(activity)
        FirstScreen.settle(1_000)
        photoStep.findViewById<View>(R.id.actionButton).tap()

        // The district choice lists the districts of the region chosen; one is picked and confirmed.
        val districts = activity.awaitFragment(DistrictFragment::class.java).requireView()
        districts.findViewById<RecyclerView>(R.id.content).row("Andheri").tap()
        districts.findViewById<View>(R.id.confirmButton).tap()

        val courier = JsonParser.parseString(backend.post("courier-profile", "{}", appSession())).asJsonObject["courier"].asJsonObject
        assertEquals(21L, courier["region_district_id"].asLong)
    }
}
