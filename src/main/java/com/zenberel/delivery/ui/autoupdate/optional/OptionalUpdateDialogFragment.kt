/*
 * Dialog fragment that asks whether to update now or later and passes each choice to
 * OptionalUpdatePresenter. The presenter then calls back one of three view methods, depending on
 * the kind of pending update. An in-app update through Play Core is tried first, and any exception
 * there drops to the plain store listing. The apk path opens a market link pinned to one store
 * app.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.delivery.korea.R
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BasePresenterFragment
import ru.mibetec.base.utils.AppStoreLauncher
import app.update.ApkUpdateInfo
import app.update.SystemUpdateInfo

class OptionalUpdateDialogFragment :
    BasePresenterFragment<OptionalUpdateView, OptionalUpdatePresenter>(),
    OptionalUpdateView {

    companion object {

        @JvmStatic
        fun newInstance(): OptionalUpdateDialogFragment {
            return OptionalUpdateDialogFragment()
        }
    }

    /**
     * Both buttons only forward to the presenter. The dialog holds no update logic itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val updateMessageOption =
            AlertMessageOption(
                getString(R.string.autoupdate_prompt_update_now),
                AlertMessageOption.Style.PRIMARY,
            ) { presenter.updateNow() }

        val postponeOption =
            AlertMessageOption(
                getString(R.string.autoupdate_prompt_postpone),
                AlertMessageOption.Style.FLAT,
            ) { presenter.postpone() }

        val alertConfig =
            AlertDialogConfig(
                title = getString(R.string.autoupdate_prompt_title),
                message = getString(R.string.autoupdate_prompt_message),
                positiveOption = updateMessageOption,
                negativeOption = postponeOption,
            )

        return DAlertDialog(requireContext(), alertConfig)
    }

    /**
     * A new AppUpdateManager is made for each call, and the SystemUpdateInfo's wrapped Play Core
     * info is passed through. The request code is 0.
     */
    override fun startInAppUpdate(updateInfo: SystemUpdateInfo) {
        try {
            val appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(requireContext())

            appUpdateManager.startUpdateFlowForResult(
                updateInfo.systemUpdateInfo,
                1,
                requireActivity(),
                0,
            )
        } catch (e: Exception) {
            // Any exception from creating the manager or starting the flow ends here. That
            // includes an update info that can no longer be used.
            openStoreListing()
        }
    }

    /**
     * Uses the app's own package name, so this always points to this app's store page.
     */
    override fun openStoreListing() {
        AppStoreLauncher.openAppInStore(requireContext(), requireContext().packageName)
    }

    // huawei-specific intent
    override fun openHuaweiStore(updateInfo: ApkUpdateInfo) {
        // The market URI is filled with this app's package name, so the link opens this app's
        // details page.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${requireActivity().packageName}"),
        )
        // Pinning the package sends the intent to that store app only. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.huawei.appmarket")
        requireContext().startActivity(intent)
    }
}
