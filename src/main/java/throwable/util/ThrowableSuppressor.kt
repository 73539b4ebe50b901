/*
 * Attaches a suppressed exception through reflection, so it takes effect only where Throwable
 * exposes addSuppressed(Throwable) and does nothing otherwise. Subclasses can override both this
 * and the random source.
 */
package throwable.util

import java.lang.reflect.Method
import kotlin.random.Random

abstract class ThrowableSuppressor {
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Looked up once, on first use, from Throwable's public methods; either field is null when no
     * matching method exists.
     */
    private object SuppressedMethods {
        val getSuppressedMethod: Method?
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods

            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }

            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }

    open fun createRandom(): Random {
        return Random.Default
    }
}
