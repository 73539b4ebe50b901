// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.Size;

public class SizeSelectors {

    /** The size with the most pixels, or null when there is none. */
    public static SelectorFunction<Collection<Size>, Size> biggestSize() {
        return new SelectorFunction<Collection<Size>, Size>() {
            @Override
            public Size select(Collection<Size> sizes) {
                Size biggest = null;
                for (Size size : sizes) {
                    if (biggest == null || (long) size.width * size.height > (long) biggest.width * biggest.height) {
                        biggest = size;
                    }
                }
                return biggest;
            }
        };
    }
}
