package functions;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: a Kotlin Function2, so it can be passed wherever Kotlin code takes that function
 * type.
 */
public interface TwoArgFunction<P1, P2, R> extends Function2<P1, P2, R> {
}
