/*
 * Top-level reply of the help-instructions request: a nullable list of section groups, extending
 * ApiResponse.
 */
package help.instructions.api

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

data class HelpInstructionServerResponse (
  @SerializedName("help_instructions") val instructions: List<HelpInstructionSectionWrapper>?,
) : ApiResponse()
