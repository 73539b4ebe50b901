package courier.remote

import com.google.gson.annotations.SerializedName

/**
 * Confirms the account deletion with the code the courier received.
 */
class DeleteAccountRequest(
    @SerializedName("code") val code: String
)
