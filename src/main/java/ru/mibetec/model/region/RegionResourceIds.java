package ru.mibetec.model.region;

import com.zenberel.delivery.R;

public abstract class RegionResourceIds {

    /**
     * Not final, so any code can reassign this id at runtime.
     */
    public static int titleRes = 2131821047;

    // Taken from R when the class loads.
    public static int REGIONS = R.raw.regions;
}
