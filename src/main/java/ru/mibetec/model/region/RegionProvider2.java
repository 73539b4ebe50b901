/*
 * Declares a region source that mixes Rx-based fetching, saving and observing of Region lists with
 * synchronous lookups, and also carries the AppSettings and ConfigRepository contracts, so one
 * implementation can serve all three types.
 */
package ru.mibetec.model.region;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import ru.mibetec.model.region.local.Region;

import app.context.ConfigRepository;
import settings.AppSettings;

public interface RegionProvider2 extends AppSettings, ConfigRepository {
    Single<List<Region>> fetchRegions();

    Completable saveRegion(Region region);

    Region getRegionById(int i);

    Observable<List<Region>> observeRegions();

    List<Region> getAllRegions();

    Single<List<Region>> fetchCurrentRegion();

    Region getDefaultRegion();
}
