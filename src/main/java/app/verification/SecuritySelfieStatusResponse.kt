package app.verification

import com.google.gson.annotations.SerializedName as c_2

/**
 * Private setters keep fields read-only to callers, and both stay null unless populated.
 */
class SecuritySelfieStatusResponse {
    @c_2("verification_status")
    var verificationStatus: String? = null
        private set

    @c_2("attempts_count")
    var attemptsCount: Int? = null
        private set
}
