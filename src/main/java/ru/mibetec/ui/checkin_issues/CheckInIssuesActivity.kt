/*
 * Opens the check-in issues screen for one order and address, with an optional courier location.
 * launch packs the three values into Intent extras, and onCreate reads them back. On first
 * creation only, onCreate installs a flow fragment built from a parcelable CheckInIssuesScreen,
 * which in turn creates CheckInIssuesFragment with the same values.
 */
package ru.mibetec.ui.checkin_issues

import com.delivery.korea.R
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import navigation.FlowConfig
import ru.mibetec.base.ui.base.BaseNavigationActivity
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.trivial.TrivialFlowFragment

/**
 * Checkin issues activity for courier check-in
 */
class CheckInIssuesActivity : BaseNavigationActivity() {

    override val containerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both ids are required, and !! throws if either extra is absent. launch and start never
        // allow this, because they always put both.
        val orderId = intent?.extras?.getString(KEY_ORDER_ID)!!
        val addressId = intent?.extras?.getString(KEY_ADDRESS_ID)!!
        // The location may be null; a null extra reads back as null here and is passed through
        // unchanged.
        val location = intent?.extras?.getParcelable<Location>(KEY_LOCATION)
        setContentView(R.layout.check_in_issues_activity)
        // On recreation the saved state is non-null, so the existing fragment stack is kept rather
        // than replaced a second time.
        if (savedInstanceState == null) {
            replaceFragmentStack(
                TrivialFlowFragment.newInstance(CheckInIssuesScreen(orderId, addressId, location)),
                ScreenAnimation.NONE
            )
        }
    }

    private class CheckInIssuesScreen(
        private val orderId: String,
        private val addressId: String,
        private val location: Location?
    ) : ScreenBuilder {

        override fun build(): FlowConfig {
            return FlowConfig { CheckInIssuesFragment.newInstance(orderId, addressId, location) }
        }

        override fun describeContents(): Int = 0

        /**
         * The field order must match createFromParcel: orderId, addressId, then location. Swapping
         * any of them would misread the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(orderId)
            dest.writeString(addressId)
            dest.writeParcelable(location, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CheckInIssuesScreen> = CheckInIssuesScreenCreator()
        }

        internal class CheckInIssuesScreenCreator : Parcelable.Creator<CheckInIssuesScreen> {
            override fun createFromParcel(source: Parcel): CheckInIssuesScreen {
                return CheckInIssuesScreen(
                    orderId = source.readString()!!,
                    addressId = source.readString()!!,
                    location = source.readParcelable(CheckInIssuesScreen::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<CheckInIssuesScreen?> = arrayOfNulls(size)
        }
    }

    companion object {

        private const val KEY_ORDER_ID = "order_id"
        private const val KEY_ADDRESS_ID = "address_id"
        private const val KEY_LOCATION = "location"

        /**
         * Kept as a JVM static entry point and only forwards to launch.
         */
        @JvmStatic
        fun start(activity: Activity, orderId: String, addressId: String, location: Location?) {
            launch(activity, orderId, addressId, location)
        }

        fun launch(context: Activity, orderId: String, addressId: String, location: Location?) {
            val starter = Intent(context, CheckInIssuesActivity::class.java)
            starter.putExtra(KEY_ORDER_ID, orderId)
            starter.putExtra(KEY_ADDRESS_ID, addressId)
            starter.putExtra(KEY_LOCATION, location)
            context.startActivity(starter)
        }
    }
}
