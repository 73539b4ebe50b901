package app.velsaria;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.d_2;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.f_2;

public interface DeclarationProvider {

    /**
     * Raw Collection, so the element type is not fixed by this interface and callers must cast.
     */
    public abstract Collection getSubPackagesOf(c_2 packageName);

    public abstract d_2 getClassDescriptor(b_2 classId);

    /**
     * Takes a package and a simple name, not a full class id.
     */
    public abstract boolean containsClass(c_2 packageName, f_2 name);
}
