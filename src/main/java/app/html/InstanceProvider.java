/*
 * Dagger factory that builds a new HtmlTextFormatter on every get call, while the factory itself
 * is one shared instance created lazily through a nested holder class.
 */
package app.html;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory {

    public static InstanceProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static HtmlTextFormatter createHolder() {
        return new HtmlTextFormatter();
    }

    @Override
    public HtmlTextFormatter get() {
        return createHolder();
    }

    private static abstract class InstanceHolder {

        /**
         * Created when the holder class is first used.
         */
        private static final InstanceProvider instance = new InstanceProvider();

        static InstanceProvider getInstance() {
            return InstanceProvider.InstanceHolder.instance;
        }
    }
}
