/*
 * Hosts the timeslot screens and picks the first one from the launching intent, either a deep link
 * or extras written by createIntent. On a fresh creation it reads a timeslot id, a contract id and
 * a day. It then opens details by timeslot, details by contract, the list for that day or the
 * calendar, in that order of priority. On each start it fetches an onboarding not yet viewed for
 * the before-contracts location and shows it as a dialog unless one is already attached.
 * fragmentFor supplies a calendar fragment wired to the same callbacks object.
 */
package com.zenberel.delivery.ui.timeslots

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.model.onboarding.OnboardingRepository
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarCallbacks
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment
import com.zenberel.delivery.ui.timeslots.details.TimeslotKey
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment
import com.zenberel.utils.deepLinkSegments
import com.zenberel.utils.isDeepLinkIntent
import com.zenberel.utils.lastDeepLinkSegment
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.reflect.KClass
import app.log.Logger
import org.joda.time.LocalDate
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.appconfig.AppConfigRepository
import app.base.Schedulers

class TimeslotsActivity : BaseActivity() {
    @Inject
    lateinit var appConfig: AppConfigRepository

    @Inject
    lateinit var onboardingProvider: OnboardingRepository

    override val containerId = R.id.rootView
    /**
     * This one empty callbacks object is shared by the calendar created in onCreate and by
     * fragmentFor. An anonymous object with no members compiles only because every interface
     * member has a default.
     */
    private val calendarCallbacks: TimeslotsCalendarCallbacks = object : TimeslotsCalendarCallbacks {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields are set before the base
        // class, which may restore fragments, runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.timeslots_activity)
        // After recreation the fragment manager restores the existing stack, so building it again
        // would replace or duplicate the restored screens.
        if (savedInstanceState == null) {
            val deepLinkSegments = intent.deepLinkSegments
            // For deep links whose path contains "timeslot" or "timeslots", the last segment is
            // the id, and a non-numeric segment gives null. Otherwise the extra is read with
            // Long.MIN_VALUE as the marker for a missing value.
            val timeslotId = if (intent.isDeepLinkIntent &&
                (deepLinkSegments.contains("timeslot") || deepLinkSegments.contains("timeslots"))
            ) {
                intent.lastDeepLinkSegment?.toLongOrNull()
            } else {
                // createIntent always puts this extra, possibly as null. A null value reads back
                // as the default, so it also ends up as null here.
                intent.getLongExtra(OPEN_TIMESLOT_WITH_ID_EXTRA, Long.MIN_VALUE)
                    .takeIf { it != Long.MIN_VALUE }
            }

            // The same last segment is used, so a link whose path holds both "timeslots" and
            // "contracts" gives both ids the same number, and the timeslot id wins below.
            val contractId = if (intent.isDeepLinkIntent && deepLinkSegments.contains("contracts")) {
                intent.lastDeepLinkSegment?.toLongOrNull()
            } else {
                intent.getLongExtra(OPEN_TIMESLOT_WITH_CONTRACT_ID_EXTRA, Long.MIN_VALUE)
                    .takeIf { it != Long.MIN_VALUE }
            }

            // The last segment must be text that LocalDate.parse accepts. Parse failures become
            // null through runCatching, which falls through to the calendar.
            val deepLinkDate = if (intent.isDeepLinkIntent && deepLinkSegments.contains("calendar")) {
                intent.lastDeepLinkSegment?.let {
                    runCatching { LocalDate.parse(it) }.getOrNull()
                }
            } else {
                intent.getSerializableExtra(LOCAL_DAY_EXTRA) as? LocalDate
            }

            // The first non-null value wins. For example, an intent with both a timeslot id and a
            // day opens timeslot details and ignores the day.
            val fragment =
                timeslotId?.let { id ->
                    TimeslotDetailsFragment.newInstance(TimeslotKey.TimeslotGeoKey(id, null))
                } ?: contractId?.let { id ->
                    TimeslotDetailsFragment.newInstance(TimeslotKey.ContractKey(id))
                } ?: deepLinkDate?.let { day ->
                    TimeslotsListFragment.newInstance(day)
                } ?: run {
                    createCalendarFragment(calendarCallbacks, true)
                }

            // The fragment's class name is used as its back-stack tag.
            replaceFragmentStack(fragment, ScreenAnimation.NONE, fragment::class.qualifiedName)
        }
    }

    override fun onStart() {
        super.onStart()
        // The tag check stops a second dialog from being shown when the activity starts again
        // while one is already showing. A failed fetch is only logged, so no dialog appears.
        if (supportFragmentManager.findFragmentByTag("ONBOARDING") == null) {
            addDisposableOnStop(
                onboardingProvider
                    .fetchNonViewedOnboarding(OnboardingDisplayLocation.BeforeContracts)
                    .observeOn(Schedulers.mainScheduler())
                    .subscribe(
                        { onboarding ->
                            OnboardingDialogFragment.newInstance(onboarding)
                                .show(supportFragmentManager, "ONBOARDING")
                        }
                    ) { e: Throwable ->
                        Logger.errorWithStackTrace(
                            "Failed to display before contract onboarding",
                            e
                        )
                    }
            )
        }
    }

    override fun fragmentFor(cls: KClass<out Fragment>): TimeslotsCalendarFragment? {
        return when (cls) {
            // Only the calendar class is built here, and any other class returns null.
            TimeslotsCalendarFragment::class -> TimeslotsCalendarFragment(calendarCallbacks)
            else -> null
        }
    }

    companion object {
        private const val OPEN_TIMESLOT_WITH_ID_EXTRA = "OPEN_TIMESLOT_WITH_ID_EXTRA"
        private const val OPEN_TIMESLOT_WITH_CONTRACT_ID_EXTRA = "OPEN_TIMESLOT_WITH_CONTRACT_ID_EXTRA"
        private const val LOCAL_DAY_EXTRA = "LOCAL_DAY_EXTRA"

        // Intent

        fun createIntent(
            context: Context,
            initialTimeslotId: Long? = null,
            initialContractId: Long? = null,
            day: LocalDate? = null
        ) = Intent(context, TimeslotsActivity::class.java).apply {
            // All three extras are always put, even when null. onCreate treats a null extra the
            // same as a missing one.
            putExtra(OPEN_TIMESLOT_WITH_ID_EXTRA, initialTimeslotId)
            putExtra(OPEN_TIMESLOT_WITH_CONTRACT_ID_EXTRA, initialContractId)
            putExtra(LOCAL_DAY_EXTRA, day)
        }

        // Navigation

        @JvmStatic
        fun start(context: Context) =
            createIntent(context).let { context.startActivity(it) }

        /**
         * The day is carried in LOCAL_DAY_EXTRA, so the activity opens the list for that day
         * instead of the calendar.
         */
        fun startForDay(context: Context, day: LocalDate) =
            createIntent(context, day = day).let { context.startActivity(it) }

        fun createCalendarFragment(
            parent: TimeslotsCalendarCallbacks,
                   isActivityBarVisible: Boolean
        ): TimeslotsCalendarFragment =
            TimeslotsCalendarFragment.create(parent, isActivityBarVisible)
    }
}
