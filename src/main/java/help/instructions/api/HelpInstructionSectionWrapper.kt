/*
 * Groups one help section with its instructions as Gson reads them. Either part may be null.
 */
package help.instructions.api

import com.google.gson.annotations.SerializedName

data class HelpInstructionSectionWrapper(
  @SerializedName("section") val section: HelpSectionDto?,
  @SerializedName("instructions") val instructions: List<HelpInstructionDto>?,
)
