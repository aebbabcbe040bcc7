/*
 * Builds the launch Intent for manual code check-in and, on first creation, reads the same extras
 * back to host ManualCodeCheckInFragment. The string keys in newIntent and onCreate must stay
 * identical, because each side finds the values only by those names.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation

class ManualCodeCheckInActivity : BaseActivity() {

    companion object {
        fun newIntent(
            context: Context,
            orderId: String,
            addressId: String,
            courierLocation: Location?,
            paidWaitingMinutes: Int?
        ): Intent {
            val intent = Intent(context, ManualCodeCheckInActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("addressId", addressId)
            intent.putExtra("courierLocation", courierLocation)
            // An Int extra cannot hold null, so a null value is encoded by leaving the key out.
            paidWaitingMinutes?.let { intent.putExtra("paidWaiting", it) }
            return intent
        }
    }

    override val containerId: Int get() = R.id.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.routing_activity)

        // This is skipped on recreation, so the restored fragment is kept instead of rebuilt.
        if (savedInstanceState == null) {
            // This throws if the activity was started without these extras.
            val orderId = intent.getStringExtra("orderId")!!
            val addressId = intent.getStringExtra("addressId")!!
            val courierLocation = intent.getParcelableExtra<Parcelable>("courierLocation") as? Location
            // hasExtra separates an absent value (null) from a real 0.
            val paidWaiting =
                if (intent.hasExtra("paidWaiting")) intent.getIntExtra("paidWaiting", 0) else null

            replaceFragmentStack(
                ManualCodeCheckInFragment.newInstance(orderId, addressId, courierLocation, paidWaiting),
                ScreenAnimation.NONE
            )
        }
    }

}
