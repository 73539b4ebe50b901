package surge;

/**
 * Told when the surge indicator is pressed (the courier info screen reports it as onFailure, see
 * CourierInfoStoreListener).
 */
public interface SurgeIndicatorListener {

    void onFailure();
}
