/*
 * A mutable integer counter that add shifts by a signed delta, with equality, hash and text all
 * based on count alone.
 */
package app.counter

public class DeltaCounter(var count: Int = 0) {

    fun add(delta: Int) {
        count += delta
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeltaCounter) return false

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "DeltaCounter(count=$count)"
    }
}
