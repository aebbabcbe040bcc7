package ru.mibetec.model.appconfig.client.local

enum class OrderDetailsHeader {
    OLD, NEW, BOTH;

    fun isOldHeaderDisplayed(): Boolean = this == OLD || this == BOTH

    fun isNewHeaderDisplayed(): Boolean = this == NEW || this == BOTH
}
