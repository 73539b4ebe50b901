/*
 * Declares the courier store's three operations: load every CourierWithRelations, insert one, and
 * delete by integer courier id.
 */
package ru.mibetec.model.courier.local;

import java.util.List;

import ru.mibetec.model.courier.local.models.CourierWithRelations;

public abstract class CourierDao {

  public abstract List<CourierWithRelations> loadAll();

  public abstract void insert(CourierWithRelations courierWithRelations);

  public abstract void deleteById(int courierId);

}
