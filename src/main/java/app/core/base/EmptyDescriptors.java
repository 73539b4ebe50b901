/*
 * Holds one anonymous UserDataKey, created once when the class loads. Every call to
 * getEmptyInstance returns that same object, so it can serve as a single shared key.
 */
package app.core.base;

public abstract class EmptyDescriptors {
    private static final kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey emptyInstance = new kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey() {
    };

    public static final kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey getEmptyInstance() {
        return emptyInstance;
    }
}
