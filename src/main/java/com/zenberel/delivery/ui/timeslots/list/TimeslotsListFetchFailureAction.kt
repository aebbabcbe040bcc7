/*
 * A no-argument callback that asks the fragment's presenter to retry loading.
 */
package com.zenberel.delivery.ui.timeslots.list

private class TimeslotsListFetchFailureAction(
    private val fragment: TimeslotsListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.onRetry()
    }
}
