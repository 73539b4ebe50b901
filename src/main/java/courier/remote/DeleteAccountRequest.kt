package courier.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Confirms the account deletion with the code the courier received.
 */
class DeleteAccountRequest(
    @c_2("code") val code: String
)
