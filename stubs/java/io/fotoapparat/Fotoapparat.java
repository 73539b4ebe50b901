// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.hardware.CameraException;
import io.fotoapparat.result.PhotoResult;

public class Fotoapparat {

    private final FotoapparatBuilder builder;

    Fotoapparat(FotoapparatBuilder builder) {
        this.builder = builder;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public boolean isAvailable() {
        return false;
    }

    public void start() {
        if (builder.cameraErrorCallback != null) {
            builder.cameraErrorCallback.onError(new CameraException("Camera is not available"));
        }
    }

    public void stop() {
    }

    public void autoFocus() {
    }

    public PhotoResult takePicture() {
        return new PhotoResult();
    }
}
