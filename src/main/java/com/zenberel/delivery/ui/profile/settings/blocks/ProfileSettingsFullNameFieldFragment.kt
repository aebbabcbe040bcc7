/*
 * Builds one text input per requisite listed in the block, fills each from the courier's stored
 * values, and reports what is currently typed. The requisiteFields map ties each requisite to its
 * field. It is filled in onViewCreated, read by bindRequisites and getSummary, and emptied in
 * onDestroyView. Both readers use !! on the map, so they must run while the view exists and only
 * for requisites in block.requisites.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField
import kotlinx.android.synthetic.main.profile_settings_full_name_field_fragment.*
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.fragmentDpToPxInt as dpToPxInt
import java.util.HashMap
import javax.inject.Inject

class ProfileSettingsFullNameFieldFragment :
    ProfileSettingsBlockFragment<ProfileSettingsFullNameField>() {

    companion object {
        fun newInstance(containerId: Int, field: ProfileSettingsFullNameField) =
            ProfileSettingsFullNameFieldFragment().apply {
                arguments = argsFactory(containerId, field)
            }
    }

    @Inject lateinit var profileSettingsProvider: ProfileSettingsProvider

    /**
     * Holds entries only between onViewCreated and onDestroyView, one per requisite of the block.
     */
    private val requisiteFields = HashMap<TextRequisite, TextRequisiteField>()

    private fun bindRequisites() {
        block.requisites.forEach { requisite ->
            val field = requisiteFields[requisite]!!
            // A requisite with no stored value shows as empty text rather than failing.
            val fieldValue = courier.getRequisiteValue(requisite) ?: ""

            field.value = fieldValue
            // The field becomes read-only whenever the courier reports the requisite as not
            // editable.
            field.setReadOnly(!courier.isRequisiteEditable(requisite))
        }
    }

    /**
     * Pairs each requisite with its field's current text, in block.requisites order, so edits the
     * user has typed but not saved are included.
     */
    override fun getSummary(): Summary.Values =
        Summary.fromPairs(
            block.requisites.map { requisite ->
                requisite to requisiteFields[requisite]!!.value
            }
        )

    /** Views */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.profile_settings_full_name_field_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the fields of the destroyed view; the next onViewCreated creates and registers
        // fresh ones.
        requisiteFields.clear()
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // Creates a view to input field

        block.requisites.forEach { requisite ->
            val textInputLayout = CustomTextInputLayout(requireContext())
            val field = TextRequisiteField.create(textInputLayout)
            // Edit requests on a field are routed to showCannotEditMessage.
            field.onEditRequested = ::showCannotEditMessage

            // Registered before bindRequisites runs, which expects every requisite to have an
            // entry.
            requisiteFields[requisite] = field

            val layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                // 16 dp converted to pixels; at a density of 2.0 this gives 32 px.
                marginStart = dpToPxInt(16)
            }

            textInputLayout.hint = getString(requisite.hint)
            rootView.addView(textInputLayout, layoutParams)
        }

        // Runs after the loop, so every field already exists when values are bound.
        bindRequisites()
    }
}
