/*
 * Singleton that records which announcements a user has read, stores each record in a small SQLite
 * table and reports it to the server with SET_ANNOUNCEMENT_READ. Records are loaded from the
 * database when the enum instance is created and kept in an in-memory list guarded by the instance
 * lock. Each report is sent by an AsyncTask whose result comes back on the main thread. A failure
 * clears the record's task and schedules a resend runnable on the main-thread handler, with a
 * delay that grows by one minute per failure. Records stay in the list and table after success,
 * and their non-null pending task keeps later resend passes from sending them again.
 */
package com.zenberel.delivery.model.announcements;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.User;
import com.zenberel.delivery.model.announcements.local.Announcement;
import com.zenberel.delivery.model.server.ServerApi;

import ru.mibetec.base.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import ru.mibetec.base.model.network.Consts;

/**
 * Manages read announcements.
 * Stores and sends info about read announcements to the server
 */
enum AnnouncementsManager {

    INSTANCE;

    public static AnnouncementsManager getInstance() {
        return INSTANCE;
    }

    private AnnouncementsManager() {
        // Field initializers have already run at this point, so database exists, and the loaded
        // list replaces the empty default.
        reportedAnnouncements = database.loadAll();

        resend = new Runnable() {
            @Override
            public void run() {
                // Locks the manager so reportAnnouncement cannot add to the list while it is
                // iterated; the runnable itself runs on the main thread because the handler posts
                // there.
                synchronized (AnnouncementsManager.this) {
                    for (ReportedAnnouncement report : reportedAnnouncements) {
                        sendReport(report);
                    }
                }
            }
        };
        // Must come after resend is assigned, because scheduleResend posts that runnable. With
        // stored records, a first pass runs one minute later, since backoff starts at 0.
        scheduleResend();
    }

    /**
     * One read-announcement record. userEmail holds the user label, which
     * announcementBelongsToUser matches against either the user's email or phone.
     */
    private static class ReportedAnnouncement {

        ReportedAnnouncement() {
        }

        ReportedAnnouncement(User user, Announcement announcement) {
            userEmail = user.getUserLabel();
            announcementId = Long.toString(announcement.getId());
        }

        String userEmail;
        String announcementId;

        /**
         * Non-null while a send is in flight and after a successful send; only a failure resets
         * it, which makes the record eligible for sending again.
         */
        SendReportTask pendingTask;
    }

    /**
     * Sends one record off the main thread and hands the outcome back to the manager on the main
     * thread.
     */
    private class SendReportTask extends AsyncTask<Void, Void, Boolean> {

        public SendReportTask(ReportedAnnouncement report) {
            this.report = report;
            // Ownership is checked when the task is built, against whoever is logged in at that
            // moment. A record of another user, or any record when no one is logged in, is flagged
            // foreign.
            if (!announcementBelongsToUser(report, AuthorizationManager.getInstance().getCurrentUser())) {
                Logger.warn("Announcement report " + report.announcementId + " belongs to another user");
                foreignUser = true;
            }
        }

        private boolean foreignUser;
        private ReportedAnnouncement report;

