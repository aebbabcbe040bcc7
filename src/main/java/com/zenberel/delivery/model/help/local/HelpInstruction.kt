/*
 * Room entity for one row of client_instructions, created either by Room from stored columns or
 * from a server DTO plus the section, order and type assigned while saving. The type column is
 * stored by name through HelpTypeMapper. sectionId is null for an instruction that belongs to no
 * section.
 */
package com.zenberel.delivery.model.help.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import help.instructions.api.HelpInstructionDto

@Entity(tableName = "client_instructions")
class HelpInstruction(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "section_id")
    val sectionId: Long?,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "url")
    val url: String,

    @ColumnInfo(name = "order")
    override val sortOrder: Int,

    @TypeConverters(HelpTypeMapper::class)
    @ColumnInfo(name = "type")
    val type: HelpType

) : HelpItem {

    /**
     * Throws a NullPointerException if the DTO lacks an id, a name or a url, because those columns
     * are non-null.
     */
    constructor(
        dto: HelpInstructionDto,
        sectionId: Long?,
        sortOrder: Int,
        type: HelpType
    ) : this(
        dto.id!!,
        sectionId,
        dto.name!!,
        dto.url!!,
        sortOrder,
        type
    )

    /**
     * Compares every column, so two rows with the same id but a different order or url are not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpInstruction) return false

        if (id != other.id) return false
        if (sectionId != other.sectionId) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (sortOrder != other.sortOrder) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null sectionId adds 0 to the hash, matching equals, which treats two null section ids
        // as equal.
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "HelpInstruction(id=$id, sectionId=$sectionId, name=$name, url=$url, sortOrder=$sortOrder, type=$type)"
    }

}
