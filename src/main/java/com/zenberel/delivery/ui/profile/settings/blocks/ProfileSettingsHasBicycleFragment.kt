/*
 * Shows a switch for the courier's bicycle requisite and saves each user toggle through
 * ProfileSettingsProvider. onCourierUpdated sets the block's visibility and the switch position
 * from the courier model. Toggling the switch starts a save that is wrapped in a progress dialog.
 * A failed save shows a generic error alert and is logged. The listener is attached only inside
 * onCourierUpdated, so that method must run before the switch can save anything.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsHasBicycle
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.profile_settings_has_bicycle_fragment.*
import app.log.Logger
import registration.requisites.PersonalRequisites
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.setVisible
import javax.inject.Inject

/**
 * Visible only when the courier has the hasBicycle requisite and its transport type is a walk
 * type; a null transport type counts as false and hides the block.
 */
class ProfileSettingsHasBicycleFragment : ProfileSettingsBlockFragment<ProfileSettingsHasBicycle>() {

    /**
     * Fires on user toggles and sends the new switch state as the hasBicycle requisite value.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isOn ->
        profileSettingsProvider.saveOptionsRequisite(PersonalRequisites.hasBicycle, isOn)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                    DelayedProgressCompletableDialogTransformer(
                        requireContext(),
                        getString(R.string.please_wait)
                    )
                )
                .subscribe({}, { error ->
                    val message = AlertDialogBuilder().setMessageRes(R.string.error_unknown).build()
                    // On failure the switch keeps its toggled position until the next
                    // onCourierUpdated resets it from the model.
                    DAlertDialog(requireContext(), message).show()
                    Logger.errorWithStackTrace("cannot change bicycle availability requisite", error)
                })
                .disposeOnStop()
    }

    companion object {
        fun newInstance(containerId: Int, field: ProfileSettingsHasBicycle): ProfileSettingsBlockFragment<*> =
            ProfileSettingsHasBicycleFragment().apply { arguments = argsFactory(containerId, field) }
    }

    @Inject lateinit var profileSettingsProvider: ProfileSettingsProvider

    /** Views */

    override fun onCourierUpdated(wrapper: CourierWrapper) {
        // Sets visibility
        requireView().setVisible(
            wrapper.model.hasRequisite(PersonalRequisites.hasBicycle.key) && wrapper.model.transportType?.isWalkType
                    ?: false
        )

        // Sets bicycle availability
        hasBicycleSwitch.setOnCheckedChangeListener(null)
        // The listener is removed first so that this programmatic change does not trigger a save.
        // For example, a courier with hasBicycle true checks the switch without any network call.
        hasBicycleSwitch.isChecked = wrapper.model.hasBicycle
        // Reattached so that later user toggles save again.
        hasBicycleSwitch.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.profile_settings_has_bicycle_fragment, container, false)

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // Applies the current courier state on view creation and installs the switch listener for
        // the first time.
        this.onCourierUpdated(courier)
    }
}
