/*
 * Tracks when an event last happened and answers whether a given interval has passed since then.
 * With a session id, the timestamp is loaded from and saved to a preferences file under that key,
 * so it outlives the instance. Without an id the timestamp starts at zero, so the first check
 * passes.
 */
package com.zenberel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class EventThrottle {

    private final long intervalMillis;

    private long lastEventTime;

    private final String key;

    private final SharedPreferences prefs;

    public EventThrottle(Context context, long intervalMills) {
        this(context, intervalMills, null);
    }

    public EventThrottle(Context context, long intervalMills, String sessionId) {
        this.intervalMillis = intervalMills;
        this.key = sessionId;
        this.prefs = context.getSharedPreferences("event_watcher", Context.MODE_PRIVATE);
        if (this.key != null && prefs.contains(this.key)) {
            this.lastEventTime = prefs.getLong(this.key, 0);
        }
    }

    private void persistLastEvent() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, this.lastEventTime);
        editor.commit();
    }

    public boolean isIntervalElapsed() {
        long now = System.currentTimeMillis();
        // Strictly greater: with interval 1000 and last event at 5000, now 6000 gives false and
        // 6001 gives true.
        if (now - lastEventTime > intervalMillis) {
            return true;
        }
        return false;
    }

    public void recordEvent() {
        lastEventTime = System.currentTimeMillis();
        persistLastEvent();
    }
}
