/*
 * Storage contract for vehicle types and models: bulk insert, bulk delete of each table, and
 * reading all types as nodes.
 */
package ru.mibetec.model.vehicle.local;

import java.util.List;

import org.json.JSONException;

public interface VehicleDao {

    void insertTypes(List types);

    void insertModels(List models);

    List<VehicleTypeNode> getAllTypes() throws JSONException;

    void deleteAllTypes();

    void deleteAllModels();
}
