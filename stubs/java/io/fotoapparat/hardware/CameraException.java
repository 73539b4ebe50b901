// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.hardware;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }
}
