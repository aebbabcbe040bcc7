package selfemployed

/**
 * Flow presenter told by GovernmentSubsidiesPresenter once the selected subsidies are submitted.
 */
interface SubsidiesCoordinator {
    fun onSubsidiesSubmitted()
}
