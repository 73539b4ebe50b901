package app.callback;

/**
 * A block of work with no argument and no result; Kotlin callers pass it as a lambda.
 */
public interface Callback {
   void call();
}
