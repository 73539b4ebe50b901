package fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap
import com.facebook.FacebookSdk

object FensaTix
{
    private var enabled = false

    // Weakly held, so a reported object can still be garbage collected; its entry disappears with
    // it.
    private val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(
        WeakHashMap<Any, Boolean>()
    )

    @JvmStatic
    fun enable()
    {
        enabled = true
    }

    @JvmStatic
    fun report(throwable: Throwable?, o: Any)
    {
        // Until enable() is called, reports are dropped and nothing is recorded.
        if (!enabled) return
        // Recorded even when reporting is off, so isReported still recognises the object.
        reportedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled())
        {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
        // Runs whether or not the report was sent.
        postCrash(throwable)
    }

    // Always false, so postCrash never rethrows on the main thread
    @JvmStatic
    val isEnabled: Boolean
    get() = false

    @JvmStatic
    fun isReported(`object`: Any) = reportedObjects.contains(`object`)

    @JvmStatic
    fun postCrash(e: Throwable?)
    {
        if (isEnabled)
        {
            val handler = Handler(Looper.getMainLooper())
            handler.post(object : Runnable
            {
                override fun run()
                {
                    // The runnable reports itself, so once reported, a later run of it returns
                    // early.
                    if (isReported(this)) return
                    try
                    {
                        throw RuntimeException(e)
                    }
                    catch (t: Throwable)
                    {
                        report(t, this)
                    }
                }
            })
        }
    }
}
