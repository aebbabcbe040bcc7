package help.instructions.api

import gb.c_2

/**
 * Every field is nullable, so callers must handle a missing id, name or url.
 */
data class HelpInstructionDto(
  @c_2("help_instruction_id") val id: Long?,
  @c_2("local_name") val name: String?,
  @c_2("instruction_url") val url: String?,
)