        @Override
        protected Boolean doInBackground(Void... params) {
            if (foreignUser) {
                return true; // fake that everything was sent
            }
            Logger.debug("Attempting to send announcement: " + report.announcementId);
            // The boolean from execute decides whether onReportSent or onReportFailed runs.
            return ServerApi.createRequest(
                    Consts.Methods.SET_ANNOUNCEMENT_READ,
                    "announcement_id", report.announcementId
            ).execute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                Logger.debug("Announcement info sent: " + report.announcementId);
                onReportSent(report);
            } else {
                Logger.error("Failed to send announcement info: " + report.announcementId);
                onReportFailed(report);
            }
        }
    }

    /**
     * Version 1 SQLite helper for a two-column text table. Each synchronized method opens the
     * database and closes it before returning.
     */
    private class AnnouncementsDatabase extends SQLiteOpenHelper {

        public AnnouncementsDatabase(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(String.format("create table %s (%s text, %s text)", TABLE_NAME, FIELD_USER, FIELD_ANNOUNCEMENT_ID));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private static final String TABLE_NAME = "announcements";

        private static final String FIELD_USER = "userEmail";
        private static final String FIELD_ANNOUNCEMENT_ID = "announcementId";

        /**
         * Relies on the column order userEmail then announcementId, because loadAll queries with a
         * null projection and this reads by index.
         */
        private ReportedAnnouncement readRecord(Cursor cursor) {
            ReportedAnnouncement info = new ReportedAnnouncement();
            info.userEmail = cursor.getString(0);
            info.announcementId = cursor.getString(1);
            return info;
        }

        public synchronized ArrayList<ReportedAnnouncement> loadAll() {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = null;
            try {
                ArrayList<ReportedAnnouncement> result = new ArrayList<>();
                cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    result.add(readRecord(cursor));
                }
                return result;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) db.close();
            }
        }

        public synchronized void save(ReportedAnnouncement record) {
            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement statement = null;
            try {
                // If binding or execution throws, endTransaction runs without
                // setTransactionSuccessful and rolls the insert back.
                db.beginTransaction();
                statement = db.compileStatement(
                        String.format("INSERT OR REPLACE INTO %s (%s, %s) VALUES (?, ?)", TABLE_NAME, FIELD_USER, FIELD_ANNOUNCEMENT_ID)
                );
                statement.clearBindings();
                statement.bindString(1, record.userEmail);
                statement.bindString(2, record.announcementId);
                statement.execute();
                db.setTransactionSuccessful();
            } finally {
                if (statement != null) statement.close();
                if (db.inTransaction()) db.endTransaction();
                if (db != null) db.close();
            }
        }
    }

    /**
     * A record belongs to the user when its stored label equals either the user's email or phone.
     * TextUtils.equals treats two nulls as equal, and a null user never matches.
     */
    private boolean announcementBelongsToUser(ReportedAnnouncement info, User user) {
        if (user == null)
            return false;

        return TextUtils.equals(user.getEmail(), info.userEmail) ||
                TextUtils.equals(user.getPhone(), info.userEmail);
    }

    /**
     * Sends a report unless one is already pending for it.
     */
    private void sendReport(ReportedAnnouncement report) {
        // Stops a second concurrent send, and also stops records that were already sent from going
        // out again, since success never clears pendingTask.
        if (report.pendingTask != null) return;
        report.pendingTask = new SendReportTask(report);
        report.pendingTask.executeOnExecutor(AppExecutors.getExecutor());
    }

    /**
     * Linear scan that compares the announcement id as a decimal string, the same form the record
     * stores.
     */
    public synchronized boolean isAnnouncementReported(User user, Announcement announcement) {
        for (ReportedAnnouncement report : reportedAnnouncements) {
            if (announcementBelongsToUser(report, user) && report.announcementId.equals(Long.toString(announcement.getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves to the database first, then adds to the list and sends. The record stays even if the
     * send fails, and calling this twice for one announcement adds a second record.
     */
    public synchronized void reportAnnouncement(User user, Announcement announcement) {
        ReportedAnnouncement report = new ReportedAnnouncement(user, announcement);
        database.save(report);
        reportedAnnouncements.add(report);

        sendReport(report);
    }

    /**
     * Success only resets the backoff; the record stays in the list and in the table.
     */
    private synchronized void onReportSent(ReportedAnnouncement info) {
        backoff = 0;
    }

    private synchronized void onReportFailed(ReportedAnnouncement info) {
        // Clearing the task lets the next resend pass pick this record up again.
        info.pendingTask = null;

        scheduleResend();

        // Backoff grows after scheduling, so each failure's delay uses the previous value. The
        // first failure waits 60 s and the second 120 s, and once backoff reaches 30 minutes the
        // delay stays at 31 minutes.
        if (backoff < 30*60*1000) backoff += 60*1000;
    }

    private synchronized void scheduleResend() {
        // With no records nothing is posted. removeCallbacks keeps only one resend pending, so the
        // latest failure's delay replaces any earlier one.
        if (reportedAnnouncements.size() == 0) return;
        mainThreadHandler.removeCallbacks(resend);
        mainThreadHandler.postDelayed(resend, MIN_RESEND_INTERVAL + backoff);
    }

    private static final int MIN_RESEND_INTERVAL = 60 * 1000;

    private long backoff;
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private Runnable resend;

    private List<ReportedAnnouncement> reportedAnnouncements = new ArrayList<>();

    private AnnouncementsDatabase database = new AnnouncementsDatabase(DApplication.getInstance(), "announcements.db");
}
