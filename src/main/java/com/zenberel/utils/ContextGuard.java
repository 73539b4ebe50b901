/*
 * Guards an action by the runtime type of a Context. The mismatch branch logs the actual context,
 * or null, and the required class. It then reports an InvalidParameterException through the
 * logging helper without throwing it.
 */
package com.zenberel.utils;

import android.content.Context;

import java.security.InvalidParameterException;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.logging.LogUtils;

/**
 * Выполняет runnable, только если context является экземпляром требуемого класса;
 * иначе записывает в лог несоответствие контекста.
 */
public abstract class ContextGuard {

    /**
     * A null context fails isInstance, so it always takes the logging branch.
     */
    public static void runIfInstance(Context context, Class target, Runnable runnable) {
        if (target.isInstance(context)) {
            runnable.run();
        } else {
            Log.d("Cannot execute onClick from wrong context");
            if (context != null) {
                Log.d("Context is " + context);
            } else {
                Log.d("Context is null");
            }
            Log.d("But required :" + target);
            LogUtils.logException(new InvalidParameterException("Context is invalid"));
        }
    }
}
