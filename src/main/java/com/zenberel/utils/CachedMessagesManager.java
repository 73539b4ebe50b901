/*
 * Keeps JSON-serialized messages in a private SharedPreferences file and purges old ones lazily.
 * The first getInstance call walks every stored entry, parses its date and removes the entries
 * whose calendar-day gap from today exceeds seven. A static flag then skips the purge on later
 * calls. The singleton itself comes from a nested holder class.
 */
package com.zenberel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenberel.delivery.DApplication;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.util.Map;

/**
 * Сообщения старше 7 дней удаляются автоматически
 */
public class CachedMessagesManager {
    /**
     * Resolved once at class load through the application object.
     */
    private static final SharedPreferences prefs = DApplication.getInstance().getSharedPreferences("CACHED_MESSAGES_MANAGER", Context.MODE_PRIVATE);

    private static boolean cleanupPending = true;

    private CachedMessagesManager() {
    }

    private static abstract class InstanceHolder {
        private final static CachedMessagesManager instance= new CachedMessagesManager();
        static CachedMessagesManager getInstance() {
            return instance;
        }
    }

    private static void removeExpiredMessages() {
        final Map<String, ?> existingMessages = prefs.getAll();
        for (String key : existingMessages.keySet()) {
            final String scm = prefs.getString(key, "");
            CachedMessage cachedMessage = new Gson().fromJson(scm, CachedMessage.class);
            final String date = cachedMessage.getDate();
            final DateTime dateTime = new DateTime(date);
            // Compares local dates, not instants, so time of day is ignored: a message dated eight
            // calendar days ago gives 8 and is removed, while one dated seven days ago stays.
            final Days daysBetween = Days.daysBetween(dateTime.toLocalDate(), new DateTime().toLocalDate());
            int days = daysBetween.getDays();
            if (days > 7) {
                prefs.edit().remove(key).apply();
            }
        }
        // Reached only after a full pass; if parsing throws, the flag stays true and the next
        // getInstance retries the purge.
        cleanupPending = false;
    }


    public static CachedMessagesManager getInstance() {
        if (cleanupPending) {
            removeExpiredMessages();
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Removes every key in the file, not only expired ones; apply writes asynchronously.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

    /**
     * Gson target for the stored values; only date is read here.
     */
    private class CachedMessage {
        public String getDate() {
            return date;
        }

        @SerializedName("date")
        private String date;
        @SerializedName("message")
        private String message;
    }
}
