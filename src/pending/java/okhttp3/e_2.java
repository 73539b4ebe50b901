package okhttp3;

import okio.Timeout;

/**
 * Extends Cloneable. The nested a_2 builds an e_2 from a y_2.
 */
public interface e_2 extends Cloneable {
    void cancel();

    void i1(f_2 responseCallback);

    a0_2 execute();

    boolean isCanceled();

    y_2 request();

    Timeout timeout();

    interface a_2 {
        e_2 a(y_2 request);
    }
}
