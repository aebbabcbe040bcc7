/*
 * Checks how PushNotification reads type, order id, template code and action from a push's string
 * map, and how GlobalPushHandler consults its callbacks in turn. Type strings in lower and upper
 * case both resolve to NotificationType constants, and an unknown type falls back to GENERAL. The
 * handler asks callbacks in the order they were added and returns the first answer that is not
 * NO_ACTION.
 */
package push

import android.app.Application
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract.Action
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract.Callback
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {

    @Test
    fun parsesTypeTemplateOrderAndAction() {
        val push = PushNotification(mapOf("type" to "order_change", "order_id" to "42", "action" to "open"))
        assertEquals(NotificationType.ORDER_CHANGE, push.type)
        assertEquals("42", push.orderId)
        // With no template_code key, templateCode is null.
        assertNull(push.templateCode)
        // A non-empty action marks a screen notification; an empty action, as tested below, does
        // not.
        assertTrue(push.isScreenNotification)

        assertEquals(NotificationType.GENERAL, PushNotification(mapOf("type" to "no_such_type")).type)
        assertFalse(PushNotification(mapOf("type" to "general", "action" to "")).isScreenNotification)
    }

    @Test
    fun suitableOrderTemplateTurnsNewMessagesIntoOrderTaking() {
        // Only type NEW_MESSAGES together with template "courierSuitableOrder" becomes
        // SUITABLE_ORDER_TAKING; another template, or another type with that template, keeps the
        // type as given.
        val taking = PushNotification(mapOf("type" to "NEW_MESSAGES", "template_code" to "courierSuitableOrder"))
        assertEquals(NotificationType.SUITABLE_ORDER_TAKING, taking.type)
        assertEquals("courierSuitableOrder", taking.templateCode)

        val other = PushNotification(mapOf("type" to "NEW_MESSAGES", "template_code" to "courierNews"))
        assertEquals(NotificationType.NEW_MESSAGES, other.type)
        val urgent = PushNotification(mapOf("type" to "URGENT", "template_code" to "courierSuitableOrder"))
        assertEquals(NotificationType.URGENT, urgent.type)
    }

    @Test
    fun globalHandlerStopsAtFirstCallbackThatTakesThePush() {
        val handler = GlobalPushHandler()
        val asked = mutableListOf<String>()
        // b's THROW_AWAY ends the walk, so c is never asked.
        handler.addCallback(Callback { asked += "a"; Action.NO_ACTION })
        handler.addCallback(Callback { asked += "b"; Action.THROW_AWAY })
        handler.addCallback(Callback { asked += "c"; Action.NO_ACTION })

        assertEquals(Action.THROW_AWAY, handler.handlePushNotification(PushNotification(mapOf("type" to "GENERAL"))))
        assertEquals(listOf("a", "b"), asked)
        // With no callbacks at all, even an empty push map yields NO_ACTION.
        assertEquals(Action.NO_ACTION, GlobalPushHandler().handlePushNotification(PushNotification(emptyMap())))
    }
}
