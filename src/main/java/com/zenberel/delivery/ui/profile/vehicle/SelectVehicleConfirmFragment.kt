/*
 * Shows the last step before entering a vehicle number. If a model argument is present, it shows
 * that model's icon and a volume and tonnage summary, and next passes the model on. If there is no
 * model, it shows a form for a custom vehicle, and next passes a filled CustomVehicleModel on only
 * after the three required fields are checked. The optional type description changes only the
 * title and which description block is visible.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import kotlinx.android.synthetic.main.select_vehicle_confirm_fragment.*
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.vehicle.local.CustomVehicleModel
import ru.mibetec.model.vehicle.local.VehicleModel

class SelectVehicleConfirmFragment : BaseScreenFragment() {

    /**
     * A null model, whether none was passed or there were no arguments at all, selects the
     * custom-entry path everywhere in onViewCreated.
     */
    private val vehicleModel by lazy { arguments?.getParcelable<VehicleModel>(ARGUMENT_VEHICLE_MODEL) }
    private val vehicleTypeDescription by lazy {
        requireArguments().getString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION)
    }

    /**
     * Each valid submit overwrites this same instance and passes it on.
     */
    private var customVehicle = CustomVehicleModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.select_vehicle_confirm_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        select_vehicle_confirm_title.setText(if (vehicleTypeDescription == null) R.string.select_vehicle_confirm_another_vehicle_title else R.string.select_vehicle_number_title)

        input_tonnage_layout.suffixText = getString(R.string.weight_short)
        input_volume_layout.suffixText = getString(R.string.volume_unit)

        select_vehicle_model_name.text = vehicleModel?.name ?: getString(R.string.another_model_name)

        if (vehicleModel == null) {
            select_vehicle_type_icon.setImageResource(R.drawable.transport_0)
        } else {
            // The icon is looked up by name from the model id, so id 3 resolves to the drawable
            // "transport_3".
            select_vehicle_type_icon.setImageResource(resources.getIdentifier("transport_${vehicleModel!!.id}", "drawable", requireActivity().packageName))
        }

        // Exactly one of these two description blocks is visible at a time.
        vehicleAnotherTypeDesc.setVisible(vehicleTypeDescription == null)
        vehicleGenericTypeItem.setVisible(vehicleTypeDescription != null)
        exit_button.setOnClickListener { requireActivity().onBackPressed() }

        second_logo.visibility = View.GONE

        if (vehicleModel == null) {
            edit_custom_vehicle.visibility = View.VISIBLE

            next_btn.setOnClickListener {
                val message = getString(R.string.field_required)
                var success = true
                // All three fields are checked without stopping early, so every empty field shows
                // its error in a single tap.
                if (input_number.length() == 0) {
                    input_number_layout.setError(message)
                    success = false
                }

                if (input_volume.length() == 0) {
                    input_volume_layout.setError(message)
                    success = false
                }

                if (input_tonnage.length() == 0) {
                    input_tonnage_layout.setError(message)
                    success = false
                }

                if (success) {
                    customVehicle.volume = input_volume.text.toString()
                    customVehicle.name = input_number.text.toString()
                    // Tonnage is parsed to Int, so "12" becomes 12 but "1.5" becomes null even
                    // though the field is not empty. Volume is kept as raw text.
                    customVehicle.tonnage = input_tonnage.text.toString().toIntOrNull()

                    router.navigateTo(SelectVehicleNumberFragment.newInstance(customVehicle))
                }
            }
        } else {
            edit_custom_vehicle.visibility = View.GONE

            // This replaces the model name set above with a two-line summary. For example, volume
            // 10 with a null tonnage shows 10 on the first line and "-" on the second.
            select_vehicle_model_name.text = "${getString(R.string.volume_till)} ${vehicleModel?.volume ?: "-"} ${getString(R.string.volume_unit)}\n" +
                    "${getString(R.string.tonnage_till)} ${vehicleModel?.tonnage?.toString() ?: "-"} ${getString(R.string.weight_short)}"

            next_btn.setOnClickListener {
                router.navigateTo(SelectVehicleNumberFragment.newInstance(vehicleModel))
            }
        }
    }

    companion object {
        private const val ARGUMENT_VEHICLE_TYPE_DESCRIPTION = "ARGUMENT_VEHICLE_TYPE_DESCRIPTION"
        private const val ARGUMENT_VEHICLE_MODEL = "ARGUMENT_VEHICLE_MODEL"

        /**
         * Both arguments may be null. A null description selects the another-vehicle title and
         * description, and a null model selects the custom form.
         */
        fun newInstance(vehicleModel: VehicleModel?, vehicleTypeDescription: String?): SelectVehicleConfirmFragment {
            val fragment = SelectVehicleConfirmFragment()

            fragment.arguments = Bundle().apply {
                putString(ARGUMENT_VEHICLE_TYPE_DESCRIPTION, vehicleTypeDescription)
                putParcelable(ARGUMENT_VEHICLE_MODEL, vehicleModel)
            }

            return fragment
        }
    }
}
