package com.zenberel.delivery.model;

import com.zenberel.delivery.location.LocationConfig;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.logging.Logger;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.utils.JsonUtils;

/**
 * Process-wide location tracking settings, fetched from the server and refreshed every
 * LocationConfig.UPDATE_INTERVAL.
 */
public class CourierActivityTrackingParams extends Updatable {
	
	private static final long serialVersionUID = 7226857225883029077L;

	@Override
	protected long getTimeBetweenUpdates() {
		return LocationConfig.UPDATE_INTERVAL;
	}

	/**
	 * Starts at 0 and grows by one on each update that changed any value. Callers can compare
	 * versions to notice new settings.
	 */
	private long paramsVersion = 0L;

	/**
	 * All settings read 0 until the first successful update sets them.
	 */
	private long maxAllowedAccuracyMeters;
	private long maxAllowedLocationAgeSeconds;
	private long geofencingRegionRadiusMeters;
	private long desiredLocationTrackingIntervalSeconds;
	private long minLocationTrackingIntervalSeconds;
	private long sendCourierActivityIntervalSeconds;
	
	public long getMaxAllowedAccuracyMeters() {
		return maxAllowedAccuracyMeters;
	}

	public long getMaxAllowedLocationAgeSeconds() {
		return maxAllowedLocationAgeSeconds;
	}

	public long getGeofencingRegionRadiusMeters() {
		return geofencingRegionRadiusMeters;
	}

	public long getDesiredLocationTrackingIntervalSeconds() {
		return desiredLocationTrackingIntervalSeconds;
	}

	public long getMinLocationTrackingIntervalSeconds() {
		return minLocationTrackingIntervalSeconds;
	}

	public long getSendCourierActivityIntervalSeconds() {
		return sendCourierActivityIntervalSeconds;
	}
	
	public long getParamsVersion() {
		return paramsVersion;
	}

	private static CourierActivityTrackingParams instance = null;
	/**
	 * Creates the single instance on first use. The class lock keeps two threads from each
	 * creating one.
	 */
	public static CourierActivityTrackingParams getInstance() {
		synchronized (CourierActivityTrackingParams.class) {
			if (instance == null) {
				instance = new CourierActivityTrackingParams();
			}
			return instance;
		}
	}

	@Override
	protected Consts.Errors performUpdate() {
		final ServerResponse response = ServerApi.requestMethod(Consts.Methods.COURIER_ACTIVITY_CONFIG);
		// On a failed response the previous values and version stay as they were.
		if (response.isSuccessful()) {
			try {
				final JSONObject configJson = response.getJson().getJSONObject("config");
				// A key that is missing or null leaves the current value untouched. A value equal
				// to the current one does not count as a change.
				boolean hasChanges = false;

				if (!configJson.isNull("max_allowed_accuracy_meters")) {
					final long newParam = JsonUtils.asLong(configJson.get("max_allowed_accuracy_meters"));
					if (maxAllowedAccuracyMeters != newParam) {
						maxAllowedAccuracyMeters = newParam;
						hasChanges = true;
					}
				}
				if (!configJson.isNull("max_allowed_location_age_seconds")) {
					final long newParam = JsonUtils.asLong(configJson.get("max_allowed_location_age_seconds"));
					if (maxAllowedLocationAgeSeconds != newParam) {
						maxAllowedLocationAgeSeconds = newParam;
						hasChanges = true;
					}
				}
				if (!configJson.isNull("geofencing_region_radius_meters")) {
					final long newParam = JsonUtils.asLong(configJson.get("geofencing_region_radius_meters"));
					if (geofencingRegionRadiusMeters != newParam) {
						geofencingRegionRadiusMeters = newParam;
						hasChanges = true;
					}
				}
				if (!configJson.isNull("desired_location_tracking_interval_seconds")) {
					final long newParam = JsonUtils.asLong(configJson.get("desired_location_tracking_interval_seconds"));
					if (desiredLocationTrackingIntervalSeconds != newParam) {
						desiredLocationTrackingIntervalSeconds = newParam;
						hasChanges = true;
					}
				}
				if (!configJson.isNull("min_location_tracking_interval_seconds")) {
					final long newParam = JsonUtils.asLong(configJson.get("min_location_tracking_interval_seconds"));
					if (minLocationTrackingIntervalSeconds != newParam) {
						minLocationTrackingIntervalSeconds = newParam;
						hasChanges = true;
					}
				}
				// The server key starts with "set_" while the field starts with "send".
				if (!configJson.isNull("set_courier_activity_interval_seconds")) {
					final long newParam = JsonUtils.asLong(configJson.get("set_courier_activity_interval_seconds"));
					if (sendCourierActivityIntervalSeconds != newParam) {
						sendCourierActivityIntervalSeconds = newParam;
						hasChanges = true;
					}
				}
				
				// The version grows once per update however many values changed. For example,
				// three changed fields still add only 1.
				if (hasChanges) {
					paramsVersion++;
				}
				
				// Returns no error. Every failure path returns a Consts.Errors value instead.
				return null;
			} catch (JSONException e) {
				// Values assigned before the parse failure are kept, but the version is not bumped
				// for them.
				e.printStackTrace();
				Logger.logError("Cannot update app config", e);
				Logger.reportError("SERVER: Cannot parse " + CourierActivityTrackingParams.class.getSimpleName(), e);
				return Consts.Errors.UNKNOWN_ERROR;
			}
		} else {
			return response.getError();
		}
	}
}
