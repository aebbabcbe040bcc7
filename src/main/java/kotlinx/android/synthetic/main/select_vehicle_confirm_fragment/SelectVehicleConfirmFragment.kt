/*
 * Lets the vehicle confirmation fragment reach its views by id. These are the title, model name
 * and type icon, and the number, tonnage and volume inputs, each with a TextInputLayout. They also
 * cover the custom-vehicle edit, exit and next buttons, a second logo, and the generic and
 * other-type items. No lookup is cached: each read walks the fragment's view and throws if the
 * view does not exist or the id is missing.
 */
package kotlinx.android.synthetic.main.select_vehicle_confirm_fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.google.android.material.textfield.TextInputLayout

val Fragment.edit_custom_vehicle: View
    get() = view?.findViewById<View>(R.id.edit_custom_vehicle)!!

val Fragment.exit_button: View
    get() = view?.findViewById<View>(R.id.exit_button)!!

val Fragment.input_number: EditText
    get() = view?.findViewById<EditText>(R.id.input_number)!!

/**
 * Returns the wrapper layout around input_number, which is looked up separately from the EditText
 * itself.
 */
val Fragment.input_number_layout: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.input_number_layout)!!

val Fragment.input_tonnage: EditText
    get() = view?.findViewById<EditText>(R.id.input_tonnage)!!

val Fragment.input_tonnage_layout: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.input_tonnage_layout)!!

val Fragment.input_volume: EditText
    get() = view?.findViewById<EditText>(R.id.input_volume)!!

val Fragment.input_volume_layout: TextInputLayout
    get() = view?.findViewById<TextInputLayout>(R.id.input_volume_layout)!!

val Fragment.next_btn: View
    get() = view?.findViewById<View>(R.id.next_btn)!!

val Fragment.second_logo: View
    get() = view?.findViewById<View>(R.id.second_logo)!!

val Fragment.select_vehicle_confirm_title: TextView
    get() = view?.findViewById<TextView>(R.id.select_vehicle_confirm_title)!!

val Fragment.select_vehicle_model_name: TextView
    get() = view?.findViewById<TextView>(R.id.select_vehicle_model_name)!!

val Fragment.select_vehicle_type_icon: ImageView
    get() = view?.findViewById<ImageView>(R.id.select_vehicle_type_icon)!!

/**
 * Typed as View, so callers can toggle visibility or set listeners but need a cast for anything
 * more specific.
 */
val Fragment.vehicleAnotherTypeDesc: View
    get() = view?.findViewById<View>(R.id.vehicleAnotherTypeDesc)!!

val Fragment.vehicleGenericTypeItem: View
    get() = view?.findViewById<View>(R.id.vehicleGenericTypeItem)!!
