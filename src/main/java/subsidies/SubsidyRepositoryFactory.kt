/*
 * Creates a GovernmentSubsidyRepository whose selection flag is stored in the private "subsidies"
 * preferences file of the given context; each call builds a new repository, yet all of them read
 * and write that same file.
 */
package subsidies

import android.content.Context
import db.access.DaoProvider
import app.network.helpers.ApiCreator
import time.Clock

class SubsidyRepositoryFactory {

    fun create(
        apiBuilder: ApiCreator,
        database: DaoProvider,
        clock: Clock,
        context: Context
    ): SubsidyRepository {
        return GovernmentSubsidyRepository(
            apiBuilder,
            database,
            clock,
            context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
        )
    }

    private companion object {
        const val PREFERENCES_KEY = "subsidies"
    }
}
