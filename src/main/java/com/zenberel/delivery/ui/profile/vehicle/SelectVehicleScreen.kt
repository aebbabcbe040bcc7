package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

/**
 * This is a Cicerone screen that opens SelectVehicleActivity.
 */
class SelectVehicleScreen : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return Intent(context, SelectVehicleActivity::class.java)
    }

}
