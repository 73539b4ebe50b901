package ru.mibetec.ui.checkin_issues

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import start.AppScreenTest
import start.FirstScreen
import start.arriveAtFirstPoint
import start.standInOrder
import start.tapText

/** The issues screen that the order card's "Delivery failed" opens, with [issue] chosen and continued. */
fun reportIssue(card: Activity, issue: String): FragmentActivity {
    card.window.decorView.tapText("Delivery failed")
    FirstScreen.settle(3_000)
    val issues = FirstScreen.launch(shadowOf(card).nextStartedActivity, 3_000).shown as FragmentActivity
    issues.window.decorView.tapText(issue)
    issues.findViewById<View>(R.id.submitButton).performClick()
    FirstScreen.settle(3_000)
    return issues
}

/** At the point the courier arrived at, the delivery fails for a reported check-in issue. */
class ReportCheckInIssueTest : AppScreenTest() {

    /** An issue without fields fails the delivery at once: the point is finished at the stand-in. */
    @Test
    fun reportAnIssue() {
        val card = arriveAtFirstPoint("70010", 28.6519, 77.1909)
        reportIssue(card, "Recipient is not available")

        assertTrue(standInOrder(70010)["points"].asJsonArray[0].asJsonObject["finished"].asBoolean)
    }
}
