/*
 * Storage operations for interruption records, plus a default whole-set replacement built on clear
 * and insert.
 */
package com.zenberel.delivery.model.order.waiting

interface PaidWaitingInterruptionDao {
    fun insert(items: List<PaidWaitingInterruption>)
    fun update(items: List<PaidWaitingInterruption>)
    fun getInterruptions(): List<PaidWaitingInterruption>
    fun clear()

    /**
     * Clear runs first, so passing an empty list leaves storage empty.
     */
    fun replaceAll(items: List<PaidWaitingInterruption>) {
        clear()
        insert(items)
    }
}
