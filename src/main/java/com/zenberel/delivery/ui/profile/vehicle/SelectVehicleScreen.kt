/*
 * Opens the vehicle selection activity as a profile screen, building its launch intent from the
 * given context.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import navigation.ProfileScreen

class SelectVehicleScreen : ProfileScreen {

    override fun createIntent(context: Context): Intent {
        return Intent(context, SelectVehicleActivity::class.java)
    }

}
