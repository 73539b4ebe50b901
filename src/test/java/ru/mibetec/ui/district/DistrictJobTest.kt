package ru.mibetec.ui.district

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.post
import com.google.gson.JsonParser
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.awaitFragment
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.lastStepOfNewCourier
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.row
import com.zenberel.delivery.ui.authorization.SignInTest.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import start.AppScreenTest
import start.AppScreenTest.Companion.serveConfigFlag
import start.appSession

/**
 * A server that asks new couriers for their work district has the registration go through the district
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
        // The registration's last step submits the form.
        val (activity, photoStep) = lastStepOfNewCourier("919800000078")
        photoStep.requireView().findViewById<View>(R.id.actionButton).tap()

        // The district choice lists the districts of the region chosen; one is picked and confirmed.
        val districts = activity.awaitFragment(DistrictFragment::class.java).requireView()
        districts.findViewById<RecyclerView>(R.id.content).row("Andheri").tap()
        districts.findViewById<View>(R.id.confirmButton).tap()

        val courier = JsonParser.parseString(backend.post("courier-profile", "{}", appSession())).asJsonObject["courier"].asJsonObject
        assertEquals(21L, courier["region_district_id"].asLong)
    }
}
