package help.instructions.api

import gb.c_2
import app.network.helpers.ApiResponse

/**
 * The list may be null; sections come grouped inside each wrapper.
 */
data class HelpInstructionServerResponse (
  @c_2("help_instructions") val instructions: List<HelpInstructionSectionWrapper>?,
) : ApiResponse()
