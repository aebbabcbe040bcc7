/*
 * Contract for app update checks: observe a possibly empty pending update, decide and record
 * prompting, and release resources in onDestroy.
 */
package com.zenberel.delivery.model.autoupdate

import com.zenberel.delivery.model.autoupdate.local.PendingUpdate
import io.reactivex.Observable
import ru.mibetec.base.utils.ValueHolder

interface AutoupdateController {
    fun observePendingUpdate(): Observable<ValueHolder<PendingUpdate>>
    fun shouldPrompt(): Boolean
    fun markPrompted()
    fun onDestroy()
}
