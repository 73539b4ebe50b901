/*
 * Holds one fixed ByteString, decoded once from a hex literal and returned as the same instance on
 * every call.
 */
package app.core.bytes;

import okio.ByteString;

public abstract class ByteStrings {
    private static final ByteString prefix = ByteString.Companion.decodeHex("000000ffff");

    public static final ByteString getPrefix() {
        return prefix;
    }
}
