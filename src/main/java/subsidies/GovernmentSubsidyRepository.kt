/*
 * Implements SubsidyRepository with three parts: the subsidy list comes from a network resource
 * over the api, database and clock; the selection flag lives in the injected SharedPreferences;
 * and submitting posts the chosen ids, then on success rewrites the stored rows and schedules a
 * list notification. The api, dao and list resource are created once per instance and shared by
 * these steps.
 */
package subsidies

import android.content.SharedPreferences
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyListNetworkResource
import db.access.DaoProvider
import app.network.helpers.ApiCreator
import io.reactivex.Completable
import ru.mibetec.base.model.network.ApiType
import subsidy.SubsidiesRequest
import subsidy.SubsidyApi
import time.Clock

class GovernmentSubsidyRepository(
    apiBuilder: ApiCreator,
    database: DaoProvider,
    clock: Clock,
    private val preferences: SharedPreferences
) : SubsidyRepository {

    private val api = apiBuilder.createApi(
        SubsidyApi::class.java,
        ApiType.NEW_2_x
    )

    private val subsidyDao = database.getDao(GovernmentSubsidyDao::class.java)

    override val subsidyList = GovernmentSubsidyListNetworkResource(api, database, clock)

    /**
     * Reads false until first set; apply() writes to disk asynchronously, but the in-memory
     * preferences return the new value at once.
     */
    override var isSubsidiesSelected: Boolean
        get() = preferences.getBoolean(SUBSIDIES_SELECTED_KEY, false)
        set(value) {
            preferences.edit().putBoolean(SUBSIDIES_SELECTED_KEY, value).apply()
        }

    override fun submitActiveSubsidies(activeSubsidies: List<GovernmentSubsidy>): Completable {
        // Only ids are sent and kept; for example, submitting subsidies 3 and 7 sends [3, 7].
        val ids = activeSubsidies.map { it.id }
        // ignoreElement drops the reply body, and doOnComplete runs the local update only after
        // the request succeeds, so a failed request leaves the stored flags untouched.
        return api.submitGovernmentSubsidies(SubsidiesRequest(ids))
            .ignoreElement().doOnComplete { updateActiveSubsidies(ids) }
    }

    // Marks the stored subsidies as active or inactive and notifies the list resource.
    private fun updateActiveSubsidies(activeIds: List<Long>) {
        // Every stored row is rewritten: with ids [3, 7], row 3 becomes active and row 5 inactive,
        // and an empty list deactivates all rows.
        subsidyDao.replaceAll(subsidyDao.all.map { it.copy(isActive = activeIds.contains(it.id)) })
        // Called after replaceAll, so any notification follows the rewrite.
        subsidyList.scheduleNotify()
    }

    companion object {
        /**
         * Key of the boolean flag within whichever preferences are injected.
         */
        const val SUBSIDIES_SELECTED_KEY = "subsidies_selected"
    }
}
