/*
 * Contract for anything that supplies message topics as a NetworkResource holding a list.
 */
package app.messages

import com.zenberel.delivery.model.messages.topic.message.local.MessageTopic
import ru.mibetec.base.model.network_resource.NetworkResource

interface MessageTopicListSource {
    fun getMessages(): NetworkResource<List<MessageTopic>>
}
