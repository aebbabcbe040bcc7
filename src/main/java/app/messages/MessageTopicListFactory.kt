/*
 * Builds a MessageTopicListSource backed by the repository, passing through the API creator, DAO
 * provider and clock.
 */
package app.messages

import app.network.helpers.ApiCreator
import db.access.DaoProvider
import time.Clock

class MessageTopicListFactory {
    fun create(
        apiBuilder: ApiCreator,
        database: DaoProvider,
        clock: Clock
    ): MessageTopicListSource =
        MessageTopicListRepository(apiBuilder, database, clock)
}
