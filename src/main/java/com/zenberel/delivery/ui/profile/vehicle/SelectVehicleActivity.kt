/*
 * Runs the vehicle selection flow. It reads an optional current vehicle from the launch intent
 * and, on a fresh start, puts the first screen of the flow into the content container. That screen
 * depends on whether a vehicle was passed in and on a client config flag. start() writes the
 * vehicle extra that currentVehicle reads back.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.delivery.korea.R.id as ResourceIds
import com.zenberel.delivery.ui.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Vehicle

class SelectVehicleActivity : BaseActivity() {

    val currentVehicle by lazy { intent.getSerializableExtra(EXTRA_CURRENT_VEHICLE) as? Vehicle }

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    override val containerId: Int = ResourceIds.content

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so appConfigProvider is set before the base class
        // can restore any fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_vehicle_activity)

        // This runs only on a fresh start, so a recreated activity does not push a second initial
        // screen over its restored stack.
        if (savedInstanceState == null) replaceFragmentStack(
            when {
                // The order of the branches matters: a passed-in vehicle goes straight to the
                // number screen, whatever the config flag says.
                currentVehicle != null -> SelectVehicleNumberFragment.newInstance(null)
                appConfigProvider.clientConfig.isVehicleTypeSelectionEnabled -> SelectVehicleTypeFragment.create(null)
                else -> SelectVehicleModelFragment.newInstance(null, null)
            },
            ScreenAnimation.NONE
        )
    }

    companion object {
        private const val EXTRA_CURRENT_VEHICLE = "EXTRA_CURRENT_VEHICLE"

        fun start(context: Context, currentVehicle: Vehicle? = null) {
            val intent = Intent(context, SelectVehicleActivity::class.java)
            intent.putExtra(EXTRA_CURRENT_VEHICLE, currentVehicle)

            context.startActivity(intent)
        }
    }
}
