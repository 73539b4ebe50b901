/*
 * Starts the check-in issues flow from another activity, carrying an order id, an address id and
 * an optional location as intent extras. On first creation the activity installs a flow fragment
 * whose parcelable screen builder holds those same values and later produces CheckInIssuesFragment
 * from them. The builder writes itself to a Parcel and is rebuilt by its CREATOR in the same field
 * order: two strings, then the location.
 */
package ru.mibetec.ui.checkin_issues

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.base.ui.base.BaseRouterActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

class CheckInIssuesActivity : BaseRouterActivity() {

    companion object ActivityLauncher {

        @JvmStatic
        fun launch(context: Activity, orderId: String, addressId: String, location: Location?) {
            val activityIntent = Intent(context, CheckInIssuesActivity::class.java)
                .putExtra("order_id", orderId)
                .putExtra("address_id", addressId)
                .putExtra("location", location)
            context.startActivity(activityIntent)
        }
    }

    override val containerId = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both ids are required: if an extra is missing, the !! throws and the activity cannot
        // start, while the location below may stay null.
        val orderId = intent?.extras?.getString("order_id")!!
        val addressId = intent?.extras?.getString("address_id")!!
        val location: Location? = intent?.extras?.getParcelable("location")

        setContentView(R.layout.checkin_issues_activity)

        // Only on a fresh start, because after recreation the restored fragment stack already
        // holds the flow and replacing it again would reset the screen.
        if (savedInstanceState == null) {
            replaceRoot(
                TrivialFlowFragment.newInstance(CheckInIssuesScreenBuilder(orderId, addressId, location)),
                ScreenAnimation.NONE
            )
        }
    }

    /**
     * Stores only the three launch values, so a fragment is built by the factory inside getScreen
     * rather than kept here.
     */
    private class CheckInIssuesScreenBuilder(
        private val orderId: String,
        private val addressId: String,
        private val location: Location?
    ) : ScreenBuilder {
        override fun getScreen(): FragmentScreen {
            return FragmentScreen {
                CheckInIssuesFragment.newInstance(orderId, addressId, location)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order here must match createFromParcel: orderId, addressId, then location.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(orderId)
            dest.writeString(addressId)
            dest.writeParcelable(location, flags)
        }

        class ScreenBuilderCreator : Parcelable.Creator<CheckInIssuesScreenBuilder> {

            override fun createFromParcel(parcel: Parcel): CheckInIssuesScreenBuilder {
                val orderId = parcel.readString()
                val addressId = parcel.readString()
                // This class's own loader is passed so the Location can be resolved when
                // unparcelling; the !! calls rely on writeToParcel always writing both strings
                // from non-null fields.
                val location = parcel.readParcelable<Location>(CheckInIssuesScreenBuilder::class.java.classLoader)
                return CheckInIssuesScreenBuilder(orderId!!, addressId!!, location)
            }

            override fun newArray(size: Int): Array<CheckInIssuesScreenBuilder?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = ScreenBuilderCreator()
        }
    }
}
