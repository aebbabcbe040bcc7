/*
 * Checks how RootFlowViewState passes view commands on. Commands given while no view is attached
 * wait, and the next attached view receives them once, in the order they were given. Commands
 * given while a view is attached go to it at once. Neither kind is replayed to a view attached
 * after a detach and destroy.
 */
package com.zenberel.delivery.ui.root

import org.junit.Assert.assertEquals
import org.junit.Test

class RootFlowViewStateTest {

    /**
     * Records each call as one string, so both the order of calls and their arguments can be
     * compared as a single list.
     */
    private class RecordingView : RootFlowView {
        val calls = mutableListOf<String>()

        override fun showGstWarningDialog(title: String, message: String, positiveButton: String, negativeButton: String) {
            calls += "gst $title|$message|$positiveButton|$negativeButton"
        }

        override fun openWaitingPage() {
            calls += "waiting"
        }

        override fun showInviteFriendsDialog() {
            calls += "invite"
        }
    }

    @Test
    fun commandsIssuedWithoutViewRunOnceOnAttachAndNotForARecreatedView() {
        val state = RootFlowViewState()
        state.openWaitingPage()
        state.showGstWarningDialog("T", "M", "Go", "Later")

        val first = RecordingView()
        state.attachView(first)
        // The queued dialog keeps its button order: positive stays positive.
        assertEquals(listOf("waiting", "gst T|M|Go|Later"), first.calls)

        // Detaching and then destroying, followed by attaching a new view, acts out a recreated
        // screen; the new view must get nothing, because both queued commands were already
        // delivered.
        state.detachView(first)
        state.destroyView(first)
        val recreated = RecordingView()
        state.attachView(recreated)
        assertEquals(emptyList<String>(), recreated.calls)
    }

    @Test
    fun attachedViewGetsEachCommandAtOnceAndItIsNotReplayed() {
        val state = RootFlowViewState()
        val view = RecordingView()
        state.attachView(view)
        // The view is already attached, so the dialog reaches it during this call.
        state.showInviteFriendsDialog()
        assertEquals(listOf("invite"), view.calls)

        state.detachView(view)
        state.destroyView(view)
        val recreated = RecordingView()
        state.attachView(recreated)
        assertEquals(emptyList<String>(), recreated.calls)
    }
}
