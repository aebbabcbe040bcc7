/*
 * Checks two things about SubsidiesAdapter: which view holder it builds for each view type, and
 * how its DiffCallback compares an old item list with a new one.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.app.Application
import android.widget.FrameLayout
import com.delivery.korea.R
import orderbatch.selection.CheckableViewHolder
import orderbatch.selection.ToggleViewHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import subsidyitems.CheckableItem
import subsidyitems.NoSubsidiesItem

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SubsidiesAdapterTest {

    /**
     * Both callbacks do nothing, because these tests only create holders and diff lists and never
     * bind or click an item.
     */
    private val adapter = SubsidiesAdapter({ _, _ -> }, {})
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun viewTypeChoosesTheHolderAndAnUnknownTypeThrows() {
        assertTrue(adapter.onCreateViewHolder(parent, R.id.governmentSubsidyViewItem) is CheckableViewHolder)
        assertTrue(adapter.onCreateViewHolder(parent, R.id.noSubsidiesViewItem) is ToggleViewHolder)
        // A resource id that matches neither item type has to end in IllegalStateException;
        // runCatching turns the throw into a value that can be checked.
        assertTrue(runCatching { adapter.onCreateViewHolder(parent, R.id.profile_logout) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun checkableContentsCompareByIdOnlyAndDifferentClassesNeverMatch() {
        val old = listOf(CheckableItem(1, "a", false), CheckableItem(2, "b", false))
        val new = listOf(CheckableItem(1, "a", true), NoSubsidiesItem("none", false))
        val callback = SubsidiesAdapter.DiffCallback(old, new)

        // Old and new position 0 share id 1 and title "a" and differ only in the checked flag, yet
        // they count as different items with equal contents.
        assertFalse(callback.areItemsTheSame(0, 0))
        assertTrue(callback.areContentsTheSame(0, 0))
        // Old id 2 against new id 1 differs in contents, and old id 2 against the NoSubsidiesItem
        // differs because the two classes differ.
        assertFalse(callback.areContentsTheSame(1, 0))
        assertFalse(callback.areContentsTheSame(1, 1))
    }
}
