package com.zenberel.delivery.model.help.local

/**
 * An element of the help list (a section or an instruction), ordered by sortOrder.
 */
interface HelpItem {
    val sortOrder: Int
}
