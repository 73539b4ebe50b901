/*
 * Hosts the delayed check-in screen for a result. start() puts the payment and an optional phone
 * number into the launching intent, and the two delegated properties read them back from it. On a
 * first create, the check-in fragment becomes the root under TAG_CHECK. When it asks to edit the
 * phone, an edit fragment is added with that fragment as its target, so the edit result goes back
 * to it. OK ends the screen with RESULT_OK.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import res.Layouts
import app.res.ResourceIds
import app.screens.base.BaseActivity
import com.zenberel.delivery.model.cod.CodPayment
import kotlin.reflect.KClass
import ru.mibetec.base.model.phone.PhoneNumber

class DelayedCheckInActivity: BaseActivity(), DelayedCheckInFragment.Coordinator {
    internal val payment by PaymentExtraDelegate(ARG_PAYMENT)
    /**
     * This is a var, so assigning it writes the new number back into the intent extras.
     */
    internal var number by NumberExtraDelegate(ARG_NUMBER)

    override val containerId: Int get() = ResourceIds.fragmentContainer

    /**
     * The check-in fragment gets this activity as its Coordinator; any other class throws.
     */
    override fun createFragment(cls: KClass<out Fragment>): Fragment = when {
        cls == DelayedCheckInFragment::class -> DelayedCheckInFragment(this)
        cls == EditPhoneFragment::class -> EditPhoneFragment()
        else -> throw IllegalArgumentException()
    }

    companion object {
        private const val ARG_PAYMENT = "args.payment"
        private const val ARG_NUMBER = "args.number"
        private const val TAG_CHECK = "tags.check"
        private const val TAG_PHONE = "tags.phone"
        private const val REQUEST_CODE_EDIT_PHONE = 1

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, payment: CodPayment.Link, number: PhoneNumber?) {
            Intent(activity, DelayedCheckInActivity::class.java).also {
                it.putExtra(ARG_PAYMENT, payment)
                it.putExtra(ARG_NUMBER, number)
                activity.startActivityForResult(it, requestCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activityDelayedCheckIn)

        // After recreation the fragment manager restores the root itself, so replacing it again
        // would discard the restored state.
        if (savedInstanceState == null) {
            replaceRoot(DelayedCheckInFragment.newInstance(this, payment, number), tag = TAG_CHECK)
        }
    }

    override fun onEditPhoneRequested(number: PhoneNumber?) {
        EditPhoneFragment.newInstance(number).also { fragment ->
            fragment.setTargetFragment(supportFragmentManager.findFragmentByTag(TAG_CHECK), REQUEST_CODE_EDIT_PHONE)
            addFragment(fragment, TAG_PHONE)
        }
    }

    override fun onOkClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
