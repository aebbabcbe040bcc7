/*
 * Three ways of carrying out the update, picked by OptionalUpdatePresenter according to the kind
 * of update info.
 */
package com.zenberel.delivery.ui.autoupdate.optional

import app.update.ApkUpdateInfo
import app.update.SystemUpdateInfo

interface OptionalUpdateView {

    fun startInAppUpdate(updateInfo: SystemUpdateInfo)

    fun openStoreListing()

    fun openHuaweiStore(updateInfo: ApkUpdateInfo)
}
