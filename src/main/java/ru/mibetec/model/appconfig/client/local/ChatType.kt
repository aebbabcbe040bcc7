/*
 * Chat kinds keyed by string label. findByLabel needs an exact, case-sensitive match and otherwise
 * returns null.
 */
package ru.mibetec.model.appconfig.client.local

enum class ChatType(var label: String) {

    INTERCOM("intercom"),

    WEB_FORM("web_form"),

    JIVOSITE("jivosite");

    companion object {
        fun findByLabel(key: String): ChatType? =
            values().find { it.label == key }
    }
}
