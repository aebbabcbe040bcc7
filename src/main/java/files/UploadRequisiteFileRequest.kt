package files

import com.google.gson.annotations.SerializedName

/**
 * One requisite file of the courier: the requisite key and the encoded file content.
 */
data class UploadRequisiteFileRequest(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
