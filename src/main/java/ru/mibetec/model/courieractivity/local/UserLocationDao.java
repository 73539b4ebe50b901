package ru.mibetec.model.courieractivity.local;

import io.reactivex.Single;

import java.util.List;

public interface UserLocationDao {

  /**
   * Single emits one list per subscription, not a stream of later changes.
   */
  Single<List<UserLocation>> getAllUserLocations();

  void insert(UserLocation location);

  void deleteAll(List<UserLocation> locations);

}
