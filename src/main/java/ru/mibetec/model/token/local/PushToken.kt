/*
 * A push token value together with its provider type, each type carrying a fixed label.
 */
package ru.mibetec.model.token.local

data class PushToken(
    val token: String,
    val type: Type
) {
    enum class Type(val label: String) {
        FIREBASE("mobile_firebase"),
        HUAWEI("mobile_huawei")
    }
}
