/*
 * Stores message topics using only whole-table operations: delete all, insert a list, read all.
 */
package com.zenberel.delivery.model.messages.topic.message.local

interface MessageTopicDao {
    fun deleteAll()

    fun insert(topics: List<MessageTopic>)

    fun getAll(): List<MessageTopic>
}
