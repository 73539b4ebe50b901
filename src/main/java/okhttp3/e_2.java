package okhttp3;

import okio.Timeout;

/**
 * Extends Cloneable. The nested a_2 builds an e_2 from a Request.
 */
public interface e_2 extends Cloneable {
    void cancel();

    void i1(Callback responseCallback);

    Response execute();

    boolean isCanceled();

    Request request();

    Timeout timeout();

    interface a_2 {
        e_2 a(Request request);
    }
}
