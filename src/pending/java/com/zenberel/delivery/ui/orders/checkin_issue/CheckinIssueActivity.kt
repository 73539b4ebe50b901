/*
 * Hosts a CheckinIssueFragment for one order and address, then returns the chosen issue id to the
 * launching activity. start packs the two ids and a caller-supplied Intent into the launch intent.
 * onCreate reads the ids and adds the fragment only on first creation. finishWithIssue echoes that
 * Intent back with the issue id under RESULT_OK.
 */
package com.zenberel.delivery.ui.orders.checkin_issue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.FragmentAnimation
import com.zenberel.delivery.ui.order_checkin.CheckinIssueFragment
import `in`.wefast.R

class CheckinIssueActivity : BaseActivity() {
    private val rootViewId = R.id.rootView

    override val containerId: Int get() = rootViewId

    fun finishWithIssue(issueId: Int) {
        val intent = Intent()
        // The payload given to start is passed back unchanged so the caller can continue with it;
        // the cast throws if the extra is absent.
        val parcelableExtra = getIntent().getParcelableExtra<Parcelable>(RETURNABLE_DATA) as Parcelable
        intent.putExtra(RETURNABLE_DATA, parcelableExtra)
        intent.putExtra(ISSUE_ID_DATA, issueId)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ids are required, and !! throws if the activity was launched without them.
        val orderId = this.intent?.extras?.getString("order_id")!!
        val addressId = this.intent?.extras?.getString("address_id")!!
        setContentView(R.layout.edit_order_activity)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            replaceRoot(CheckinIssueFragment.newInstance(orderId, addressId), FragmentAnimation.NONE)
        }
    }

    override fun getAnalyticsScreenName() = "Checkin Issue Screen"

    companion object {
        /**
         * The same key is used when packing in start and when reading in finishWithIssue, so both
         * must use this constant.
         */
        const val RETURNABLE_DATA = "returnable_date"
        const val ISSUE_ID_DATA = "issue_id"

        @JvmStatic
        fun start(context: Activity, orderId: String, addressId: String, returnableData: Intent, requestCode: Int) {
            val intent = Intent(context, CheckinIssueActivity::class.java)
            intent.putExtra("order_id", orderId)
            intent.putExtra("address_id", addressId)
            intent.putExtra(RETURNABLE_DATA, returnableData)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
