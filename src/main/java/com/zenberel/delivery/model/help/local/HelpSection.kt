/*
 * Room entity for one row of client_sections, built by Room from columns or from a server DTO with
 * an order and type assigned while saving. Its instructions list is not a column. It is filled in
 * memory by the code that reads or saves sections.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import help.instructions.api.HelpSectionDto

@Entity(tableName = "client_sections")
class HelpSection(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "order")
    override val sortOrder: Int,

    @TypeConverters(HelpTypeMapper::class)
    @ColumnInfo(name = "type")
    val type: HelpType

) : HelpItem {

    @Ignore
    var instructions: List<HelpInstruction> = emptyList()

    /**
     * Throws a NullPointerException if the DTO lacks an id or a name.
     */
    constructor(
        dto: HelpSectionDto,
        sortOrder: Int,
        type: HelpType
    ) : this(
        dto.id!!,
        dto.name!!,
        sortOrder,
        type
    )

    /**
     * The instructions list is not compared, so equality reflects only the stored row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpSection) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (sortOrder != other.sortOrder) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "HelpSection(id=$id, name=$name, sortOrder=$sortOrder, type=$type)"
    }

}
