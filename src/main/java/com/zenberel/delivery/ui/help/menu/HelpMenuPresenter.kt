/*
 * Shows the help menu for one help type as a list of rows and routes taps from that list. On
 * attach it renders the cached help at once, then subscribes to help updates and starts a fetch if
 * one is needed. Each assignment to helpElements rebuilds the rows from fixed extra entries plus
 * sections and instructions. Sections whose ids are in expandedIds also show their instructions.
 * Extra rows are routed by string id, and instructions are opened as PDF or as a generic document
 * depending on their URL.
 */
package com.zenberel.delivery.ui.help.menu

import android.net.Uri
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.LogoutReason
import com.zenberel.delivery.model.help.HelpSource
import com.zenberel.delivery.model.help.local.HelpInstruction
import com.zenberel.delivery.model.help.local.HelpItem
import com.zenberel.delivery.model.help.local.HelpSection
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import app.help.extra.ExtraItem
import help.HelpInstructionViewItem
import app.help.section.HelpSectionViewItem
import config.ApiSettings
import kotlin.properties.Delegates
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.HelpInstructionTap
import ru.mibetec.model.analytics.events.HelpSectionTap

class HelpMenuPresenter(
    private val manager: AuthorizationManager,
    private val helpProvider: HelpSource,
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: StringResources,
    private val type: HelpType
) : BasePresenter<HelpMenuView>() {

    /**
     * Ids carried by the extra rows that renderElements adds; onHelpItemClicked matches on the
     * same constants, so each id must be distinct and both places must change together.
     */
    companion object {
        private const val ABOUT_ID = "ABOUT_ID"
        private const val TEST_UTILS_ID = "TEST_UTILS_ID"
        private const val APP_REPORTS_ID = "APP_REPORTS_ID"
        private const val LOGOUT_ID = "LOGOUT_ID"
        private const val NOTIFICATIONS_ID = "NOTIFICATIONS_ID"
    }

    // Every change of the help elements re-renders the list
    private var helpElements by Delegates.observable(listOf<HelpItem>(), { _, _, new ->
        renderElements(new)
    })
        private set

    /**
     * Ids of the sections shown expanded; the set is kept when new help arrives, so a section
     * stays open if its id is unchanged.
     */
    private var expandedIds = HashSet<Long>()

    /**
     * The cached assignment renders through the delegate, so the view must already be available
     * here; both subscriptions are disposed on detach.
     */
    override fun onViewAttached(view: HelpMenuView) {
        // Show help Immediately
        helpElements = helpProvider.getCachedHelp(type)
        showTopicsTitle()
        // Then observe for data changes and update if needed
        subscribeToData()
        updateDataIfNeeded()
    }

    private fun showTopicsTitle() {
        view?.setTitle(strings.getString(R.string.topics))
    }

    /**
     * Emissions are moved to the main scheduler before assignment, because assigning renders into
     * the view.
     */
    private fun subscribeToData() {
        helpProvider.observeHelp(type)
            .observeOn(app.base.Schedulers.mainScheduler)
            .subscribe { helpElements = it }
            .disposeAfterDetach()
    }

    /**
     * The fetch result is ignored on success, so new data reaches the list only through the
     * observeHelp subscription.
     */
    private fun updateDataIfNeeded() {
        helpProvider.fetchHelpIfNeeded(type)
            .compose(DelayedProgressSingleTransformer(
                { view?.showProgress() },
                { view?.hideProgress() }
            ))
            .observeOn(app.base.Schedulers.mainScheduler)
            .subscribe(
                {},
                { error ->
                    if (helpElements.isEmpty()) {
                        // An error is shown only when no elements are displayed; otherwise the
                        // cached list stays and the failure is silent.
                        if (error is ApiException && error.error.isNetworkError) {
                            view?.showError(strings.getString(R.string.generic_network_error))
                        } else {
                            view?.showError(strings.getString(R.string.generic_unknown_error))
                        }
                    }
                }
            )
            .disposeAfterDetach()
    }

    /**
     * Rows are built in this order: optional dev menu, notifications, help elements in order,
     * reports, about, and an optional logout. For example, with dev menu off, no upload, one
     * section with id 5 holding 2 instructions followed by one instruction, and 5 expanded, the
     * list has 7 rows.
     */
    fun renderElements(helpElements: List<HelpItem>) {
        val items = mutableListOf<AdapterItem>()
        if (ApiSettings.isDevMenuEnabled()) {
            items += ExtraItem(TEST_UTILS_ID, "Dev menu")
        }
        items += ExtraItem(NOTIFICATIONS_ID, strings.getString(R.string.hidden_reason_on_demand_mode_settings))
        helpElements.forEach { element ->
            when (element) {
                is HelpSection -> {
                    val isExpanded = element.id in expandedIds
                    items += HelpSectionViewItem(element, isExpanded)
                    if (isExpanded) {
                        // Instructions nested in an expanded section are built with true, while
                        // top-level instructions use the default.
                        items.addAll(element.instructions.map { instruction ->
                            HelpInstructionViewItem(instruction, true)
                        })
                    }
                }
                is HelpInstruction -> items += HelpInstructionViewItem(element)
                else -> error("Unknown element $element")
            }
        }
        items += ExtraItem(APP_REPORTS_ID, strings.getString(R.string.report_title))
        items += ExtraItem(ABOUT_ID, strings.getString(R.string.about_title))
        // The logout row appears only while isUploading() returns true.
        if (waitingPageProvider.isUploading()) {
            items += ExtraItem(LOGOUT_ID, strings.getString(R.string.logout_button))
        }
        // The whole list is replaced each time: cleared first, then set to a copy of the rows.
        view!!.clearItems()
        view!!.setItems(items.toList())
    }

    fun toggleExpanded(id: Long) {
        // The id must belong to a section in the current elements, or the !! throws.
        val section = helpElements.filterIsInstance<HelpSection>().firstOrNull { it.id == id }!!
        Analytics.logEvent(HelpSectionTap(section.name))
        if (id in expandedIds) {
            expandedIds.remove(id)
        } else {
            expandedIds.add(id)
        }
        // A second toggle of the same id restores the previous state.
        renderElements(helpElements)
    }

    /**
     * Each branch is a nullable view call, hence Unit?; an unknown id throws
     * IllegalStateException.
     */
    fun onHelpItemClicked(extraId: String): Unit? = when (extraId) {
        ABOUT_ID -> view?.openAbout()
        APP_REPORTS_ID -> view?.openAppReports()
        TEST_UTILS_ID -> view?.openTestUtils()
        LOGOUT_ID -> view?.confirmLogout()
        NOTIFICATIONS_ID -> view?.openNotifications()
        else -> error("Unknown help extra: $extraId")
    }

    fun onDocumentClicked(id: Long) {
        // The search covers top-level instructions and those nested in sections, expanded or not;
        // the first match wins, and a missing id throws.
        val instruction = helpElements.flatMap { element ->
            when (element) {
                is HelpInstruction -> listOf(element)
                is HelpSection -> element.instructions
                else -> emptyList()
            }
        }.firstOrNull { it.id == id }!!
        Analytics.logEvent(HelpInstructionTap(instruction.name))
        // Documents that can't be recognized as PDF are opened in the generic document viewer
        try {
            // Uri ignores the query, so "files/guide.PDF?v=1" gives "guide.PDF", which matches
            // ignoring case and opens as PDF; "files/doc" does not match and opens as a document.
            val lastPathSegment = Uri.parse(instruction.url).lastPathSegment
            if (lastPathSegment != null && lastPathSegment.endsWith(".pdf", ignoreCase = true)) {
                view?.openPdf(instruction.url)
            } else {
                view?.openDocument(instruction.name, instruction.url)
            }
        } catch (e: Exception) {
            view?.openDocument(instruction.name, instruction.url)
        }
    }

    /**
     * The session is ended before the view is told, with USER as the reason.
     */
    fun onLogoutClicked() {
        manager.logout(LogoutReason.USER)
        view?.onLoggedOut()
    }

    /**
     * No progress is shown here, but doFinally hides it after both success and error. Errors are
     * always reported, even when items are already displayed.
     */
    fun onRefreshTriggered() {
        helpProvider.fetchHelp(type)
            .observeOn(app.base.Schedulers.mainScheduler)
            .doFinally { view!!.hideProgress() }
            .subscribe(
                {},
                { error ->
                    if (error is ApiException && error.error.isNetworkError) {
                        view!!.showRefreshError(strings.getString(R.string.generic_network_error))
                    } else {
                        view!!.showRefreshError(strings.getString(R.string.generic_unknown_error))
                    }
                }
            )
            .disposeAfterDetach()
    }

}
