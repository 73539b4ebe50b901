package app.headers

import okhttp3.Headers
import okio.BufferedSource

/** Reads header lines from [source] until an empty line, within a total size limit. */
class HeaderReader(
    private val source: BufferedSource,
) {
    private var bytesRemaining = HEADER_LIMIT.toLong()

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            // An empty line ends the header block and is not added.
            if (line.isEmpty()) break
            result.add(line)
        }
        return result.build()
    }

    fun readLine(): String {
        val result = source.readUtf8LineStrict(bytesRemaining)
        // Each line's length is subtracted from one budget that is never reset, so the limit
        // applies to all lines together.
        bytesRemaining -= result.length.toLong()
        return result
    }

    companion object {
        /**
         * 256 * 1024 = 262144, the starting budget for one reader.
         */
        private const val HEADER_LIMIT = 256 * 1024
    }
}
