/*
 * Creates the self-employed repository with its own private preferences file taken from the
 * application instance, so its registration flags are kept apart from other stored preferences.
 */
package app.selfemployed

import android.content.Context
import app.network.helpers.ApiCreator
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.AuthorizationManager
import subsidies.SubsidyRepository

internal class SelfEmployedRepositoryFactory {
    fun create(
        apiBuilder: ApiCreator,
        governmentSubsidyProvider: SubsidyRepository,
        manager: AuthorizationManager
    ): SelfEmployedSource {
        // Opened through the application singleton, so DApplication must be initialised before
        // create is called.
        val preferences =
            DApplication.getInstance().getSharedPreferences("self_employed", Context.MODE_PRIVATE)

        return SelfEmployedRepository(apiBuilder, manager, governmentSubsidyProvider, preferences)
    }
}
