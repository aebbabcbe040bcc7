/*
 * Displays a static line of description text among the profile settings blocks. It takes no input
 * and has no getSummary override of its own.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText

class DescriptionFragment : ProfileSettingsBlockFragment<ProfileSettingsDesctiptionText>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.profile_settings_description_text_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // textResId is a string resource id, so setText resolves it against the current resources.
        view.findViewById<TextView>(R.id.textView).setText(block.textResId)
    }

    companion object {
        /**
         * The container id and field are packed into arguments by argsFactory, the same way as in
         * the other blocks.
         */
        fun create(id: Int, field: ProfileSettingsDesctiptionText) =
            DescriptionFragment().apply {
                arguments = argsFactory.create(id, field)
            }
    }
}
