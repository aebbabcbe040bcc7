/*
 * Declares what a waiting-page provider offers. Requisites, state and upload results come out as
 * RxJava streams. Uploads can be run as a Single or a Completable. Plain synchronous calls add
 * requisites, report progress, and reset, submit or clear the cache.
 */
package com.zenberel.delivery.model.waiting_page

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.base.utils.ValueHolder
import app.waitingpage.WaitingPageRequisite as RejectedRequisite
import app.waitingpage.WaitingPageContent

interface WaitingPageProviderContract {
    /**
     * Requisites use the alias RejectedRequisite; the out Any projection lets one list hold
     * requisites of any value type.
     */
    fun observeRequisites(): Observable<List<RejectedRequisite<out Any>>>

    fun addRequisite(requisite: RejectedRequisite<*>)
    fun uploadRequisites(state: WaitingPageState): Single<WaitingPageContent>
    fun startUpload(schedule: List<RejectedRequisite<*>>): Completable
    /**
     * Each upload result arrives wrapped in a ValueHolder for the given state.
     */
    fun observeUploadResult(state: WaitingPageState): Observable<ValueHolder<WaitingPageContent>>
    fun isUploading(): Boolean
    fun observeState(): Observable<WaitingPageState>
    fun reset()
    fun submit()
    fun clearCache()
    fun isComplete(): Boolean
}
