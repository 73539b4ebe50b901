package files

import com.google.gson.annotations.SerializedName

/**
 * One requisite's file, its bytes in Base64.
 */
data class UploadRequisiteFileRequest(
    @SerializedName("requisite_key") val requisiteKey: String,
    @SerializedName("file_base64") val content: String
)
