package push

/**
 * Whether this push uses the contract-with-tariff-cancelled template
 */
fun PushNotification.isTariffCancelledPush() =
    templateCode == "courierContractWithTariffCancelledPush"
