package ru.mibetec.model.vehicle.local;

public interface VehicleModelInfo {

    public String getName();

    /**
     * Tonnage is boxed and may be null. Volume is kept as text.
     */
    public Integer getTonnage();

    public String getVolume();

}
