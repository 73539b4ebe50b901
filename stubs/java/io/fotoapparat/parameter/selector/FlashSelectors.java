// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.Flash;

public class FlashSelectors {

    public static SelectorFunction<Collection<Flash>, Flash> off() {
        return Selectors.value(Flash.OFF);
    }

    public static SelectorFunction<Collection<Flash>, Flash> autoFlash() {
        return Selectors.value(Flash.AUTO);
    }

    public static SelectorFunction<Collection<Flash>, Flash> autoRedEye() {
        return Selectors.value(Flash.AUTO_RED_EYE);
    }

    public static SelectorFunction<Collection<Flash>, Flash> torch() {
        return Selectors.value(Flash.TORCH);
    }
}
