/*
 * Records install attributions in a local database and sends one of them to the server at most
 * once per successful run. Two preference flags control the send: "requested" is set by the
 * caller, and "complete" is set only after the server accepts the post. A send starts either at
 * once when requested or three seconds after construction if an earlier request never completed.
 * Storing and the delayed check run on the network scheduler, and the database read runs on the
 * database scheduler.
 */
package ru.mibetec.model.attribution

import android.content.SharedPreferences
import attributionapi.AttributionApi
import attributionapi.AttributionRequest
import app.base.Schedulers
import formatting.ServerDateFormatter
import java.util.concurrent.TimeUnit
import app.log.Logger
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.ignore as noUnsubscribe
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.attribution.local.AttributionDao
import ru.mibetec.model.attribution.local.AttributionSource
import db.access.DaoProvider
import time.Clock

class AttributionProvider(
    private val api: AttributionApi,
    private val clock: Clock,
    private val preferences: SharedPreferences,
    database: DaoProvider
) : AttributionTracker {

    private val dao = database.getDao(AttributionDao::class.java)

    init {
        // Через 3 секунды после создания отправить атрибуцию, если она ожидает отправки.
        Schedulers.networkScheduler.scheduleDirect(
            { submitPendingIfRequested() },
            3,
            TimeUnit.SECONDS
        )
    }

    /**
     * The requested flag is saved first, so if this send fails, the next construction retries it
     * after the delay.
     */
    override fun onAttributionRequested() {
        setAttributionRequested(true)

        // Does nothing if a previous send already completed.
        if (isSubmissionPending()) {
            submitPendingAttribution()
        }
    }

    override fun recordAttribution(attribution: Attribution) {
        Schedulers.networkScheduler.scheduleDirect { storeIfChanged(attribution) }
    }

    private fun submitPendingIfRequested() {
        if (isSubmissionPending()) {
            submitPendingAttribution()
        }
    }

    private fun isSubmissionPending(): Boolean =
        isAttributionRequested() && !isAttributionComplete()

    private fun isAttributionComplete(): Boolean =
        preferences.getBoolean(KEY_ATTRIBUTION_COMPLETE, false)

    private fun isAttributionRequested(): Boolean =
        preferences.getBoolean(KEY_ATTRIBUTION_REQUESTED, false)

    /**
     * Non-organic attributions are always inserted; organic ones only when nothing is stored yet
     * for their source.
     */
    private fun storeIfChanged(attribution: Attribution) {
        val lastStoredAttribution = dao.getByAttributionSource(attribution.attributionSource)
        // Органическая атрибуция не перезаписывает уже сохранённую для того же источника
        if (lastStoredAttribution == null || !attribution.isOrganic()) {
            Logger.debugTagged("Attribution", "Changing attribution: $attribution")
            dao.insert(attribution)
        }
    }

    private fun loadStoredAttribution(): Single<Attribution> {
        return Single.fromCallable { selectAttribution() }
            .subscribeOn(Schedulers.database)
    }

    /**
     * Priority is any record with a referral campaign, then any non-organic one, then the first
     * stored record. With an empty table, an organic UNKNOWN record stamped with the current time
     * is built but not stored.
     */
    private fun selectAttribution(): Attribution {
        val attributions = dao.getAll()
        val bestAttribution =
            attributions.firstOrNull { it.getReferralCampaign() != null }
                ?: attributions.firstOrNull { !it.isOrganic() }
                ?: attributions.getOrNull(0)
                ?: Attribution(
                    attributionSource = AttributionSource.UNKNOWN,
                    mediaSource = "organic",
                    campaign = null,
                    installTime = clock.now()
                )
        return bestAttribution
    }

    private fun setAttributionComplete(value: Boolean) {
        preferences.edit().putBoolean(KEY_ATTRIBUTION_COMPLETE, value).apply()
    }

    private fun setAttributionRequested(value: Boolean) {
        preferences.edit().putBoolean(KEY_ATTRIBUTION_REQUESTED, value).apply()
    }

    private fun postAttributionRequest(attribution: Attribution): Completable {
        // For the referral program, the campaign value is sent as the referral code and the
        // campaign field is left null.
        val (campaign, referralCode) = if (attribution.mediaSource == "referral_program") {
            null to attribution.campaign
        } else {
            attribution.campaign to null
        }
        val request = AttributionRequest(
            installTime = ServerDateFormatter.format(attribution.installTime),
            mediaSource = attribution.mediaSource,
            campaign = campaign,
            referralCode = referralCode
        )
        return api.post(request)
    }

    private fun submitPendingAttribution() {
        // Failures are retried with exponential backoff. If all retries fail, the error is only
        // logged and the complete flag stays false, so a later request or restart tries again.
        loadStoredAttribution()
            .doOnSuccess { Logger.debugTagged("Attribution", "Attempting to submit attribution $it") }
            .flatMapCompletable { postAttributionRequest(it) }
            .retryWhen(ExponentialBackoff(2, 3, TimeUnit.SECONDS))
            .subscribe(
                { onSubmitted() },
                { Logger.errorTaggedWithStackTrace("Attribution", "Failed to submit attribution", it) }
            )
            .noUnsubscribe()
    }

    /**
     * Marking the attribution complete here stops every later delayed check and request from
     * sending it again.
     */
    private fun onSubmitted() {
        Logger.debugTagged("Attribution", "Attribution submitted")
        setAttributionComplete(true)
    }

    companion object {
        private const val KEY_ATTRIBUTION_REQUESTED = "attribution_requested"
        /**
         * These strings are the keys actually stored. Renaming one makes existing installs read
         * the flag as false and send again.
         */
        private const val KEY_ATTRIBUTION_COMPLETE = "attributuion_complete"
    }
}
