package ru.mibetec.model.analytics.events

import org.joda.time.DateTime
import ru.mibetec.model.analytics.EventParam

/**
 * Получение пуш-уведомления о новой заявке для показа диалогового окна c
 * информацией по заявке
 */
class OrderPopupPushReceived(
    @EventParam("push_id")
    val popupId: String,

    @EventParam("order_id")
    val orderId: String?,

    @EventParam("order_batch_id")
    val orderBatchId: String?,

    @EventParam("is_popup_received_ontime")
    val isOnTime: Boolean,

    @EventParam("server_sent_time")
    val sentDateTime: DateTime,

    @EventParam("client_received_time")
    val clientReceivedDateTime: DateTime,

    @EventParam("client_sent_answer_time")
    val clientSentAnswerDateTime: DateTime,

    @EventParam("signal_level")
    val signalLevel: Int,

    @EventParam("signal_source")
    val signalSource: Enum<*>,

    @EventParam("battery_level")
    val batteryLevel: Int,

    @EventParam("device_state_datetime")
    val deviceStateDateTime: DateTime
) : Event("order_popup_push_received")
