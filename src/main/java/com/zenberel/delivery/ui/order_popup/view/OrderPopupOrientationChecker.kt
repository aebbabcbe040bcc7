package com.zenberel.delivery.ui.order_popup.view

import android.content.Context

// Раз в 100 мс проверяет ориентацию экрана и сообщает презентеру о её смене
internal class OrderPopupOrientationChecker(
        private val context: Context,
        private val view: OrderPopupView
) : Runnable {

    /**
     * Polls every 100 ms and calls the presenter only when the orientation differs from the last
     * one seen.
     */
    override fun run() {
        val orientation = context.resources.configuration.orientation
        if (orientation != view.orientation) {
            view.orientation = orientation
            view.presenter?.onOrientationChanged()
        }
        view.mainHandler.postDelayed(this, 100)
    }
}
