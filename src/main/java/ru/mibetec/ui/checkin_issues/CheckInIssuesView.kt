/*
 * Lists the commands the check-in issues presenter sends to its screen; the Moxy strategy on each
 * command decides what is replayed when a view attaches again.
 */
package ru.mibetec.ui.checkin_issues

import checkin.CheckinIssue
import checkin.CheckinStatus

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Methods without their own annotation keep only their latest call for replay.
 */
@AddToEndSingle
interface CheckInIssuesView : MvpView {

    /**
     * lockInput and unlockInput share one tag, so only the latest of the two is kept for replay.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "lockInput")
    fun lockInput()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "lockInput") // Same strategy for unlock
    fun unlockInput()

    fun setLoading(visible: Boolean)

    fun setSubtitle(subtitle: String)

    fun setSubmitText(title: CharSequence)

    /**
     * Show and hide share a tag, so only the latest button state is replayed.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitButton")
    fun showSubmitButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitButton")
    fun hideSubmitButton()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun showSubmitProgress()

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun hideSubmitProgress()

    /**
     * showIssues and showLoadError share the "main" tag, so the issue list and the load error
     * replace each other.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "main")
    fun showIssues(issues: List<CheckinIssue>)

    /**
     * Errors are shown once and are not replayed to a view that attaches again.
     */
    @OneExecution
    fun showError(status: CheckinStatus, title: CharSequence, message: CharSequence)

    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "main")
    fun showLoadError()

    fun showSelectedIssue(issue: CheckinIssue?)

    @OneExecution
    fun showSelectIssueHint()

    fun showInfoTexts(title: CharSequence, message: CharSequence)
}
