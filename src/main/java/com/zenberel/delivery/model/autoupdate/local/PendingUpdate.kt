/*
 * Holds a pending app update: why it arose, whether installing it is optional or required, and an
 * update result that may be null.
 */
package com.zenberel.delivery.model.autoupdate.local

import app.update.UpdateResult

class PendingUpdate(
    val cause: Cause,
    val necessity: Necessity,
    val updateInfo: UpdateResult?
) {

    enum class Cause {
        INVALID_API_VERSION_ERROR,
        LOWER_THAN_CRITICAL_MIN_VERSION,
        NEWER_APP_VERSION_AVAILABLE
    }

    enum class Necessity {
        OPTIONAL, REQUIRED
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingUpdate) return false

        if (cause != other.cause) return false
        if (necessity != other.necessity) return false
        if (updateInfo != other.updateInfo) return false

        return true
    }

    /**
     * Kept consistent with equals over the same three fields; a null updateInfo adds 0, so only
     * cause and necessity shape that hash.
     */
    override fun hashCode(): Int {
        var result = cause.hashCode()
        result = 31 * result + necessity.hashCode()
        result = 31 * result + (updateInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PendingUpdate(cause=$cause, necessity=$necessity, updateInfo=$updateInfo)"
    }
}
