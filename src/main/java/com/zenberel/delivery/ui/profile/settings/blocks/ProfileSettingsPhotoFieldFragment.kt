/*
 * Hosts a photo upload screen for one requisite together with its description, and hides itself
 * when the block asks to be hidden for a non-editable requisite. In onCreate, the upload child
 * fragment is added to the container. In onViewCreated, the description is set, the view is tagged
 * with the requisite key, and visibility is applied from the current courier. After that,
 * onCourierUpdated keeps the visibility in step with courier changes.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import kotlinx.android.synthetic.main.profile_settings_photo_field_fragment.*
import ru.mibetec.base.utils.replaceIfContainerEmpty
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setVisible

class ProfileSettingsPhotoFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsPhotoField>() {

    companion object {
        fun newInstance(containerId: Int, field: ProfileSettingsPhotoField) =
            ProfileSettingsPhotoFieldFragment().apply { arguments = argsFactory(containerId, field) }
    }

    /** Views */

    override fun onCourierUpdated(wrapper: CourierWrapper) {
        // Visible unless isHiddenWhenNotEditable is set and the requisite is not editable. If the
        // flag is true and the requisite is not editable, the block is hidden. If the flag is
        // false, it is always shown.
        rootView.setVisible(
            !block.isHiddenWhenNotEditable || wrapper.isRequisiteEditable(block.requisite)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.profile_settings_photo_field_fragment, container, false)

    override fun onCreate(savedViewState: Bundle?) {
        super.onCreate(savedViewState)
        // The upload child is added only when the container is empty, so a child restored after
        // recreation is kept rather than replaced.
        childFragmentManager.replaceIfContainerEmpty(com.delivery.korea.R.id.container) {
            UploadPhotoFragment.newInstance(block.requisite.title, block.requisite)
        }
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        // The description view is hidden when the requisite has no description text.
        description.setTextOrGone(block.requisite.description)

        view.tag = block.requisite.key

        // Sets the initial visibility before any courier update arrives.
        onCourierUpdated(courier)
    }
}
