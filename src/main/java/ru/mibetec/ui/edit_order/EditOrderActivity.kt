/*
 * Opens an edit screen for one order. start puts the order into the launching intent, and onCreate
 * reads it back. On the first creation only, onCreate installs a flow fragment as the root, and
 * that fragment's screen builder yields EditOrderFragment for the order's id. The builder is
 * Parcelable, so the flow fragment can keep it across recreation while carrying only the id
 * string.
 */
package ru.mibetec.ui.edit_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.ui.base.BaseRouterActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment
import ru.mibetec.model.order.local.Order

class EditOrderActivity : BaseRouterActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, order: Order) {
            val i = Intent(context, EditOrderActivity::class.java)
            // Stored under "order", the key onCreate reads with getSerializable, so both sides
            // must use the same key.
            i.putExtra("order", order)
            context.startActivity(i)
        }
    }

    override val containerId = EditOrderIds.editOrderContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null Order throws if the extra is missing.
        val order = intent?.extras?.getSerializable("order") as Order
        setContentView(EditOrderLayouts.editOrderActivity)
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // root, and replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            val fragment =
                TrivialFlowFragment.newInstance(
                    EditOrderScreenBuilder(order.id)
                )
            replaceRoot(fragment, ScreenAnimation.NONE)
        }
    }

    private class EditOrderScreenBuilder(private val orderId: String) : ScreenBuilder {
        override fun getScreen(): FragmentScreen =
            FragmentScreen {
                EditOrderFragment.newInstance(
                    orderId
                )
            }

        companion object CREATOR : Parcelable.Creator<EditOrderScreenBuilder> {
            override fun createFromParcel(parcel: Parcel): EditOrderScreenBuilder {
                return EditOrderScreenBuilder(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<EditOrderScreenBuilder?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only orderId. createFromParcel reads that one string back, and its !! relies on
         * the string never being null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(orderId)
        }
    }
}
