package app.velsaria;

import kotlin.reflect.jvm.internal.impl.name.c_2;

public abstract class PlatformDependentNames {

    /**
     * Built once at class load. Every call returns this same instance.
     */
    private static final c_2 platformDependentName = new c_2("kotlin.internal.PlatformDependent");

    public static final c_2 getPlatformDependentName() {
        return platformDependentName;
    }
}
