// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.result;

/** A result that arrives later; without a camera it never arrives. */
public class PendingResult<T> {

    public interface Callback<T> {
        void onResult(T result);
    }

    public void whenAvailable(Callback<T> callback) {
    }
}
