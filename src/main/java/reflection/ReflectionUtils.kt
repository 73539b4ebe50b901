/*
 * Each method first checks whether CrashShieldHandler has flagged ReflectionUtils, then makes one
 * reflective call inside two try layers. The inner layer turns the expected miss into null without
 * reporting it. The outer layer reports any other Throwable before returning null. Callers cannot
 * tell a missing member from a suppressed failure, so they must null-check every result.
 */
package reflection

import android.content.Context
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Reflection lookups that return null instead of throwing. Unexpected failures are
 * reported to the crash shield, and every call returns null while this class is marked as crashing.
 */
internal object ReflectionUtils {
    /**
     * Class.forName with one argument initializes the class, so an Error from its static
     * initializer is caught and reported by the outer catch.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun classForName(className: String): Class<*>? =
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            null
        } else {
            try {
                try {
                    Class.forName(className)
                } catch (ex: ClassNotFoundException) {
                    null
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ReflectionUtils::class.java)
                null
            }
        }

    /**
     * ClassLoader.loadClass resolves through the Context's loader and does not initialize the
     * class, unlike classForName.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun loadClassFromContext(context: Context, className: String): Class<*>? =
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            null
        } else {
            try {
                try {
                    context.classLoader.loadClass(className)
                } catch (ex: ClassNotFoundException) {
                    null
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ReflectionUtils::class.java)
                null
            }
        }

    /**
     * getDeclaredMethod finds methods of any visibility declared on clazz itself, but not
     * inherited ones, and parameterTypes must match exactly.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? =
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            null
        } else {
            try {
                try {
                    clazz.getDeclaredMethod(methodName, *parameterTypes)
                } catch (ex: NoSuchMethodException) {
                    null
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ReflectionUtils::class.java)
                null
            }
        }

    /**
     * getMethod finds only public methods, including inherited ones.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun findMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? =
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            null
        } else {
            try {
                try {
                    clazz.getMethod(methodName, *parameterTypes)
                } catch (ex: NoSuchMethodException) {
                    null
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ReflectionUtils::class.java)
                null
            }
        }

    /**
     * A non-null instance that is not a clazz gets a ClassCastException from cast, which is
     * reported. A null instance is passed as is, which suits static methods.
     * InvocationTargetException gives null without a report, so exceptions thrown by the invoked
     * method are swallowed.
     */
    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        instance: Any?,
        vararg args: Any?
    ): Any? =
        if (CrashShieldHandler.isObjectCrashing(ReflectionUtils::class.java)) {
            null
        } else {
            try {
                try {
                    method.invoke(instance?.let { clazz.cast(it) }, *args)
                } catch (ex: IllegalAccessException) {
                    null
                } catch (ex: InvocationTargetException) {
                    null
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, ReflectionUtils::class.java)
                null
            }
        }
}
