package app.velsaria;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface DeclarationProvider {

    /**
     * Raw Collection, so the element type is not fixed by this interface and callers must cast.
     */
    public abstract Collection getSubPackagesOf(FqName packageName);

    public abstract ClassDescriptor getClassDescriptor(ClassId classId);

    /**
     * Takes a package and a simple name, not a full class id.
     */
    public abstract boolean containsClass(FqName packageName, Name name);
}
