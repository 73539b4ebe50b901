package functions;

import kotlin.jvm.functions.Function3;

/**
 * A function of three arguments: a Kotlin Function3, so it can be passed wherever Kotlin code takes that function
 * type.
 */
public interface ThreeArgFunction<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
}
