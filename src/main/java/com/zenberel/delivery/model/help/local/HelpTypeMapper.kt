/*
 * Converts a HelpType to and from its enum name for Room columns.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.TypeConverter

class HelpTypeMapper {

    @TypeConverter
    fun toName(type: HelpType?): String? {
        return type?.name
    }

    @TypeConverter
    fun fromName(name: String?): HelpType? {
        // An unknown or null name gives null instead of throwing.
        return HelpType.values().find { it.name == name }
    }

}
