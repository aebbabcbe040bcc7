/*
 * Shows the upload block for a driver's license photo. On first creation it places an
 * UploadPhotoFragment for the license photo requisite in the child container, and after the view
 * is created it binds that requisite's description text. On each courier update it shows or hides
 * the whole view. The view is visible only when the courier model has that requisite and its
 * transport type is not walking.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDriversLicenseRussia
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import kotlinx.android.synthetic.main.profile_settings_drivers_license_russia_fragment.description
import registration.requisites.RussiaRequisites
import ru.mibetec.base.utils.bindText
import ru.mibetec.base.utils.replaceIfContainerEmpty
import ru.mibetec.base.utils.setVisible

class ProfileSettingsDriversLicenseRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsDriversLicenseRussia>() {

    companion object {
        fun create(
            containerId: Int,
            block: ProfileSettingsDriversLicenseRussia
        ): ProfileSettingsBlockFragment<*> = ProfileSettingsDriversLicenseRussiaFragment().apply {
            arguments = ProfileSettingsBlockFragment.create(containerId, block)
        }
    }

    /**
     * Built once per fragment instance and shared by the child upload fragment and the description
     * text.
     */
    private val photoRequisite = RussiaRequisites.driversLicensePhoto()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.profile_settings_drivers_license_russia_fragment, container, false)
    }

    /**
     * Called from onResume and from successful courier updates; requireView does not throw on
     * these paths because the base listener checks the view first and onResume comes after view
     * creation.
     */
    override fun onCourierUpdated(wrapper: CourierWrapper) {
        // shown only for a known transport type that is not walking
        setVisible(requireView(), wrapper.model.hasRequisite(photoRequisite.key) && wrapper.model.transportType?.isWalkType == false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation so the restored child fragment is not replaced by a new one.
        if (savedInstanceState == null) {
            childFragmentManager.replaceIfContainerEmpty(com.delivery.korea.R.id.container) { UploadPhotoFragment.newInstance(photoRequisite.title, photoRequisite) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        description.bindText(photoRequisite.description)
    }
}
