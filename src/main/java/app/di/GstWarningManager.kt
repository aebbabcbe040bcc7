package app.di

import android.content.SharedPreferences
import time.Clock
import com.zenberel.delivery.model.AuthorizationManager
import formatting.ServerDateFormatter
import org.joda.time.DateTime
import org.joda.time.Duration
import registration.requisites.IndiaRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

/**
 * Управляет показом предупреждения о GST для курьеров в Индии.
 *
 * Предупреждение показывается, если статус курьера ещё не известен,
 * либо если курьер отказался, не указал GSTIN и с последнего показа прошло N часов.
 */
class GstWarningManager(
    private val countryProvider: CountryProvider,
    private val appConfigProvider: AppConfigRepository,
    private val manager: AuthorizationManager,
    private val prefs: SharedPreferences,
    private val clock: Clock,
) {

    /**
     * Статус курьера по серверному коду реквизита; UNKNOWN, если курьера или подходящего статуса нет.
     */
    private fun getGstComplianceStatus(): GstComplianceAcknowledgementStatus {
        // A missing courier or a missing requisite both count as UNKNOWN, which triggers the first
        // warning.
        val requisiteValue = manager.courier?.getRequisiteValue(IndiaRequisites.gstComplianceStatus)
            ?: return GstComplianceAcknowledgementStatus.UNKNOWN
        // A server code that matches no status also maps to UNKNOWN.
        return GstComplianceAcknowledgementStatus.values().firstOrNull { it.serverCode == requisiteValue }
            ?: GstComplianceAcknowledgementStatus.UNKNOWN
    }

    /**
     * Возвращает true, если нужно показать диалог с предупреждением о GST правиле для курьера.
     */
    fun shouldShowWarning(): Boolean {
        val country = countryProvider.country
        if (country != Country.IN) return false

        return getGstComplianceStatus() == GstComplianceAcknowledgementStatus.UNKNOWN
    }

    /**
     * Возвращает true, если нужно вновь напомнить курьеру о GST правиле.
     */
    fun isWarningDue(): Boolean {
        val country = countryProvider.country
        if (country != Country.IN) return false

        // Only couriers who rejected get reminders; every other status returns false here.
        if (getGstComplianceStatus() != GstComplianceAcknowledgementStatus.REJECTED) return false

        val gstin = manager.courier?.getRequisiteValue(IndiaRequisites.gstinNumber)
        // Any non-blank GSTIN stops the reminders.
        if (!gstin.isNullOrBlank()) return false

        val now = clock.now()
        // With nothing stored, a year-old default makes the reminder due for any interval up to
        // 8760 hours.
        val defaultLastDisplayTime = now.minusYears(1)

        // A missing or unparsable stored string falls back to the year-old default.
        val lastDisplayTime = prefs.getString("last_warning_display_time", null)?.let {
            runCatching { DateTime.parse(it) }.getOrNull()
        } ?: defaultLastDisplayTime
        val displayInterval = appConfigProvider.clientConfig.gstComplianceWarningDisplayInterval
        // Whole hours, truncated: 5h59m counts as 5. A stored time in the future gives a negative
        // value, so the reminder is not due.
        val elapsed = Duration(lastDisplayTime, clock.now()).standardHours
        return elapsed >= displayInterval.hours
    }

    /**
     * Отмечает, что диалог был показан.
     */
    fun markWarningDisplayed() {
        // This format must parse back with DateTime.parse in isWarningDue, or the reminder will be
        // due on every check.
        prefs.edit()
            .putString("last_warning_display_time", ServerDateFormatter.format(clock.now()))
            .apply()
    }
}
