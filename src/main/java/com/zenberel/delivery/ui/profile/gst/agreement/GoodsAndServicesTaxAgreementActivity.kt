/*
 * Opens the GST agreement screen inside a container activity. On first creation it wraps a
 * parcelable screen builder in a TrivialFlowFragment and makes that the root. The builder creates
 * a fresh GoodsAndServicesTaxAgreementFragment each time its screen is requested.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import app.screens.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.github.terrakok.cicerone.androidx.FragmentScreen
import res.LayoutIds
import app.res.ResourceIds
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

class GoodsAndServicesTaxAgreementActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GoodsAndServicesTaxAgreementActivity::class.java)
        }
    }

    override val containerId: Int
        get() = ResourceIds.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityContainer)

        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing the root again would reset it.
        if (savedInstanceState == null) {
            val screenBuilder = GoodsAndServicesTaxAgreementScreenBuilder()
            val fragment = TrivialFlowFragment.newInstance(screenBuilder)
            replaceRoot(fragment)
        }
    }

    /**
     * Holds no state, so its parcel form is one placeholder int and any rebuilt copy behaves the
     * same as the original.
     */
    private class GoodsAndServicesTaxAgreementScreenBuilder() : ScreenBuilder {
        override fun getScreen(): FragmentScreen = FragmentScreen {
            GoodsAndServicesTaxAgreementFragment()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1) // dirty hack, object doesn't contain any fields
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GoodsAndServicesTaxAgreementScreenBuilder> =
                object : Parcelable.Creator<GoodsAndServicesTaxAgreementScreenBuilder> {
                    override fun createFromParcel(parcel: Parcel): GoodsAndServicesTaxAgreementScreenBuilder {
                        // Must consume exactly the one int that writeToParcel wrote, so the
                        // parcel's read position stays aligned for whatever is read next.
                        parcel.readInt() // dirty hack, object doesn't contain any fields
                        return GoodsAndServicesTaxAgreementScreenBuilder()
                    }

                    override fun newArray(size: Int): Array<GoodsAndServicesTaxAgreementScreenBuilder?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
