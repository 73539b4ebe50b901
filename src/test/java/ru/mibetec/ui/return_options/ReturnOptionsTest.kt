package ru.mibetec.ui.return_options

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.zenberel.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.ui.checkin_issues.reportIssue
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment
import start.AppScreenTest
import start.FirstScreen
import start.arriveAtFirstPoint
import start.find
import start.pickAddress
import start.standInOrder

/** The return option: a failed delivery for an issue with return fields asks where and when the parcel goes back. */
class ReturnOptionsTest : AppScreenTest() {

    /**
     * An issue with return fields asks for the return option first: the return address is one the suggestions offer, the
     * return time one the date and time picker gives.
     */
    @Test
    fun chooseTheReturnAddressAndTimeOfARefusedParcel() {
        val card = arriveAtFirstPoint("70010", 28.6519, 77.1909)
        val issues = reportIssue(card, "Recipient refused the parcel")
        fun form() = issues.find<EvvoToFragment>()!!.requireView()
        form().findViewById<View>(R.id.editText).performClick()
        FirstScreen.settle(2_000)
        issues.pickAddress("sarojini", "Sarojini Nagar Market")
        form().findViewById<View>(R.id.addressEditText).performClick()
        FirstScreen.settle(2_000)
        issues.find<DateTimeIntervalPickerFragment>()!!.requireView().findViewById<View>(R.id.select).performClick()
        FirstScreen.settle(2_000)

        // The form's title and its submit button read as what they are.
        assertEquals("Return rescheduling", form().findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertEquals("Return rescheduling", form().findViewById<Button>(R.id.confirmButton).text.toString())
        assertEquals("Sarojini Nagar Market, New Delhi", form().findViewById<EditText>(R.id.editText).text.toString())
        assertTrue(form().findViewById<EditText>(R.id.addressEditText).text.startsWith("Today"))
        assertFalse(standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)
    }
}
