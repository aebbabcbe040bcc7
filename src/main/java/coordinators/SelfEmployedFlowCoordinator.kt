package coordinators

/**
 * Lets screens inside the self-employed flow leave it or switch it to the self-employed info screen.
 */
interface SelfEmployedFlowCoordinator {
    fun closeFlow()

    fun openSelfEmployedInfo()
}
