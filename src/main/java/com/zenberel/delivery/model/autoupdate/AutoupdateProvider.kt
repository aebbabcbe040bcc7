/*
 * Works out once whether the app needs an update, and remembers when the user was last prompted.
 * At construction it registers two error callbacks with the global error handler, and onDestroy
 * unregisters them; both callbacks set a flag when the server reports an invalid API version. The
 * first observePendingUpdate call lazily starts one combined query of the server config and the
 * store update info. The resulting required, optional or empty PendingUpdate is cached in a
 * SingleSubject and replayed to later observers. shouldPrompt and markPrompted share two
 * preference keys: the last prompt time and the version code seen then.
 */
package com.zenberel.delivery.model.autoupdate

import android.content.SharedPreferences
import app.base.BaseApplication
import app.log.Logger
import app.update.UpdateInfo
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import com.zenberel.delivery.model.autoupdate.source.UpdateInfoSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.joda.time.DateTime
import org.joda.time.Minutes
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.Installer
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.appconfig.AppConfigRepository

class AutoupdateProvider(
    private val preferences: SharedPreferences,
    private val appConfigProvider: AppConfigRepository,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val googleUpdateInfoSource: UpdateInfoSource<out UpdateInfo>?,
    private val huaweiUpdateInfoSource: UpdateInfoSource<out UpdateInfo>?,
    private val installerType: Installer.InstallerType
) : AutoupdateController {

    companion object {
        private const val PREFERENCE_KEY_LAST_PROMPT = "last_prompt"
        private const val PREFERENCE_KEY_VERSION_CODE = "version_code"
    }

    // If the server reports this app has to be upgraded to work with its API,
    // there's no way around the upgrade, we force it.
    private var invalidApiVersion: Boolean = false

    /**
     * Installed versionCode, read from the package manager on first use and then kept for the
     * object's lifetime; it is used both for the update comparison and for the prompt bookkeeping.
     */
    private val currentVersionCode by lazy {
        BaseApplication.getContext()
            .run { packageManager.getPackageInfo(packageName, 0) }.versionCode
    }

    /**
     * Catches errors in the legacy Consts.Errors format. The flag it sets is read only while the
     * pending update is being computed, so a flag set after the subject has emitted does not
     * change the result.
     */
    private val legacyErrorHandler =
        object : GlobalErrorHandlerContract.LegacyErrorCallback {

            override fun handleLegacyError(error: Consts.Errors): GlobalErrorHandlerContract.Action {
                if (error == Consts.Errors.INVALID_API_VERSION) {
                    markInvalidApiVersion()
                }

                //Proceed with default handling
                return GlobalErrorHandlerContract.Action.NO_ACTION
            }
        }

    // Callback для нового формата обработки API ошибок
    private val apiErrorHandler: GlobalErrorHandlerContract.ErrorCallback =
        object : GlobalErrorHandlerContract.ErrorCallback {

            override fun handleError(error: ApiErrorCode): GlobalErrorHandlerContract.Action {
                if (error == ApiErrorCode.INVALID_API_VERSION) {
                    markInvalidApiVersion()
                }

                //Proceed with default handling
                return GlobalErrorHandlerContract.Action.NO_ACTION
            }
        }

    /**
     * Wrapped in a Lazy so that no query runs until pendingUpdateSubject is first read. The
     * subject then holds its single value for every later observer.
     */
    private val pendingUpdateLazy: Lazy<SingleSubject<ValueHolder<PendingUpdate>>> = lazy {
        SingleSubject.create<ValueHolder<PendingUpdate>>()
            .also { subject ->
                val updateInfoSingle = when(installerType) {
                    Installer.InstallerType.GOOGLE_PLAY ->
                        googleUpdateInfoSource
                    Installer.InstallerType.HUAWEI_APP_GALLERY ->
                        huaweiUpdateInfoSource
                    Installer.InstallerType.OTHER ->
                        googleUpdateInfoSource ?: huaweiUpdateInfoSource
                }?.queryUpdateInfo()
                    ?.map { ValueHolder(it) }
                    ?.onErrorReturn { ValueHolder(null) }
                    ?: Single.just(ValueHolder<UpdateInfo?>(null))

                // Waits for both the server config, preferring the cache, and the update info. If
                // the config fails, the error handler below emits instead.
                Single.zip(
                    appConfigProvider.getServerConfigResource().retrieveCurrentData(NetworkResource.Source.PREFER_CACHE),
                    updateInfoSingle,
                    { appServerConfig, updateInfo -> appServerConfig to updateInfo.value }
                )
                    .subscribe({ (appServerConfig, updateInfo) ->
                        // If we have pending update with its API cause,
                        // there's no reason to do further checks
                        if (invalidApiVersion) {
                            subject.onSuccess(
                                ValueHolder(
                                    PendingUpdate(
                                        PendingUpdate.Cause.INVALID_API_VERSION_ERROR,
                                        PendingUpdate.Necessity.REQUIRED,
                                        null
                                    )
                                )
                            )
                            return@subscribe
                        }

                        val requiredMinVersion = appServerConfig.appMinVersion
                        val currentVersion = currentVersionCode

                        // For example, appMinVersion 120 with installed 118 gives a REQUIRED
                        // update without looking at store info at all.
                        if (requiredMinVersion > currentVersion) {
                            subject.onSuccess(
                                ValueHolder(
                                    PendingUpdate(
                                        PendingUpdate.Cause.LOWER_THAN_CRITICAL_MIN_VERSION,
                                        PendingUpdate.Necessity.REQUIRED,
                                        null
                                    )
                                )
                            )
                        } else {
                            Logger.debugTagged("Autoupdate", "Update info: $updateInfo")
                            // An optional update needs a store versionCode above the installed one
                            // and a staleness of at least minVersionStalenessDays. With a 7-day
                            // minimum, stalenessDays 3 gives false and 7 gives true; a null
                            // updateInfo or a null versionCode gives false.
                            val isAvailable = updateInfo?.run {
                                val versionCodeGtThanCurrent =
                                    versionCode != null && versionCode!! > currentVersion
                                if (!versionCodeGtThanCurrent) {
                                    false
                                } else {
                                    (stalenessDays < appConfigProvider.clientConfig.minVersionStalenessDays).let {
                                        if (it) {
                                            Logger.debugTagged(
                                                "Autoupdate",
                                                "Min days haven't expired yet (passed $stalenessDays, required ${appConfigProvider.clientConfig.minVersionStalenessDays})"
                                            )
                                            return@run false
                                        }
                                    }
                                    return@run true
                                }
                            } ?: false
                            Logger.debugTagged("Autoupdate", "Is available: $isAvailable")
                            if (isAvailable)
                                subject.onSuccess(
                                    ValueHolder(
                                        PendingUpdate(
                                            PendingUpdate.Cause.NEWER_APP_VERSION_AVAILABLE,
                                            PendingUpdate.Necessity.OPTIONAL,
                                            updateInfo = updateInfo
                                        )
                                    )
                                )
                            else
                                subject.onSuccess(ValueHolder(null))
                        }
                    }, {
                        // When the config query fails, this still reports REQUIRED if an invalid
                        // API version was already flagged, or an empty holder otherwise, so
                        // observers get a value rather than an error.
                        subject.onSuccess(
                            ValueHolder(
                                if (invalidApiVersion) PendingUpdate(
                                    PendingUpdate.Cause.INVALID_API_VERSION_ERROR,
                                    PendingUpdate.Necessity.REQUIRED,
                                    null
                                ) else null
                            )
                        )
                    }).ignore()
            }
    }

    /**
     * Delegates to pendingUpdateLazy, so the first read here creates the subject and starts the
     * query.
     */
    private val pendingUpdateSubject: SingleSubject<ValueHolder<PendingUpdate>> by pendingUpdateLazy

    /**
     * Registering at construction lets invalid API version errors be caught before anyone
     * observes. onDestroy must run to unregister these callbacks from the shared handler.
     */
    init {
        globalErrorHandler.registerLegacyErrorCallback(legacyErrorHandler)
        globalErrorHandler.registerErrorCallback(apiErrorHandler)
    }

    override fun observePendingUpdate(): Observable<ValueHolder<PendingUpdate>> {
        // hide() stops callers from casting back to the subject and emitting into it.
        return pendingUpdateSubject.hide().toObservable()
    }

    override fun shouldPrompt(): Boolean {
        val nowTime = DateTime.now()
        val lastPromptTime = preferences.getLong(PREFERENCE_KEY_LAST_PROMPT, 0)
        val lastSeenVersionCode = preferences.getInt(PREFERENCE_KEY_VERSION_CODE, 0)
        // Prompts if never prompted (the stored 0 default), if the installed version differs from
        // the one recorded, or after more than 240 whole minutes. For example, a last prompt at
        // 10:00 gives false at 14:00 (240 minutes) and true at 14:01.
        return lastPromptTime == 0L
                || lastSeenVersionCode != currentVersionCode
                || Minutes.minutesBetween(DateTime(lastPromptTime), nowTime).minutes > 240
    }

    /**
     * Time and version code are stored together, so an app upgrade makes shouldPrompt true again;
     * apply() writes asynchronously.
     */
    override fun markPrompted() {
        preferences.edit()
            .putLong(PREFERENCE_KEY_LAST_PROMPT, DateTime.now().millis)
            .putInt(PREFERENCE_KEY_VERSION_CODE, currentVersionCode)
            .apply()
    }

    override fun onDestroy() {
        globalErrorHandler.unregisterLegacyErrorCallback(legacyErrorHandler)
        globalErrorHandler.unregisterErrorCallback(apiErrorHandler)
    }

    private fun markInvalidApiVersion() {
        invalidApiVersion = true
    }
}
