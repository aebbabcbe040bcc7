/*
 * Lists the courier's vehicles as tappable cards and offers an add button; both lead to the
 * vehicle selection screen. Everything is rebuilt in onCourierUpdated each time a new courier
 * wrapper arrives. The container is cleared, one card is inflated per vehicle, and the add
 * button's visibility and click handler are reset for that wrapper. Adding first checks the client
 * config for a required driving license photo, while tapping a card opens the screen with that
 * vehicle.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import com.delivery.korea.R.id as ResourceIds
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity
import app.picker.MessageDialogs
import javax.inject.Inject
import ru.mibetec.base.utils.TextViewUtils
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.Vehicle
import ru.mibetec.model.vehicle.VehicleRepository

class VehiclesFragment : ProfileSettingsBlockFragment<ProfileSettingsVehicles>() {
    @Inject
    lateinit var vehicleProvider: VehicleRepository

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_settings_vehicles_fragment, container, false)

    override fun onCourierUpdated(wrapper: CourierWrapper) {
        // The block is visible only when a transport type exists and is not a walking type. A null
        // transportType makes the comparison with false fail, so the block is hidden.
        requireView().setVisible(wrapper.model.transportType?.isWalkType == false)

        val vehicles = wrapper.model.vehicles

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // One params object with a 16 dp top margin is shared by every card, which puts that gap
        // above each card.
        layoutParams.setMargins(0, fragmentDpToPxInt(16), 0, 0)

        // Clearing first keeps repeated updates from stacking duplicate cards.
        view!!.findViewById<LinearLayout>(R.id.vehiclesContainer).removeAllViews()
        vehicles.forEach { vehicle ->
            view!!.findViewById<LinearLayout>(R.id.vehiclesContainer).addView(
                createVehicleView(vehicle),
                layoutParams
            )
        }
        // The add button shows only below 10 vehicles: 9 shows it, while 10 or more hides it. The
        // listener is replaced on each update, so it always captures the latest wrapper.
        if (vehicles.size < 10) {
            view!!.findViewById<TextView>(R.id.addVehicleButton).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.addVehicleButton).setOnClickListener {
                onAddVehicleClicked(wrapper, it)
            }
        } else {
            view!!.findViewById<TextView>(R.id.addVehicleButton).visibility = View.GONE
        }
    }

    private fun createVehicleView(vehicle: Vehicle): View {
        val inflater = LayoutInflater.from(context)
        // The container is passed as parent only so the item's layout params resolve. attachToRoot
        // is false because onCourierUpdated adds the item itself with its own params.
        val itemView =
            inflater.inflate(
                R.layout.profile_transport_item,
                view?.findViewById<LinearLayout>(R.id.vehiclesContainer),
                false
            )
        val infoView: TextView = itemView.findViewById(ResourceIds.info)
        val iconView: ImageView = itemView.findViewById(ResourceIds.icon)

        val info = StringBuilder()
        info.append(vehicle.name)
        info.append("\n")
        info.append(resources.getString(R.string.transport_number))
        info.append(" <b>")
        info.append(vehicle.registrationPlate)
        // The region is appended after a space only when it is non-empty. Plate "A123" with region
        // "77" becomes "<b>A123 77</b>", and without a region it becomes "<b>A123</b>".
        if (!TextUtils.isEmpty(vehicle.region)) {
            info.append(" ")
            info.append(vehicle.region)
        }
        info.append("</b>")

        TextViewUtils.setHtml(infoView, info.toString())
        // Icons are looked up by name at runtime as transport_<typeId>, and a null type id falls
        // back to "transport_0".
        val vehicleTypeId = vehicle.typeId ?: "0"
        val resId: Int =
            resources.getIdentifier("transport_$vehicleTypeId", "drawable", requireContext().packageName)
        iconView.setImageResource(resId)

        itemView.setOnClickListener { openVehicle(vehicle, it) }
        return itemView
    }

    private fun onAddVehicleClicked(wrapper: CourierWrapper, view: View) {
        val clientConfig = appConfigProvider.clientConfig

        // A driving license photo must be uploaded first when the config requires it
        if (clientConfig.isVehicleDriversLicenseRequired &&
            !wrapper.isPhotoUploaded(Photo.Type.DRIVING_LICENSE) &&
            !wrapper.isPhotoUploaded(Photo.Type.DRIVING_LICENSE_FRONT_PHOTO)
        ) {
            MessageDialogs.showMessageResource(R.string.id_you_should_fill_driver_license_first)
            return
        }

        // Starts the screen with no vehicle argument, unlike openVehicle, which passes the tapped
        // vehicle.
        requireActivity().also { activity -> SelectVehicleActivity.start(activity) }
    }

    private fun openVehicle(vehicle: Vehicle, view: View) {
        requireActivity().also { activity -> SelectVehicleActivity.start(activity, vehicle) }
    }

    companion object {
        fun create(containerId: Int, field: ProfileSettingsVehicles) =
            VehiclesFragment().apply {
                arguments = argsFactory.create(containerId, field)
            }
    }
}
