/*
 * Contract for vehicle data. Synchronous getters return vehicle types, the courier's transport
 * list, the current transport type and a NetworkResource. Rx operations load a vehicle image by
 * id, create a vehicle from its attributes and a bitmap, and delete a vehicle by id.
 */
package ru.mibetec.model.vehicle;

import android.graphics.Bitmap;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.model.vehicle.local.CourierTransportType;
import ru.mibetec.model.vehicle.local.VehicleType;

public interface VehicleRepository {

    List<VehicleType> getVehicleTypes();

    List<CourierTransportType> getVehicles();

    CourierTransportType getTransportType();

    NetworkResource getVehiclesResource();

    Single<Bitmap> loadVehicle(String vehicleId);

    /**
     * Every attribute, including both timer durations, is passed as a String, so any parsing or
     * validation happens in the implementation.
     */
    Completable createVehicle(String photoPath, String transportType, String registrationPlate, String color, String brand, String model, String idleTimerDuration, String busyTimerDuration, Bitmap bitmap);

    Completable deleteVehicle(String vehicleId);
}
