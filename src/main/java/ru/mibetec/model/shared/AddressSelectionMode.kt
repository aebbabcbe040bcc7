/*
 * Two address selection modes: by map or by text search.
 */
package ru.mibetec.model.shared

enum class AddressSelectionMode {
    MAP, TEXT_SEARCH
}
