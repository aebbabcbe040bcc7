/*
 * Names the help content sets; it is Serializable so a value can go wherever Java serialization is
 * required.
 */
package com.zenberel.delivery.model.help.local

import java.io.Serializable

enum class HelpType : Serializable {
    DEFAULT,
    CONTRACTS,
}
