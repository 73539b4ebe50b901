package ru.mibetec.base.utils

import java.io.InputStream

object IoUtils {
    /**
     * Reads the whole stream as UTF-8 text. The stream is left open for the caller to close.
     */
    @JvmStatic
    fun readString(inputStream: InputStream): String = inputStream.bufferedReader(Charsets.UTF_8).readText()
}
