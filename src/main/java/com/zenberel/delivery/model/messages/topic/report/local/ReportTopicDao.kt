/*
 * Offers whole-table storage for report topics; ReportTopicListNetworkResource clears the table
 * and inserts each fresh list.
 */
package com.zenberel.delivery.model.messages.topic.report.local

interface ReportTopicDao {
    fun deleteAll()

    fun insert(topics: List<ReportTopic>)

    fun getAll(): List<ReportTopic>
}
