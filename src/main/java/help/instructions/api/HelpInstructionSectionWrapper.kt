package help.instructions.api

import gb.c_2

/**
 * Pairs one section with its instructions; either of them may be null.
 */
data class HelpInstructionSectionWrapper(
  @c_2("section") val section: HelpSectionDto?,
  @c_2("instructions") val instructions: List<HelpInstructionDto>?,
)
