/*
 * Turns accelerometer readings into a two-state device orientation, portrait or landscape, and
 * notifies registered listeners when it changes. Readings arrive only between start and stop:
 * start registers the listener for the default accelerometer, and stop removes it. Each reading
 * first stores the x-axis value for getRotationAngle, then applies the thresholds. The stored
 * orientation is updated, and listeners called, only when the result differs from the current
 * state.
 */
package com.zenberel.delivery.ui.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenberel.utils.ListenerList;

public class OrientationSensor {

    private Orientation orientation = Orientation.PORTRAIT;
    private ListenerList<OrientationListener> listeners = new ListenerList<>();
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Stays 0 until the first reading arrives, which makes getRotationAngle return 0 until then.
     */
    private float sensorX = 0f;

    public OrientationSensor(Context context) {
        sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));

        sensorListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                sensorX = event.values[0];

                // Landscape needs the y-axis below 4.5 in magnitude and the x-axis above 3. For
                // example, x = 8, y = 2 gives LANDSCAPE, while x = 0.5, y = 9.8 takes the outer
                // else branch and gives PORTRAIT.
                if (event.values[1] < 4.5 && event.values[1] > -4.5) {
                    if (Math.abs(event.values[0]) > 3) {
                        if (getOrientation() == Orientation.PORTRAIT)
                            updateOrientation(Orientation.LANDSCAPE);
                    } else {
                        if (getOrientation() == Orientation.LANDSCAPE)
                            updateOrientation(Orientation.PORTRAIT);
                    }
                } else {
                    if (getOrientation() == Orientation.LANDSCAPE)
                        updateOrientation(Orientation.PORTRAIT);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
    }

    private void updateOrientation(Orientation orientation) {
        this.orientation = orientation;
        for (OrientationListener listener : listeners.getAll()) {
            listener.onOrientationChanged(orientation);
        }
    }

    public float getSensorX() {
        return sensorX;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public ListenerList<OrientationListener> getListeners() {
        return listeners;
    }

    /**
     * Uses only the stored x value, so x = 4 with y = 6 returns 90 while getOrientation still
     * reports PORTRAIT; x = -5 returns -90.
     */
    public int getRotationAngle() {
        if (Math.abs(sensorX) < 3)
            return 0;

        if (sensorX > 0)
            return 90;

        return -90;
    }

    public void stop() {
        sensorManager.unregisterListener(sensorListener);
    }

    public void start() {
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public enum Orientation {
        PORTRAIT, LANDSCAPE
    }

    public interface OrientationListener {
        void onOrientationChanged(Orientation orientation);
    }
}
