package flow

/**
 * Told when a child screen of the flow is cancelled.
 */
interface CancelListener {
    fun onCancel()
}
