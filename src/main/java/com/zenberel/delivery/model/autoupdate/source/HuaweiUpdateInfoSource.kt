/*
 * Asks the Huawei update client whether a newer APK exists and delivers the answer as a Single.
 * queryUpdateInfo connects a SingleSubject to an UpdateCallback and starts the check only when
 * someone subscribes. It releases the client's callback once the Single terminates or is disposed.
 * The callback turns Huawei's intent-based replies into a success or an error on the shared
 * subject.
 */
package com.zenberel.delivery.model.autoupdate.source

import android.content.Intent
import app.base.BaseApplication
import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import io.reactivex.subjects.SingleSubject
import app.log.Logger
import io.reactivex.Single
import app.update.ApkUpdateInfo

/**
 * Источник обновлений Huawei
 */
class HuaweiUpdateInfoSource : UpdateInfoSource<ApkUpdateInfo> {

    override fun queryUpdateInfo(): Single<ApkUpdateInfo> {
        val subject = SingleSubject.create<ApkUpdateInfo>()
        val huaweiCallback = UpdateCallback(subject)
        val appUpdateClient = JosApps.getAppUpdateClient(BaseApplication.context)
        // The client and callback are created at call time, but checkAppUpdate waits for
        // doOnSubscribe, so no result can arrive before a subscriber exists. doFinally runs after
        // success, error or dispose.
        return subject
            .doOnSubscribe { appUpdateClient.checkAppUpdate(BaseApplication.context, huaweiCallback) }
            .doFinally { releaseClient(appUpdateClient) }
    }

    private fun releaseClient(client: AppUpdateClient) {
        client.releaseCallBack()
    }

    private class UpdateCallback(private val subject: SingleSubject<ApkUpdateInfo>) : CheckUpdateCallBack {
        /**
         * Store errors complete the subject with an error.
         */
        override fun onUpdateStoreError(code: Int) {
            Logger.errorTagged(LOG_TAG, "Update store error: $code")
            subject.onError(Exception("Update store error: $code"))
        }

        override fun onMarketInstallInfo(intent: Intent?) {}

        override fun onMarketStoreError(code: Int) {}

        override fun onUpdateInfo(intent: Intent?) {
            // A null intent returns without touching the subject, so the Single stays pending
            // until another callback terminates it.
            intent ?: return

            // These extras are read only for the log line below. The outcome depends only on the
            // serialized info extra.
            val status = intent.getIntExtra("status", -1)
            val rtnCode = intent.getIntExtra("failcause", -1)
            val rtnMessage = intent.getStringExtra("failreason")
            val compulsoryUpgrade = intent.getBooleanExtra(
                "compulsoryUpdateCancel",
                false
            ) // User canceled the mandatory update.
            val buttonStatus = intent.getIntExtra("buttonstatus", -1)
            val info = intent.getSerializableExtra("updatesdk_update_info")

            Logger.debugTagged(
                LOG_TAG,
                "App update info: status = $status; return code = $rtnCode; reason = $rtnMessage; " +
                        "isExit = $compulsoryUpgrade; buttonStatus = $buttonStatus; info = $info"
            )

            // Only an ApkUpgradeInfo instance succeeds. A missing extra or any other type becomes
            // an error.
            if (info is ApkUpgradeInfo) {
                subject.onSuccess(ApkUpdateInfo(info))
            } else {
                Logger.errorTagged(LOG_TAG, "Cannot load update info")
                subject.onError(Exception("Update is not available"))
            }
        }
    }

    private companion object {
        /**
         * The nested UpdateCallback also uses this tag, so its log lines share it.
         */
        private const val LOG_TAG = "AutoupdateHuawei"
    }
}
