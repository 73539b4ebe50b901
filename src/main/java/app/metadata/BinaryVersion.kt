/*
 * Holds a dotted version as integers and compares it with other versions. The first three numbers
 * become major, minor and patch, each -1 when absent. Any later numbers go into tail, which only
 * equals and hashCode use. All comparisons look at the first three numbers alone.
 */
package app.metadata

abstract class BinaryVersion(vararg val numbers: Int) {

    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    val patch: Int = numbers.getOrNull(2) ?: -1

    private val tail: List<Int> =
        if (numbers.size > 3) {
            // A version longer than 1024 numbers makes require throw IllegalArgumentException
            // during construction.
            require(numbers.size <= 1024) {
                "BinaryVersion with length more than 1024 are not supported. " +
                        "Provided length ${numbers.size}."
            }
            numbers.asList().subList(3, numbers.size).toList()
        } else {
            emptyList()
        }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Compares major, then minor, then patch, in that order: 1.4.0 is at least 1.3.9 because
        // minor 4 beats 3 before patch is looked at.
        return when {
            this.major > major -> true
            this.major < major -> false
            this.minor > minor -> true
            this.minor < minor -> false
            else -> this.patch >= patch
        }
    }

    fun isAtLeast(version: BinaryVersion): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        return when {
            this.major < major -> true
            this.major > major -> false
            this.minor < minor -> true
            this.minor > minor -> false
            else -> this.patch <= patch
        }
    }

    /**
     * The javaClass check makes two different subclasses with the same numbers unequal.
     */
    override fun equals(other: Any?) =
        other != null &&
                javaClass == other.javaClass &&
                other is BinaryVersion &&
                major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                tail == other.tail

    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // Major 0 needs an exact minor match. Otherwise the majors must match and this minor may
        // not exceed ours, so 1.2 is compatible with 1.5 but 1.6 is not.
        return if (major == 0) {
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            major == ourVersion.major && minor <= ourVersion.minor
        }
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + tail.hashCode()
        return result
    }

    override fun toString() =
        numbers
            .takeWhile { it != -1 }
            .run { if (isEmpty()) "unknown" else joinToString(".") }

    companion object
}
