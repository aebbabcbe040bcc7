package com.zenberel.delivery.ui.waiting_page

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState

/** Отображение статуса регистрации курьера */
interface WaitingPageView {

    /**
     * Отобразить статус [WaitingPageState]
     *
     * @param state - отображаемый статус
     */
    fun showState(state: WaitingPageState)

    /**
     * Завершить обновление
     */
    fun hideRefreshing()

    /**
     * Отобразить экран заказов
     */
    fun openOrders()
}
