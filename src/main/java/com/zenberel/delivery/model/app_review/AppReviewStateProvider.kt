/*
 * Contract for app review state: whether to prompt, the outcomes of a prompt, an observable prompt
 * decision, and a reset.
 */
package com.zenberel.delivery.model.app_review

import io.reactivex.Observable

interface AppReviewStateProvider {
    fun shouldPrompt(): Boolean
    fun onPromptShown()
    fun onReviewDismissed()
    fun onReviewCompleted()
    fun observeShouldPrompt(): Observable<Boolean>
    fun resetState()
}
