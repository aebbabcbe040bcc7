/*
 * Builds a courier instruction model from its server DTO, tying it to the owning config id and
 * resolving a known type from its code.
 */
package ru.mibetec.model.appconfig.server.local

import dtos.CourierInstructionDto

/**
 * Объект уровня модели, хранящий одну инструкцию с [type] из [ServerConfig].
 */
data class CourierInstruction(
    val code: String,
    val parentId: Long,
    val contentHtml: String,
    val isImportant: Boolean
) {
    val type: KnownInstructionType? = KnownInstructionType.fromCode(code)

    /**
     * Throws if the DTO lacks a code; missing HTML becomes an empty string and missing importance
     * becomes false.
     */
    constructor(configId: Long, dto: CourierInstructionDto) : this(
        dto.code!!,
        configId,
        dto.contentHtml ?: "",
        dto.isImportant ?: false
    )
}
