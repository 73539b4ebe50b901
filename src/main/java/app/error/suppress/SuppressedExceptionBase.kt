/*
 * Adds suppressed exceptions through Throwable.addSuppressed when the Android SDK level allows it,
 * and through the base suppressor's fallback otherwise.
 */
package app.error.suppress

import throwable.util.ThrowableSuppressor

internal abstract class SuppressedExceptionBase : ThrowableSuppressor() {

    // An unknown SDK version counts as new enough
    private fun isSdkAtLeast(expected: Int): Boolean {
        return SdkVersion.sdkInt?.let { it >= expected } ?: true
    }

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Throwable.addSuppressed is available from API level 19
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    private object SdkVersion {

        /**
         * Read by reflection so the code also runs off Android, where the missing class makes
         * sdkInt null. Non-positive values are treated as unknown too.
         */
        @JvmField
        val sdkInt: Int? =
            runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
