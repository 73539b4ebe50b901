/*
 * Keeps a session token in one SharedPreferences file, XOR-masked with a key offset whose value is
 * kept in a second file. The constructor reads both files and unmasks the token when an offset is
 * stored. It also registers itself as the instance getInstance returns, so a store must be built
 * before getInstance is called. Setting token rewrites both files, while clear removes both
 * entries and resets the in-memory state.
 */
package ru.mibetec.base.model.session

import android.content.SharedPreferences
import android.util.Base64
import ru.mibetec.base.model.country.Country
import util.MathUtils

class PreferencesSessionStore(
    private val country: Country,
    private val preferences: SharedPreferences,
    private val secretPreferences: SharedPreferences
) : Session {

    companion object {

        private val sessionKey = CharCodeString(83, 69, 83, 83, 73, 79, 78).value

        private val shiftKey = CharCodeString(
            116, 101, 115, 116, 95, 103,
            114, 111, 117, 112
        ).value

        private val xorKey = CharCodeString(
            82, 69, 80, 76, 65, 67, 69, 95,
            87, 73, 84, 72, 95, 75, 69, 89
        ).value

        private val base64Prefix = CharCodeString(98, 97, 115, 101, 54, 52).value

        fun getInstance(): Session {
            // Throws IllegalStateException until some store has been constructed; each later store
            // replaces the earlier one.
            return checkNotNull(current) {
                """
                Inject ${Companion::class.java.simpleName} at Application.onCreate()
                """.trimIndent()
            }
        }

        private var current: Session? = null
    }

    /**
     * Zero means no offset is stored, and the setter then rewrites even an unchanged token.
     */
    private var shift = 0

    private var session: String?

    private val knownSessions: MutableSet<String> = HashSet()

    override var token: String?
        get() = session
        @Synchronized set(token) {
            // Any token seen since construction or the last clear is ignored, even when it differs
            // from the current one, so switching back to an earlier token has no effect.
            if (token in knownSessions) {
                return
            }
            if (session != token || shift == 0) {
                session = token
                if (token != null) {
                    knownSessions.add(token)
                }
                // Each write picks a new offset; before rounding, Math.random() * 10 + 1 lies
                // between 1 and 11.
                shift = MathUtils.roundToInt(Math.random() * 10 + 1)
                val editor = preferences.edit()
                if (token != null) {
                    // The offset is committed to the second file before the token file is
                    // committed at the end, and the masked token is only readable with that same
                    // offset.
                    editor.putString(sessionKey, encrypt(token, shift))
                    secretPreferences.edit()
                        .putInt(shiftKey, shift)
                        .commit()
                } else {
                    editor.remove(sessionKey)
                    secretPreferences.edit()
                        .remove(shiftKey)
                        .commit()
                }
                editor.commit()
            }
        }

    init {
        current = this
        // Without a stored offset the token is taken exactly as stored, with no unmasking.
        if (secretPreferences.contains(shiftKey)) {
            shift = secretPreferences.getInt(shiftKey, 0)
            session = preferences.getString(sessionKey, null)?.let { decrypt(it, shift) }
        } else {
            shift = 0
            session = preferences.getString(sessionKey, null)
        }
        session?.let(knownSessions::add)
    }

    override fun clear() {
        knownSessions.clear()
        session = null
        shift = 0
        preferences.edit()
            .remove(sessionKey)
            .commit()
        secretPreferences.edit()
            .remove(shiftKey)
            .commit()
    }

    // XORs the bytes with the key starting at the given offset, then Base64-encodes with a prefix.
    private fun encrypt(value: String, shiftValue: Int): String {
        val keyBytes = xorKey.map(Char::toByte).toByteArray()
        // The index is pre-incremented, so with offset 3 and a 16-byte key the first byte uses key
        // byte 4, and later bytes wrap modulo the key size.
        var cypherIndex = shiftValue
        return value
            .toByteArray()
            .map { byte -> (byte.toInt() xor keyBytes[++cypherIndex % keyBytes.size].toInt()).toByte() }
            .toByteArray()
            .let { Base64.encodeToString(it, 0) }
            .let {
                // The prefix marks masked output so decrypt can tell it apart from unprefixed
                // values.
                base64Prefix + it
            }
    }

    // Reverses encrypt; values without the prefix are treated as raw bytes.
    private fun decrypt(value: String, shiftValue: Int): String {
        val keyBytes = xorKey.map(Char::toByte).toByteArray()
        var cypherIndex = shiftValue
        // Uses the same offset and index progression as encrypt, so XORing with the same key bytes
        // restores the original bytes; each byte becomes one char and the result is trimmed.
        return if (value.startsWith(base64Prefix)) {
            value
                .substring(base64Prefix.length)
                .let { Base64.decode(it, 0) }
        } else {
            // Unprefixed values are XORed directly from their own bytes, with no Base64 step.
            value.toByteArray()
        }
            .map { byte -> (byte.toInt() xor keyBytes[++cypherIndex % keyBytes.size].toInt()).toChar() }
            .joinToString(separator = "")
            .trim()
    }
}
