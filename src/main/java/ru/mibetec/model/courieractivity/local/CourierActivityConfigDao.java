/*
 * Declares load, insert and clear operations for the stored CourierActivityConfig.
 */
package ru.mibetec.model.courieractivity.local;

public interface CourierActivityConfigDao {

  CourierActivityConfig load();

  void insert(CourierActivityConfig config);

  void deleteAll();

}
