/*
 * Checks the registered-year adapter delegate through a real ListDelegationAdapter. Binding shows
 * the period text and the checked state, and a null state shows as unchecked. Binding alone
 * reports nothing. A toggle reports the year and the new state, and it must use the item bound at
 * the moment of the toggle, not the item from when the holder was created.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import app.ui.binding.GoodsAndServicesTaxFormItemRegisteredBinding
import com.delivery.korea.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.registeredAdapterDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mibetec.base.ui.adapter.AdapterItem

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RegisteredAdapterDelegateTest {

    private val reported = mutableListOf<Pair<Int, Boolean>>()
    private val adapter = ListDelegationAdapter<List<AdapterItem>>(
        registeredAdapterDelegate { item, checked -> reported += item.year to checked })
    /**
     * Item views are inflated into this parent under an AppCompat light theme.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light))

    @Suppress("UNCHECKED_CAST")
    private fun bound(items: List<AdapterItem>, position: Int): AdapterDelegateViewBindingViewHolder<RegisteredItem, GoodsAndServicesTaxFormItemRegisteredBinding> {
        adapter.items = items
        // Creates a holder for the view type at that position and binds it at once, the same two
        // steps RecyclerView performs.
        return (adapter.createViewHolder(parent, adapter.getItemViewType(position))
            as AdapterDelegateViewBindingViewHolder<RegisteredItem, GoodsAndServicesTaxFormItemRegisteredBinding>)
            .also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun bindShowsPeriodAndStateWithoutReportingAChange() {
        val items = listOf<AdapterItem>(RegisteredItem(2021, "2021-22", true), RegisteredItem(2022, "2022-23", null))

        val checked = bound(items, 0)
        val unknown = bound(items, 1)

        assertEquals("2021-22", checked.binding.compat.text.toString())
        assertTrue(checked.binding.compat.isChecked)
        assertFalse(unknown.binding.compat.isChecked)
        // Setting isChecked during bind must not reach the callback, so reported stays empty.
        assertTrue(reported.isEmpty())
    }

    @Test
    fun userToggleReportsTheItemBoundAtThatMoment() {
        val holder = bound(listOf(RegisteredItem(2021, "2021-22", false)), 0)
        // The holder is rebound to a different item, as happens when RecyclerView reuses it for
        // another row.
        adapter.items = listOf(RegisteredItem(2023, "2023-24", false))
        adapter.bindViewHolder(holder, 0)

        holder.binding.compat.isChecked = true

        assertEquals(listOf(2023 to true), reported)
    }
}
