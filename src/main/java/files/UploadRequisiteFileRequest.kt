package files

import com.google.gson.annotations.SerializedName as c_2

/**
 * One requisite's file, its bytes in Base64.
 */
data class UploadRequisiteFileRequest(
    @c_2("requisite_key") val requisiteKey: String,
    @c_2("file_base64") val content: String
)
