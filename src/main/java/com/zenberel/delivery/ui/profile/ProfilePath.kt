package com.zenberel.delivery.ui.profile

/**
 * Пути для перехода в экран "Профиль":
 * - при заходе по диплинку
 * - из других мест приложения
 */
sealed class ProfilePath(val link: String) {

    /**
     * "Профиль"
     */
    object Root : ProfilePath("profile")

    object QuarantineId : ProfilePath("profile/id")

    /**
     * "Промокоды"
     */
    object PromoCodes : ProfilePath("profile/promo")

    object Statistics : ProfilePath("profile/statistics")

    object Selfie : ProfilePath("profile/selfie")

    // Кошелек
    interface Wallet {
        object Root : ProfilePath("profile/wallet")
        object Transactions : ProfilePath("profile/wallet/transactions")
    }

    /**
     * Пути для экрана "Настройки"
     */
    sealed interface Settings {
        object Root : ProfilePath("profile/settings")

        class Block(val tag: String) : ProfilePath("profile/settings/$tag") {
            companion object {
                /**
                 * The group stops at the first '/' or '+'. For example, in
                 * "profile/settings/vehicles/add" it captures "vehicles".
                 */
                val regex = "profile/settings/([^/+]+)".toRegex()

                // Точки входа в секцию
                val SBERBANK = Block("sberbank_cod")
                val BANK_CARD = Block("bank_card")
                val VEHICLES = Block("vehicles")
            }
        }

        // Дочерние пути второго уровня

        object AddVehicle : ProfilePath(Block.VEHICLES.link + "/add")
    }

    object SelfEmployed : ProfilePath("profile/self-employed")
}
