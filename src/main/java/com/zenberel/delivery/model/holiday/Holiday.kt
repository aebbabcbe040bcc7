/*
 * Lists the holidays the app can react to; only one is defined.
 */
package com.zenberel.delivery.model.holiday

enum class Holiday {
    NEW_YEAR,
}
