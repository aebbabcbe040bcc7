package app.abandon

class RequestAbandonResponse {
    /**
     * This stays false unless the response sets is_auto_canceled.
     */
    @gb.c_2("is_auto_canceled")
    private var autoCanceled: Boolean = false

    /**
     * Заказ был автоматически отменён
     */
    val isAutoCanceled: Boolean
        get() = autoCanceled
}
