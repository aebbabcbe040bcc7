package ru.mibetec.model.analytics.screens

/**
 * Reports the lowercased constant name, so ProfileAddBankCard becomes profileaddbankcard.
 */
enum class ProfileScreen : Screen {
    ProfileAddBankCard;

    override val screenName get() = name.lowercase()
}
