package com.zenberel.delivery.model.help

import com.zenberel.delivery.model.help.local.HelpItem
import com.zenberel.delivery.model.help.local.HelpType
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Access to help items per type; fetch methods make a network request, while getCachedHelp only
 * reads what is already loaded.
 */
interface HelpSource {

    /**
     * Performs network request to fetch info non-forcefully.
     */
    fun fetchHelpIfNeeded(type: HelpType): Single<List<HelpItem>>

    /**
     * Performs network request to fetch info forcefully.
     */
    fun fetchHelp(type: HelpType): Single<List<HelpItem>>

    /**
     * Returns cached data if present
     */
    fun getCachedHelp(type: HelpType): List<HelpItem>

    /**
     * Observes instructions changes.
     */
    fun observeHelp(type: HelpType): Observable<List<HelpItem>>
}
