package ru.mibetec.model.appconfig.client.local

enum class MapEngine {
    GOOGLE, KAKAO
}
