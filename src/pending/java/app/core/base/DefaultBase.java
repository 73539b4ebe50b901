package app.core.base;

/**
 * isEnabled defers to isEnabledByDefault, so subclasses change the default there. Unless
 * overridden, the result is false.
 */
public abstract class DefaultBase extends ContextBase {
    @Override
    public boolean isEnabled() {
        return isEnabledByDefault();
    }

    public boolean isEnabledByDefault() {
        return false;
    }
}
