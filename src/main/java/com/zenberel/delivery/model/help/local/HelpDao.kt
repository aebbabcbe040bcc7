/*
 * Stores help sections and instructions, each read, deleted and inserted per help type.
 */
package com.zenberel.delivery.model.help.local

interface HelpDao {
    /**
     * Deleting one type before inserting lets a caller replace that type's content without
     * touching other types.
     */
    fun deleteInstructions(type: HelpType)

    fun deleteSections(type: HelpType)

    fun getInstructions(type: HelpType): List<HelpInstruction>

    fun getSections(type: HelpType): List<HelpSection>

    fun insertInstructions(list: List<HelpInstruction>)

    fun insertSections(list: List<HelpSection>)
}
