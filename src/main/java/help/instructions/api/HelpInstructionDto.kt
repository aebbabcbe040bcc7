/*
 * Gson model of one help instruction from the server's JSON. All three fields are nullable, so
 * absent keys can come through as null.
 */
package help.instructions.api

import com.google.gson.annotations.SerializedName

data class HelpInstructionDto(
  @SerializedName("help_instruction_id") val id: Long?,
  @SerializedName("local_name") val name: String?,
  @SerializedName("instruction_url") val url: String?,
)
