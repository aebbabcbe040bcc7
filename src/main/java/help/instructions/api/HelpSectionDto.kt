/*
 * Gson model of a help section's id and name, both nullable.
 */
package help.instructions.api

import com.google.gson.annotations.SerializedName

data class HelpSectionDto(
  @SerializedName("help_instruction_section_id") val id: Long?,
  @SerializedName("local_name") val name: String?,
)
