package app.velsaria;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class PlatformDependentNames {

    /**
     * Built once at class load. Every call returns this same instance.
     */
    private static final FqName platformDependentName = new FqName("kotlin.internal.PlatformDependent");

    public static final FqName getPlatformDependentName() {
        return platformDependentName;
    }
}
