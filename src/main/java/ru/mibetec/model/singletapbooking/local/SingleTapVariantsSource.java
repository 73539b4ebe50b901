package ru.mibetec.model.singletapbooking.local;

import io.reactivex.Single;

public interface SingleTapVariantsSource {
    /**
     * Raw Single, so the element type is not checked at compile time.
     */
    Single fetchAvailableVariants();
}
