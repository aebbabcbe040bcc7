package help.instructions.api

import gb.c_2

/**
 * Both the id and the name are nullable, so callers must handle their absence.
 */
data class HelpSectionDto(
  @c_2("help_instruction_section_id") val id: Long?,
  @c_2("local_name") val name: String?,
)
