/*
 * Checks that TagInfoViewState passes each command straight to an attached view. For a view
 * attached later, it replays only the latest call of each command, so the second item list
 * replaces the first.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mibetec.base.ui.adapter.AdapterItem

class TagInfoViewStateTest {

    private class RecordingView : TagInfoView {
        val calls = mutableListOf<String>()

        override fun showButtonText(text: String) {
            calls += "button $text"
        }

        override fun showItems(items: List<AdapterItem>) {
            // The cast assumes every item passed to showItems is a TagInfoItem; only the item
            // names are recorded.
            calls += "items " + items.joinToString { (it as TagInfoItem).name }
        }
    }

    @Test
    fun onlyTheLatestCallOfEachCommandIsReplayedToANewView() {
        val state = TagInfoViewState()
        val first = RecordingView()
        state.attachView(first)
        state.showButtonText("Got it")
        state.showItems(listOf(TagInfoItem("A", "#FF0000", "a")))
        state.showItems(listOf(TagInfoItem("B", "#00FF00", "b")))
        assertEquals(listOf("button Got it", "items A", "items B"), first.calls)

        state.detachView(first)
        state.destroyView(first)
        val recreated = RecordingView()
        state.attachView(recreated)
        // The recreated view gets the button text and then only list B; list A, which was
        // superseded, is not replayed.
        assertEquals(listOf("button Got it", "items B"), recreated.calls)
    }
}
