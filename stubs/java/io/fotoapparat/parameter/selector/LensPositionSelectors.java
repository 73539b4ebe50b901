// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.LensPosition;

public class LensPositionSelectors {

    public static SelectorFunction<Collection<LensPosition>, LensPosition> lensPosition(LensPosition position) {
        return Selectors.value(position);
    }
}
