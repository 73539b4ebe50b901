/*
 * Receives a chosen location as text together with its GeoLocation, or a cancellation.
 */
package app.presenter.views;

import ru.mibetec.base.utils.GeoLocation;

public interface LocationListener {

    void onLocationCancelled();
    void onLocationSelected(String value, GeoLocation geoLocation);

}
