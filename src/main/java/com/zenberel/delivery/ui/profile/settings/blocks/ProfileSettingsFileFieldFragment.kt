/*
 * Shows an upload block for the file requisite held in the block argument. It places an
 * UploadFileFragment for that requisite in the child container, binds the requisite description
 * text, and tags the root view with the requisite key.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment
import kotlinx.android.synthetic.main.profile_settings_file_field_fragment.description
import ru.mibetec.base.utils.bindText
import ru.mibetec.base.utils.replaceIfContainerEmpty

class ProfileSettingsFileFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsFileField>() {

    companion object {
        fun create(
            containerId: Int,
            field: ProfileSettingsFileField
        ) = ProfileSettingsFileFieldFragment().apply {
            arguments = ProfileSettingsBlockFragment.create(containerId, field)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_file_field_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the driver's license block, this runs on every creation, including restores, so
        // whether a restored child is kept depends on replaceIfContainerEmpty.
        childFragmentManager.replaceIfContainerEmpty(com.delivery.korea.R.id.container) { UploadFileFragment.newInstance(block.requisite.title, block.requisite) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requisite = block.requisite

        // the requisite key replaces the block tag set by the base class
        view.tag = requisite.key

        // description comes from the inflated layout, so this step depends on onCreateView having
        // run.
        description.bindText(requisite.description)
    }
}
