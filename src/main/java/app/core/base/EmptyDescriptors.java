package app.core.base;

public abstract class EmptyDescriptors {
    /**
     * One shared instance of an anonymous subclass with no members of its own.
     */
    private static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 emptyInstance = new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3() {
    };

    /**
     * Returns the same instance on every call.
     */
    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 getEmptyInstance() {
        return emptyInstance;
    }
}
