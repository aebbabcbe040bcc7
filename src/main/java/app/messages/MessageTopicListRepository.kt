/*
 * Supplies one network resource of message topics, built once per repository from a topics API
 * client, the database and the clock.
 */
package app.messages

import app.network.helpers.ApiCreator
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicListNetworkResource
import db.access.DaoProvider
import valvoro.MessageTopicsApi
import ru.mibetec.base.model.network.ApiType
import time.Clock

internal class MessageTopicListRepository(
    apiBuilder: ApiCreator,
    database: DaoProvider,
    clock: Clock
) : MessageTopicListSource {
    private val api = apiBuilder.createApi(MessageTopicsApi::class.java, ApiType.NEW_2_x)
    private val messageTopicList =
        MessageTopicListNetworkResource(api, database, clock)

    /**
     * Returns the same resource object on every call, so all callers of one repository share it.
     */
    override fun getMessages(): MessageTopicListNetworkResource = messageTopicList
}
