// Stand-in for Fotoapparat 1.x (io.fotoapparat), not served by any registry here; written from this
// app's calls. There is no camera behind it: no camera is available, start() reports a camera error
// and no photo is ever delivered.
package io.fotoapparat.parameter.selector;

public class Selectors {

    /** The first selector that picks something wins. */
    @SafeVarargs
    public static <Input, Output> SelectorFunction<Input, Output> firstAvailable(
            final SelectorFunction<Input, Output>... functions) {
        return new SelectorFunction<Input, Output>() {
            @Override
            public Output select(Input input) {
                for (SelectorFunction<Input, Output> function : functions) {
                    Output output = function.select(input);
                    if (output != null) {
                        return output;
                    }
                }
                return null;
            }
        };
    }

    static <T> SelectorFunction<java.util.Collection<T>, T> value(final T value) {
        return new SelectorFunction<java.util.Collection<T>, T>() {
            @Override
            public T select(java.util.Collection<T> items) {
                return items.contains(value) ? value : null;
            }
        };
    }
}
