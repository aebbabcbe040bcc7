/*
 * Builds a HelpProvider around a HelpInstructionsApi created through the given ApiCreator, and
 * returns it as a HelpSource so callers depend only on the interface.
 */
package com.zenberel.delivery.model.help

import help.instructions.api.HelpInstructionsApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import db.access.DaoProvider
import time.Clock

class HelpProviderFactory {

    fun createHelpProvider(apiBuilder: ApiCreator, database: DaoProvider, clock: Clock): HelpSource {
        return HelpProvider(
            apiBuilder.createApi(HelpInstructionsApi::class.java, ApiType.NEW_2_x, tag = "HelpInstructionsApi"),
            database,
            clock
        )
    }

}
