package ru.mibetec.model.appconfig.client.local

enum class CheckinLocationCheckType {
    NONE, OPTIONAL, REQUIRED
}
