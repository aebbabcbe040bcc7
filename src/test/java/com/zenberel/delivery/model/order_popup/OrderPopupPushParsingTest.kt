/*
 * Checks that on-demand and urgent order popups are built from push extras given as a string map.
 * A missing required key throws NullPointerException, while malformed or absent optional values
 * fall back to null or a default. The urgent popup's type is taken from popup_type.
 * assertThrowsNpe runs a block and fails unless it throws that exception.
 */
package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.urgent_popup.local.UrgentOrderPopup
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * Popups built from the extras of order pushes.
 */
class OrderPopupPushParsingTest {

    @Test
    fun onDemandPopupTakesTheIdThatMatchesTheItemType() {
        // Both ids are present, so the item type alone decides which key becomes orderListItemId.
        val extras = mapOf("order_id" to "11", "order_batch_id" to "22", "push_id" to "p")

        assertEquals("11", OnDemandPopup(OrderListItemType.ORDER, extras).orderListItemId)
        assertEquals("22", OnDemandPopup(OrderListItemType.BATCH, extras).orderListItemId)
        // A batch popup without order_batch_id throws even though order_id is there; the next call
        // shows that push_id is required too.
        assertThrowsNpe { OnDemandPopup(OrderListItemType.BATCH, mapOf("order_id" to "11", "push_id" to "p")) }
        assertThrowsNpe { OnDemandPopup(OrderListItemType.ORDER, mapOf("order_id" to "11")) }
    }

    @Test
    fun onDemandPopupFallsBackToDefaultsForAbsentExtras() {
        val popup = OnDemandPopup(OrderListItemType.ORDER, mapOf("order_id" to "1", "push_id" to "p"))

        assertEquals(OrderPopupType.ON_DEMAND, popup.type)
        // With no show_duration_seconds the display lasts 30 seconds, and both templates fall back
        // to empty text.
        assertEquals(Duration.standardSeconds(30), popup.displayDuration)
        assertEquals("", popup.titleTemplate)
        assertEquals("", popup.textTemplate)
        assertNull(popup.rejectionBanRules)
        assertNull(popup.travelTimeToFirstAddress)
        assertNull(popup.displayStart)
        assertFalse(popup.shouldHideDropOffAddressed)
    }

    @Test
    fun onDemandPopupReadsTimesTravelAndHiddenDropOff() {
        val popup = OnDemandPopup(
            OrderListItemType.ORDER,
            mapOf(
                "order_id" to "1",
                "push_id" to "p",
                "show_start_datetime" to "2024-03-01T10:00:00.000Z",
                "show_duration_seconds" to "45",
                "movement_duration_minutes" to "5",
                "should_hide_dropoff_address" to "true",
            ),
        )

        assertTrue(DateTime.parse("2024-03-01T10:00:00.000Z").isEqual(popup.startDateTime))
        assertEquals(Duration.standardSeconds(45), popup.displayDuration)
        // movement_duration_minutes is read as minutes: 5 becomes 300 seconds.
        assertEquals(Seconds.seconds(300), popup.travelTimeToFirstAddress)
        assertTrue(popup.shouldHideDropOffAddressed)
        // Only the exact word counts as true.
        assertFalse(OnDemandPopup(OrderListItemType.ORDER, mapOf("order_id" to "1", "push_id" to "p", "should_hide_dropoff_address" to "yes")).shouldHideDropOffAddressed)
    }

    @Test
    fun onDemandPopupKeepsBanRulesOnlyForAPositiveBan() {
        fun rules(vararg extra: Pair<String, String>) =
            OnDemandPopup(OrderListItemType.ORDER, mapOf("order_id" to "1", "push_id" to "p") + extra).rejectionBanRules

        // When only rejections_left_count is given, the ban lasts two hours and the count of 3 is
        // kept as is.
        assertEquals(Hours.TWO, rules("rejections_left_count" to "3")!!.banDuration)
        assertEquals(3, rules("rejections_left_count" to "3")!!.rejectionsUntilBan)
        // A left count of 0 still keeps the rules; they are dropped only by a ban of 0 hours or a
        // count that is not a number, as the next two lines show.
        assertEquals(Hours.hours(5), rules("rejections_left_count" to "0", "ban_duration_hours" to "5")!!.banDuration)
        assertNull(rules("rejections_left_count" to "3", "ban_duration_hours" to "0"))
        assertNull(rules("rejections_left_count" to "x"))
    }

    @Test
    fun urgentPopupTypeComesFromPopupTypeIgnoringCase() {
        val base = mapOf("order_id" to "1", "popup_id" to "p")

        assertEquals(OrderPopupType.URGENT_TAKE, UrgentOrderPopup(base + ("popup_type" to "take_order")).type)
        // Upper-case ACCEPT_ORDER matches as well, so case is ignored; an unknown value throws
        // IllegalStateException.
        assertEquals(OrderPopupType.URGENT_ACCEPT, UrgentOrderPopup(base + ("popup_type" to "ACCEPT_ORDER")).type)
        try {
            UrgentOrderPopup(base + ("popup_type" to "other"))
            throw AssertionError("unknown popup type accepted")
        } catch (expected: IllegalStateException) {
        }
        // popup_id is required here, just as push_id is for the on-demand popup.
        assertThrowsNpe { UrgentOrderPopup(mapOf("order_id" to "1", "popup_type" to "take_order")) }
    }

    @Test
    fun urgentPopupIsShownFromStartToFinish() {
        val popup = UrgentOrderPopup(
            mapOf(
                "order_id" to "1",
                "popup_id" to "p",
                "popup_type" to "take_order",
                "show_start_datetime" to "2024-03-01T10:00:00.000Z",
                "show_finish_datetime" to "2024-03-01T10:01:30.000Z",
                "movement_duration_minutes" to "soon",
            ),
        )

        // The duration is finish minus start: 10:01:30 minus 10:00:00 is 90 seconds.
        assertEquals(Duration.standardSeconds(90), popup.displayDuration)
        assertEquals(OrderListItemType.ORDER, popup.orderListItemType)
        // A non-numeric minutes value gives null travel time instead of throwing.
        assertNull(popup.travelTimeToFirstAddress)
        assertNull(popup.rejectionBanRules)
    }

    /**
     * If the block returns normally, the AssertionError thrown next is not a NullPointerException,
     * so it escapes the catch and fails the test.
     */
    private fun assertThrowsNpe(block: () -> Unit) {
        try {
            block()
            throw AssertionError("expected NullPointerException")
        } catch (expected: NullPointerException) {
        }
    }
}
