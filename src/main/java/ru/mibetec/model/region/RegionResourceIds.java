package ru.mibetec.model.region;

public abstract class RegionResourceIds {

    /**
     * Not final, so any code can reassign this id at runtime.
     */
    public static int titleRes = 2131821047;
}
