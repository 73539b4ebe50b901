package com.zenberel.delivery.localization.money;

/**
 * An amount the courier is shown: money or points.
 */
public abstract class Amount {

    /**
     * The amount with its unit, in short form.
     */
    public abstract String getShortFormatString();

    public abstract boolean isZero();
}
