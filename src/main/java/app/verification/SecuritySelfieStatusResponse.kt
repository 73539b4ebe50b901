/*
 * Status response read by Gson; both fields stay null when their keys are absent and cannot be set
 * from outside.
 */
package app.verification

import com.google.gson.annotations.SerializedName

class SecuritySelfieStatusResponse {
    @SerializedName("verification_status")
    var verificationStatus: String? = null
        private set

    @SerializedName("attempts_count")
    var attemptsCount: Int? = null
        private set
}
