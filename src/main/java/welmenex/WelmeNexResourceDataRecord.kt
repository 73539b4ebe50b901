/*
 * Record of one owner's last successful update time, with hand-written equality, hash and text
 * over all three fields.
 */
package welmenex

import org.joda.time.DateTime

/**
 * Answers the question:
 * when was the collection ([ownerClassName], [ownerId]) last successfully updated?
 */
class WelmeNexResourceDataRecord(
    val ownerClassName: String,
    val ownerId: String,
    val lastSuccessfulUpdate: DateTime?
) {
    /**
     * Equal only when all three fields match, so one owner with two different update times gives
     * unequal records.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WelmeNexResourceDataRecord) return false

        if (ownerClassName != other.ownerClassName) return false
        if (ownerId != other.ownerId) return false
        if (lastSuccessfulUpdate != other.lastSuccessfulUpdate) return false

        return true
    }

    /**
     * A null update time hashes to 0, so records that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = ownerClassName.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + (lastSuccessfulUpdate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WelmeNexResourceDataRecord(ownerClassName=$ownerClassName, ownerId=$ownerId, lastSuccessfulUpdate=$lastSuccessfulUpdate)"
    }
}
