/*
 * Chooses how to apply a pending update when the user accepts, or records that the user was
 * prompted when they postpone. It reads the pending update from AutoupdateController.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import com.zenberel.delivery.model.autoupdate.AutoupdateController
import ru.mibetec.base.ui.base.BasePresenter
import app.update.ApkUpdateInfo
import app.update.SystemUpdateInfo

class OptionalUpdatePresenter(
    private val autoupdateProvider: AutoupdateController,
) : BasePresenter<OptionalUpdateView>() {

    fun updateNow() {
        // blockingFirst blocks the calling thread until the observable emits. The `.value` it
        // unwraps can be null.
        val pendingUpdate = autoupdateProvider.observePendingUpdate().blockingFirst().value

        // Needs a pending update and an attached view, because both `!!` throw otherwise.
        when (val updateInfo = pendingUpdate!!.updateInfo) {
            is SystemUpdateInfo -> view!!.startInAppUpdate(updateInfo)
            is ApkUpdateInfo -> view!!.openHuaweiStore(updateInfo)
            else -> view!!.openStoreListing()
        }
    }

    /**
     * Only records the prompt. No view method is called here.
     */
    fun postpone() {
        autoupdateProvider.markPrompted()
    }
}
