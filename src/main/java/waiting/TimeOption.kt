package waiting

/**
 * The waiting times a courier can pick, one a minute from [from] to [to] inclusive.
 */
class TimeOption(private val from: Int, private val to: Int) : Iterable<Int> {

    override fun iterator(): Iterator<Int> = (from..to).iterator()
}
