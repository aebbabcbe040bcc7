/*
 * Waits for an order to become active by racing repeated order fetches against incoming push
 * notifications for that order. Whichever source completes first wins and the other is disposed.
 * If neither completes within five seconds, the wait fails with a timeout error.
 */
package com.zenberel.delivery.model.order

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject
import app.log.Logger
import push.PushNotification
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import java.util.concurrent.TimeUnit

// Completes as soon as either the polled order or a push notification reports the order as active
fun OrderRepository.awaitOrderIsActive(id: String): Completable =
		Completable.ambArray(
				awaitOrderIsActiveResponse(id),
				awaitOrderIsActivePushNotification(id))
				.timeout(5000, TimeUnit.MILLISECONDS)

private fun OrderRepository.awaitOrderIsActivePushNotification(orderId: String): Completable {
	val subject = CompletableSubject.create()
	val pushNotificationListener = object : GlobalPushHandlerContract.Callback {
		override fun handlePushNotification(pushNotification: PushNotification): GlobalPushHandlerContract.Action {
			// Pushes for other orders, or pushes without a status extra, are ignored. Every push
			// returns NO_ACTION, whether it matches or not.
			if (pushNotification.orderId == orderId && pushNotification.extras.containsKey("status")) {
				val status = pushNotification.extras["status"]
				// "2" in the push payload means the order is active
				if (status == "2") {
					Logger.debugTagged("AwaitActive", "Received push notification that the order became active")
					subject.onComplete()
				}
			}
			return GlobalPushHandlerContract.Action.NO_ACTION
		}
	}
	// The listener is added on subscribe and removed on completion or disposal, so it only lives
	// while this race is running.
	return subject
			.doOnSubscribe { GlobalPushHandler.getContract().addCallback(pushNotificationListener) }
			.doFinally { GlobalPushHandler.getContract().removeCallback(pushNotificationListener) }
}

/**
 * Fetch failures and non-active statuses both become errors that retryWhen resubscribes to after
 * 500 ms. Polling therefore continues until the order is active or the outer timeout disposes it.
 */
private fun OrderRepository.awaitOrderIsActiveResponse(orderId: String): Completable =
		Single.defer { this.updateOrder(orderId) }
				.subscribeOn(app.base.Schedulers.fixedPoolScheduler)
				.flatMapCompletable { order: Order ->
					if (order.type === Order.Type.ACTIVE) {
						Logger.debugTagged("AwaitActive", "Order became active by http request")
						Completable.complete()
					} else {
						Completable.error(Exception("Order status is " + order.type))
					}
				}
				.retryWhen { it.delay(500, TimeUnit.MILLISECONDS) }
