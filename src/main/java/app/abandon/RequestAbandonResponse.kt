/*
 * Gson response whose is_auto_canceled flag stays false when the field is absent.
 */
package app.abandon

class RequestAbandonResponse {
    @com.google.gson.annotations.SerializedName("is_auto_canceled")
    private var autoCanceled: Boolean = false

    /**
     * Заказ был автоматически отменён
     */
    val isAutoCanceled: Boolean
        get() = autoCanceled
}
