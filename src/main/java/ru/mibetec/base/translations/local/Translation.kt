/*
 * Pairs a translation code with its text; DTO text has literal backslash-n sequences turned into
 * line breaks, and null text becomes empty.
 */
package ru.mibetec.base.translations.local

import translations.TranslationDto

data class Translation(val code: String, val value: String) {

    constructor(dto: TranslationDto) : this(dto.code!!, dto.value?.replace("\\n", "\n") ?: "")

}
