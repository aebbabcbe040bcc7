/*
 * Shows the courier's current transport type with its icon and lets the courier pick another from
 * a bottom sheet. Tapping the row opens the chooser when the vehicle-type setting is enabled on
 * the courier model, and otherwise shows the refusal message. Picking an item saves its code
 * through the provider, with a progress dialog while saving and an error alert on failure. The
 * success handler is empty, so the shown name and icon change only through onCourierUpdated.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.utils.vehicleIconRes
import javax.inject.Inject
import app.log.Logger
import registration.requisites.PersonalRequisites
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.vehicle.VehicleRepository
import ru.mibetec.model.vehicle.local.CourierTransportType
import app.base.Schedulers

class ProfileSettingsTransportTypeFragment : ProfileSettingsBlockFragment<ProfileSettingsTransportType>() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.profile_settings_transport_type_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The method reference passes the clicked View, which onRowClicked ignores.
    this.view?.findViewById<LinearLayout>(R.id.transportTypeRow)!!.setOnClickListener(::onRowClicked)
  }

  override fun onCourierUpdated(wrapper: CourierWrapper) {
    // A null transportType clears the name text and leads to an icon id of 0.
    val vehicleType = wrapper.model.transportType
    view?.findViewById<TextView>(R.id.transportTypeName)!!.text = vehicleType?.name
    // 0 means no resource. For example, a type without an icon gives setImageResource(0), which
    // clears the image, and the icon is then hidden because visibility follows imageRes != 0.
    val imageRes = vehicleType?.vehicleIconRes() ?: 0
    view?.findViewById<ImageView>(R.id.icon)!!.setImageResource(imageRes)
    view?.findViewById<ImageView>(R.id.icon)!!.setVisible(imageRes != 0)
  }

  @Inject
  lateinit var profileSettingsProvider: ProfileSettingsProvider

  @Inject
  lateinit var vehicleProviderContract: VehicleRepository

  /**
   * The list is loaded once, on first use after injection, and every later chooser reuses it.
   */
  private val types by lazy { vehicleProviderContract.getTransportTypes() }

  private fun onRowClicked(@Suppress("UNUSED_PARAMETER") view: View) {
    if (courier.model.isSettingEnabled(PersonalRequisites.vehicleType.key)) {
      showTypeChooser().show()
    } else {
      showCannotEditMessage()
    }
  }

  /**
   * A new dialog is built on each tap, and the selected index is mapped back into the same cached
   * types list.
   */
  private fun showTypeChooser(): SingleChoiceBottomDialog {
    val dialog = SingleChoiceBottomDialog(
      context = requireContext(),
      items = types.map { type ->
        SingleChoiceLayout.Item(
          imageResource = type.vehicleIconRes(),
          backgroundResource = R.drawable.bg_shape_oval,
          title = StringValue.Raw(type.name)
        )
      },
      initialIndex = types.indexOfFirst { type ->
        val currentType = courier.model.transportType
        // Types are matched by code, not by object identity. When the courier has no type or no
        // code matches, indexOfFirst gives -1.
        currentType != null && currentType.code == type.code
      },
      onItemSelected = {
        saveTransportType(types[it])
      }
    )
    return dialog
  }

  private fun saveTransportType(type: CourierTransportType) {
    // The chosen code is stored under this block's requisite. observeOn moves the result handling
    // to the main scheduler, so the alert is built on the UI thread.
    val disposable = profileSettingsProvider.saveOptionRequisite(block.requisite, type.code)
      .observeOn(Schedulers.mainScheduler())
      .compose(DelayedProgressCompletableDialogTransformer(requireContext(), getString(R.string.please_wait)))
      .subscribe(
        { },
        {
          // A failure is logged with its stack trace, and a generic unknown-error alert is shown.
          Logger.errorWithStackTrace("Cannot change transport type", it)
          DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
              setMessageRes(R.string.error_unknown)
            }.build()
          ).show()
        }
      )
    // The subscription is handed to the base class rather than kept in a field here.
    addStopDisposable(disposable)
  }

  companion object {

    /**
     * Same argument packing as the other blocks: the container id and block item go into the
     * arguments bundle.
     */
    fun create(
      containerId: Int,
      field: ProfileSettingsTransportType
    ): ProfileSettingsTransportTypeFragment {
      val fragment = ProfileSettingsTransportTypeFragment()
      fragment.arguments = ProfileSettingsBlockFragment.argsFactory.create(containerId, field)
      return fragment
    }
  }

}
