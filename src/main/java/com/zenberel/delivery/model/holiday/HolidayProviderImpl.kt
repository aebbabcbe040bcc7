/*
 * Decides from the client config and the clock whether the New Year mode window is active, and
 * switches the app's launcher activity aliases to match. isHolidayPeriod is the core check: it
 * rereads the current config on each access, and both currentHoliday and timeUntilNextHoliday
 * build on it. applyAppIcon takes a holiday or null, enables the alias mapped to it (or the
 * default alias), then disables every other known alias through the PackageManager.
 */
package com.zenberel.delivery.model.holiday

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import time.Clock
import org.joda.time.Duration
import org.joda.time.LocalDate
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import config.ApiSettings

class HolidayProviderImpl(
    private val countryProvider: CountryProvider,
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock,
    private val context: Context,
) : HolidayProvider {

    /**
     * Every alias this class manages: one per Holiday value plus the default, which applyAppIcon
     * uses to disable all but the active one.
     */
    private val aliasNames =
        Holiday.values().map { aliasNameFor(it) } + ORDERS_ACTIVITY_DEFAULT_ALIAS_NAME
    private val packageManager: PackageManager
        get() = context.packageManager
    private val isHolidayPeriod: Boolean
        get() {
            val config = appConfigProvider.clientConfig

            // False whenever New Year mode is off in the config, whatever the dates.
            if (!config.isNewYearModeEnabled) {
                return false
            }

            val today = clock.today()

            // When the window crosses the year end, either condition alone is enough, so it matches
            // on both sides of it. For example, with start 12/20 and end 1/10, both Dec 25 and Jan 5
            // match.
            val day = today.monthOfYear * 100 + today.dayOfMonth
            // Dates become month*100+day, so Dec 20 is 1220 and Jan 10 is 110; days stay below
            // 100, so comparing these numbers follows calendar order within one year.
            val start = config.newYearModeStartMonth * 100 + config.newYearModeStartDay
            val end = config.newYearModeEndMonth * 100 + config.newYearModeEndDay
            return if (start <= end) day in start..end else day >= start || day <= end
        }

    override val currentHoliday: Holiday?
        get() {
            return if (isHolidayPeriod) {
                Holiday.NEW_YEAR
            } else {
                null
            }
        }

    override val timeUntilNextHoliday: Duration?
        get() {
            val config = appConfigProvider.clientConfig

            if (!config.isNewYearModeEnabled) {
                return null
            }

            val now = clock.now()
            val today = clock.today()

            // Inside the window the next switch is the end date, outside it the start date; a date
            // already past this year moves to next year, e.g. on Dec 25 with end 1/10, Jan 10 of
            // next year.
            val nextSwitch = if (isHolidayPeriod) {
                LocalDate(today.year, config.newYearModeEndMonth, config.newYearModeEndDay)
                    .let { if (it.isBefore(today)) it.plusYears(1) else it }
            } else {
                LocalDate(today.year, config.newYearModeStartMonth, config.newYearModeStartDay)
                    .let { if (it.isBefore(today)) it.plusYears(1) else it }
            }

            // Measured from now to the start of that day in now's time zone.
            return Duration(now, nextSwitch.toDateTimeAtStartOfDay(now.zone))
        }

    /**
     * Held in memory only; nothing in this class reads or writes it.
     */
    override var lastCheckDate: LocalDate? = null

    override fun currentDate(): LocalDate = clock.today()

    override fun applyAppIcon(holiday: Holiday?) {
        // Holiday icons are only provided in the global build or in Russia and Turkey
        if (!ApiSettings.isGlobalEnabled() &&
            (countryProvider.country != Country.RU) &&
            (countryProvider.country != Country.TR)
        ) {
            return
        }

        // Select alias
        val activeAliasName = holiday?.let { aliasNameFor(it) }
            ?: ORDERS_ACTIVITY_DEFAULT_ALIAS_NAME


        // Enabling first and then disabling the rest means the managed aliases are never all
        // disabled at once between the two steps.
        enableAlias(activeAliasName)

        aliasNames
            .filter { it != activeAliasName }
            .forEach { disableAlias(it) }
    }

    /**
     * Returns true only if it changed the state; an alias that is already disabled is left alone.
     * DONT_KILL_APP asks the system not to kill the app for this change.
     */
    private fun disableAlias(aliasName: String): Boolean {
        val aliasComponent = ComponentName(context, aliasName)

        if (packageManager.getComponentEnabledSetting(aliasComponent) ==
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        ) {
            return false
        }

        packageManager.setComponentEnabledSetting(
            aliasComponent,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )

        return true
    }

    /**
     * An alias still in its manifest default reports COMPONENT_ENABLED_STATE_DEFAULT rather than
     * ENABLED, so it is set explicitly here.
     */
    private fun enableAlias(aliasName: String): Boolean {
        val aliasComponent = ComponentName(context, aliasName)

        if (packageManager.getComponentEnabledSetting(aliasComponent) ==
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        ) {
            return false
        }

        packageManager.setComponentEnabledSetting(
            aliasComponent,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        return true
    }

    private fun aliasNameFor(holiday: Holiday): String {
        // The when must cover every Holiday value, so a new holiday will not compile until it has
        // an alias here.
        return when (holiday) {
            Holiday.NEW_YEAR -> ORDERS_ACTIVITY_NEW_YEAR_ALIAS_NAME
        }
    }

    companion object {
        private const val ORDERS_ACTIVITY_NEW_YEAR_ALIAS_NAME =
            "com.zenberel.delivery.ui.orders.OrdersActivity.NewYear"
        private const val ORDERS_ACTIVITY_DEFAULT_ALIAS_NAME =
            "com.zenberel.delivery.ui.orders.OrdersActivity.Default"
    }
}
