package functions;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments: a Kotlin Function0, so it can be passed wherever Kotlin code takes that function
 * type.
 */
public interface ZeroArgFunction<R> extends Function0<R> {
}
