/*
 * Opens the order editing screen, taking an Order passed through the launch Intent and showing it
 * in EditOrderFragment inside R.id.rootView. The order must go in through start, which stores it
 * under the "order" extra.
 */
package com.zenberel.delivery.ui.order_edit.main_form

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenberel.delivery.model.Order
import app.screens.base.BaseActivity
import com.zenberel.delivery.ui.FragmentAnimation
import `in`.wefast.R

class EditOrderActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, order: Order) {
            val intent = Intent(context, EditOrderActivity::class.java)
            intent.putExtra("order", order)
            context.startActivity(intent)
        }

    }

    override val containerId: Int get() = R.id.rootView

    override fun getScreenName(): String = "Edit Order Screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order is read back with getSerializable and cast without a null check, so the
        // activity fails if it was started without the "order" extra.
        val order = intent?.extras?.getSerializable("order") as Order
        setContentView(R.layout.edit_order_activity)

        // The root fragment is added only on first creation, so fragments restored after
        // recreation are not replaced.
        if (savedInstanceState == null) {
            replaceRoot(EditOrderFragment.newInstance(order), FragmentAnimation.NONE)
        }
    }

}
