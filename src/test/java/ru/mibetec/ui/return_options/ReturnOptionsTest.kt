package ru.mibetec.ui.return_options

import android.view.View
import android.widget.EditText
import com.zenberel.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.mibetec.ui.checkin_issues.reportIssue
import start.AppScreenTest
import start.FirstScreen
import start.arriveAtFirstPoint
import start.find
import start.pickAddress
import start.standInOrder

/** Job 45's return option: a failed delivery for an issue with return fields asks where the parcel goes back. */
class ReturnOptionsTest : AppScreenTest() {

    /** An issue with return fields asks for the return option first: the return address is one the suggestions offer. */
    @Test
    fun pickTheReturnAddressOfARefusedParcel() {
        val card = arriveAtFirstPoint("70010", 28.6519, 77.1909)
        val issues = reportIssue(card, "Recipient refused the parcel")
        fun form() = issues.find<EvvoToFragment>()!!.requireView()
        form().findViewById<View>(R.id.editText).performClick()
        FirstScreen.settle(2_000)
        issues.pickAddress("sarojini", "Sarojini Nagar Market")

        assertEquals("Sarojini Nagar Market, New Delhi", form().findViewById<EditText>(R.id.editText).text.toString())
        assertFalse(standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)
    }
}
