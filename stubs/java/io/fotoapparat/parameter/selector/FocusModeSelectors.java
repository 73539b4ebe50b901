// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.parameter.selector;

import java.util.Collection;

import io.fotoapparat.parameter.FocusMode;

public class FocusModeSelectors {

    public static SelectorFunction<Collection<FocusMode>, FocusMode> fixed() {
        return Selectors.value(FocusMode.FIXED);
    }

    public static SelectorFunction<Collection<FocusMode>, FocusMode> infinity() {
        return Selectors.value(FocusMode.INFINITY);
    }

    public static SelectorFunction<Collection<FocusMode>, FocusMode> macro() {
        return Selectors.value(FocusMode.MACRO);
    }

    public static SelectorFunction<Collection<FocusMode>, FocusMode> autoFocus() {
        return Selectors.value(FocusMode.AUTO);
    }

    public static SelectorFunction<Collection<FocusMode>, FocusMode> continuousFocus() {
        return Selectors.value(FocusMode.CONTINUOUS_FOCUS);
    }

    public static SelectorFunction<Collection<FocusMode>, FocusMode> edof() {
        return Selectors.value(FocusMode.EDOF);
    }
}
