/*
 * Keeps a per-user queue of courier actions that must reach the server: code, photo, signature and
 * failed-delivery check-ins, plus backpayment and cash-on-delivery photo uploads. Each action is
 * stored in a local SQLite table so it survives restarts, and it stays queued until the server
 * gives a final answer. Each add or send method saves the action with its payload bytes, appends
 * it to the in-memory list and hands it to a single background executor. There, run guards against
 * double sending and calls the subclass's sendToServer. Outcomes are posted back to the main
 * thread: success deletes the row, a critical failure deletes or flags it, and an abort leaves it
 * queued for the 15-minute periodic retry or the next return of connectivity. Listeners and
 * per-action callbacks hear about start, completion and finish, while getCheckinLocation
 * separately decides which device location a check-in may use.
 */
package com.zenberel.delivery.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenberel.delivery.DApplication;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.events.AnalyticsEvent2;
import com.zenberel.delivery.location.LocationProvider;
import com.zenberel.delivery.location.LocationRequester;
import com.zenberel.delivery.model.order.OrderJsonParser;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.utils.SharedDateFormatter;
import com.zenberel.utils.ListenerList;
import com.zenberel.utils.ErrorReporter;
import com.zenberel.utils.GeoUtils;

import io.reactivex.Single;
import ru.mibetec.base.logging.Logger;
import lib.app.base.time.server.DateTimeConverter;
import lib.app.model.config.AbandonConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.model.network.legacy_error.LegacyApiException;
import ru.mibetec.base.utils.InternetConnection;
import ru.mibetec.base.utils.Optional;
import ru.mibetec.model.appconfig.client.local.CheckinLocationCheckType;

public class ActionManager implements InternetConnection.ConnectivityListener {

    /**
     * Column names of the actions table. Their order in the create statement, the query projection
     * and the insert statement fixes the cursor indexes used by readFields and the parameter
     * indexes used by bindFields, so all four must change together.
     */
    private static final String TABLE = "actions";
    private static final String ACTION_ID = "action_id";
    private static final String TYPE = "type";
    private static final String ORDER_ID = "order_id";
    private static final String ADDRESS_ID = "address_id";
    private static final String TIME = "time";
    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "lon";
    private static final String DATA = "data";
    private static final String LOGIC_ERROR = "logic_error";
    private static final String RECIPIENT_POSITION = "recipient_position";
    private static final String RECIPIENT_FULL_NAME = "recipient_full_name";
    private static final String PAID_WAIT_MINUTES = "paid_wait_minutes";
    private static final String ISSUE_ID = "issue_id";

    /**
     * Every outcome handler (onActionFailed, onActionAborted, onActionSucceeded) and every
     * listener notification is posted here, so the list, the table deletes and the callbacks run
     * on the main thread, not on the worker.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread means queued actions are sent one after another in submission order, and
     * no two sendToServer calls ever overlap.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Point ids whose code check-in the server accepted during this manager's lifetime. The worker
     * thread adds to it and isPointCheckedIn reads it, both while holding the list's own lock. It
     * is not persisted, so a new manager starts with it empty.
     */
    private ArrayList<String> checkedInPointIds = new ArrayList<>();
    /**
     * In-memory mirror of the stored actions, excluding rows typed RestaurantCheckin. Entries are
     * added when an action is created and removed on success or on a discarding failure; an
     * aborted action stays here for the next retry.
     */
    private ArrayList<PendingAction> pendingActions = new ArrayList<>();

    // Retries all pending actions and reschedules itself every 15 minutes
    private Runnable periodicSyncRunnable = new Runnable() {
        @Override
        public void run() {
            // With nothing queued it returns before posting itself again, so the 15-minute cycle
            // stops until reloadActions, onConnectivityChanged or onActionAborted start it anew.
            if (pendingActions.size() == 0) return;
            
            // Drops any already-scheduled copy of this runnable, so that several triggers (an
            // abort plus a connectivity change, say) leave only one timer pending instead of
            // stacking several.
            mainHandler.removeCallbacks(this);
            // Every queued action is resubmitted; run returns at once for actions already synced
            // or currently syncing, so resubmitting those only adds a log line.
            for (PendingAction action : pendingActions) {
                executor.execute(action);
            }
            // 15 * 60 * 1000 = 900000 ms, i.e. the next full retry pass in 15 minutes.
            mainHandler.postDelayed(periodicSyncRunnable, 15 * 60 * 1000);
        }
    };

    /**
     * Main-thread handler for a critical failure. It refreshes the user's profile data, then
     * decides whether the action is discarded or kept. Non-code actions are always dropped. A code
     * check-in is dropped only for the five errors below, and otherwise stays queued with its
     * invalid-code flag written to the table.
     */
    private void onActionFailed(PendingAction action, Consts.Errors error) {
        User currentUser = AuthorizationManager.getInstance().getCurrentUser();
        if (currentUser != null)
            currentUser.getCache().getProfileData().update();

        // For INVALID_CODE the sender passes a null error, so discard is false. The row is kept
        // and, since invalidCode is true, later runs of it skip the network call. With
        // CHECKIN_PICTURE_REQUIRED the same check-in is discarded.
        boolean discard = action instanceof CodeCheckin && (error == Consts.Errors.CHECKIN_PICTURE_REQUIRED || error == Consts.Errors.ACTION_DENIED || error == Consts.Errors.INVALID_CHECKIN_METHOD || error == Consts.Errors.INVALID_ISO_DATE_FORMAT || error == Consts.Errors.PHOTO_DOES_NOT_DEPICT_RECEIPT);
        boolean isCodeCheckin = action instanceof CodeCheckin;

        if (!isCodeCheckin || discard) {
            database.deleteAction(action);
            pendingActions.remove(action);
        }

        // Runs even when the row was just deleted; in that case the update matches no row and
        // changes nothing.
        if (isCodeCheckin) {
            database.updateLogicError(action, action.invalidCode);
        }

        // Clearing the callback makes it fire at most once per action object, whatever later
        // retries do.
        if (action.callback != null) {
            action.callback.onError(error);
            action.callback = null;
        }

        for (ActionListener listener : actionListeners.getListeners()) {
            listener.onActionFinished(action.orderId, action.pointId);
        }
    }

    /**
     * The action stays in both the list and the table; only the callback and listeners are told,
     * and a full retry pass is scheduled 15 minutes later.
     */
    private void onActionAborted(PendingAction action) {
        if (action.callback != null) {
            action.callback.onAborted();
            action.callback = null;
        }
        
        for (ActionListener listener : actionListeners.getListeners()) {
            listener.onActionFinished(action.orderId, action.pointId);
        }

        // periodicSyncRunnable removes its own pending posts when it runs, so several aborts in a
        // row still lead to a single pass.
        mainHandler.postDelayed(periodicSyncRunnable, 15 * 60 * 1000);
    }

    /**
     * Main-thread handler for a server-accepted action. The row and list entry are removed before
     * anyone is notified, so listeners that query hasPendingAction or hasPendingCheckin already
     * see the action gone. isRetryable is forwarded unchanged to both the callback and the
     * listeners.
     */
    private void onActionSucceeded(PendingAction action, Order order) {
        User currentUser = AuthorizationManager.getInstance().getCurrentUser();
        if (currentUser != null)
            currentUser.getCache().getProfileData().update();

        database.deleteAction(action);
        pendingActions.remove(action);

        if (action.callback != null) {
            action.callback.onSuccess(action.orderId, action.pointId, order, action.isRetryable());
            action.callback = null;
        }

        for (ActionListener listener : actionListeners.getListeners()) {
            listener.onActionCompleted(action.orderId, action.pointId, order, action.isRetryable());
        }
    }

    /**
     * Called on the worker thread by each sendToServer after a successful response. The current
     * user's label is applied to the raw JSON, and then the "order" object is parsed. If that key
     * is missing or malformed, the stack trace is printed and success is still reported, with a
     * null order.
     */
    private void handleOrderResponse(PendingAction action, JSONObject rawJson) {
        OrderJsonParser.UserLabels.apply(rawJson, AuthorizationManager.getInstance().getCurrentUser().getUserLabel());
        Order order = null;
        try {
            order = Order.getOrder(rawJson.getJSONObject("order"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        action.onSuccess(order);
    }

    /**
     * Opened in the constructor with a per-user file name; every read and write of stored actions
     * goes through it.
     */
    private ActionDatabase database;
    /**
     * Written by onConnectivityChanged and read by each sendToServer on the worker thread. When it
     * is false, sending stops before any request is built and the action is aborted.
     */
    private boolean online;

    /**
     * Chooses the database file. If a file named after the user's email already exists it keeps
     * being used; otherwise the file is named after the database id, so an id of 42 gives
     * actions42.db. It then records the current connectivity, subscribes to changes and loads the
     * stored actions, which also starts the first send pass.
     */
    public ActionManager(User user) 
    {
        if (DApplication.getContext().getDatabasePath("actions" + user.getEmail() + ".db").exists()) {
            database = new ActionDatabase("actions" + user.getEmail() + ".db");
        } else {
            database = new ActionDatabase("actions" + user.getDatabaseId() + ".db");
        }
        Context appContext = DApplication.getContext();
        online = InternetConnection.isInternetAvailable(appContext);
        InternetConnection.addListener(this);
        reloadActions();
    }

    /**
     * Replaces the list with what is stored and runs the sync runnable at once. If any action was
     * loaded, that sends every one and starts the 15-minute cycle.
     */
    private void reloadActions() {
        pendingActions.clear();
        pendingActions.addAll(database.loadActions());
        periodicSyncRunnable.run();
    }

    /**
     * SQLite helper at schema version 5. Each public method is synchronized on the helper and
     * opens and closes the database itself, so calls from the main thread and from the worker are
     * serialized.
     */
    private class ActionDatabase extends SQLiteOpenHelper
    {
        public ActionDatabase(String name) 
        {
            super(DApplication.getContext(), name, null, 5);
        }

        @Override
        public void onCreate(SQLiteDatabase db) 
        {
            // Thirteen columns. action_id is an INTEGER PRIMARY KEY, so it aliases the rowid and
            // the value from executeInsert equals the stored key. The %s placeholders are filled
            // in the order of the format arguments below.
            String s = "";
            s += "create table %s (";
            s += "%s integer PRIMARY KEY, ";
            s += "%s text, ";
            s += "%s text, ";
            s += "%s text, ";
            s += "%s integer, ";
            s += "%s integer, ";
            s += "%s integer, ";
            s += "%s blob, ";
            s += "%s integer, ";
            s += "%s text, ";
            s += "%s text, ";
            s += "%s integer, ";
            s += "%s integer)";
            db.execSQL(String.format(s, 
                    TABLE, ACTION_ID, TYPE, ORDER_ID, ADDRESS_ID, TIME, LATITUDE, LONGITUDE, DATA, LOGIC_ERROR, RECIPIENT_POSITION, RECIPIENT_FULL_NAME, PAID_WAIT_MINUTES, ISSUE_ID));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The blocks use <= rather than ==, so upgrading from an older version runs every
            // later step in turn. From version 2, for example, it adds the two recipient columns,
            // then paid_wait_minutes, then issue_id.
            if (oldVersion <= 1) {
                String s = "ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0";
                db.execSQL(String.format(s, TABLE, LOGIC_ERROR));
            }

            if (oldVersion <= 2) {
                String query = "ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT NULL";
                db.execSQL(String.format(query, TABLE, RECIPIENT_POSITION));
                query = "ALTER TABLE %s ADD COLUMN %s TEXT DEFAULT NULL";
                db.execSQL(String.format(query, TABLE, RECIPIENT_FULL_NAME));
            }

            if (oldVersion <= 3) {
                String query = "ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT NULL";
                db.execSQL(String.format(query, TABLE, PAID_WAIT_MINUTES));
            }

            if (oldVersion <= 4) {
                String query = "ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT NULL";
                db.execSQL(String.format(query, TABLE, ISSUE_ID));
            }
        }

        /**
         * Reads every stored action into a new object, skipping rows typed RestaurantCheckin.
         * readAction has no class for that type and would throw on it. Payload blobs are not
         * loaded here; readActionData fetches them on demand.
         */
        public synchronized List<PendingAction> loadActions() {
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = null;
            try {
                List<PendingAction> actions = new ArrayList<PendingAction>();
                c = db.query(TABLE,
                        new String[] { ACTION_ID, TYPE, ORDER_ID, ADDRESS_ID, TIME, LATITUDE, LONGITUDE, DATA, LOGIC_ERROR, RECIPIENT_POSITION, RECIPIENT_FULL_NAME, PAID_WAIT_MINUTES, ISSUE_ID },
                        "type != 'RestaurantCheckin'", null, null, null, null);
                while (c.moveToNext()) {
                    actions.add(readAction(c));
                }
                return actions;
            } finally {
                if (c != null) {
                    c.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }

        /**
         * The type column holds the simple class name that bindFields wrote, matched here
         * case-insensitively. Any other value throws, which aborts loadActions and therefore the
         * manager's constructor.
         */
        private PendingAction readAction(Cursor c) 
        {
            String type = c.getString(1);
            PendingAction action;
            if (type.equalsIgnoreCase(PlacePhotoCheckin.class.getSimpleName())) {
                action = new PlacePhotoCheckin();
            } else if (type.equalsIgnoreCase(SignatureCheckin.class.getSimpleName())) {
                action = new SignatureCheckin();
            } else if (type.equalsIgnoreCase(BackpaymentAction.class.getSimpleName())) {
                action = new BackpaymentAction();
            } else if (type.equalsIgnoreCase(CodeCheckin.class.getSimpleName())) {
                action = new CodeCheckin();
            } else if (type.equalsIgnoreCase(FailedDeliveryCheckin.class.getSimpleName())) {
                action = new FailedDeliveryCheckin();
            } else if (type.equalsIgnoreCase(CodPaymentPhotoAction.class.getSimpleName())) {
                action = new CodPaymentPhotoAction();
            } else {
                throw new RuntimeException("Unknown class: " + type);
            }
            action.readFields(c);
            return action;
        }

        /**
         * Returns the payload stored for this action: the code bytes for a code check-in, or the
         * JPEG bytes for photo actions. It returns null when the row no longer exists or when the
         * data column is NULL, as it is for a null bitmap or a failed-delivery check-in.
         */
        public synchronized byte[] readActionData(PendingAction action) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = null;
            try {
                c = db.query(TABLE, new String[] { DATA },
                        ACTION_ID + " = " + Long.toString(action.actionId),
                        null, null, null, null);
                if (!c.moveToNext()) {
                    return null;
                }
                if (c.isNull(0)) 
                {
                    return null;
                }
                return c.getBlob(0);
            } 
            finally 
            {
                if (c != null) c.close();
                if (db != null) db.close();
            }
        }

        /**
         * A null bitmap is stored as NULL data. The photo and signature senders then throw
         * NoDataException, and backpayment and COD uploads find null data, so all of them end in a
         * critical failure that deletes the action.
         */
        public synchronized void saveActionWithBitmap(PendingAction action, Bitmap bitmap) 
        {
            byte[] compressed = compressBitmap(bitmap);
            saveAction(action, compressed);
        }

        /**
         * Inserts a new row or replaces an existing one. For a new action, actionId is -1,
         * bindFields leaves parameter 1 unbound (NULL), and SQLite assigns a fresh rowid. That id
         * is written back into actionId, which later deletes, updates and payload reads need, so
         * callers must save before the action runs.
         */
        public synchronized void saveAction(PendingAction action, byte[] data) 
        {
            SQLiteDatabase db = getWritableDatabase();
            try {
                db.beginTransaction();
                SQLiteStatement st = db.compileStatement(
                        String.format("INSERT OR REPLACE INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                TABLE, ACTION_ID, TYPE, ORDER_ID, ADDRESS_ID, TIME, LATITUDE, LONGITUDE, DATA, LOGIC_ERROR, RECIPIENT_POSITION, RECIPIENT_FULL_NAME, PAID_WAIT_MINUTES, ISSUE_ID));
                // A freshly compiled statement; clearing makes any parameter that bindFields skips
                // bind as NULL.
                st.clearBindings();
                action.bindFields(st, data);
                action.actionId = st.executeInsert();
                st.close();
                db.setTransactionSuccessful();
            } 
            finally 
            {
                db.endTransaction();
                if (db != null) db.close();
            }

        }

        public synchronized void updateLogicError(PendingAction action, boolean invalidCode) 
        {
            // Writes 1 or 0 for the flag into the row matching the action's id; the id comes from
            // saveAction or readFields.
            String query = String.format("UPDATE %s SET %s = %s WHERE %s = %s", TABLE, LOGIC_ERROR, invalidCode ? "1" : "0", ACTION_ID, action.actionId);
            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement st = db.compileStatement(query);
            st.executeUpdateDelete();
            st.close();
            db.close();
            
        }

        public synchronized void deleteAction(PendingAction action) 
        {
            SQLiteDatabase db = getWritableDatabase();
            try {
                db.beginTransaction();
                // Removes only the row with this action's id; if the action was never saved (id
                // -1), no row matches.
                db.delete(TABLE, ACTION_ID + " = " + Long.toString(action.actionId), null);
                db.setTransactionSuccessful();
                db.endTransaction();
            } 
            finally 
            {
                if (db != null) db.close();
            }
        }

        private byte[] compressBitmap(Bitmap bitmap) 
        {
            // Gives null for a null bitmap, so saveAction stores NULL data.
            if (bitmap == null) return null;
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // JPEG at quality 80. These bytes are what the photo, signature, backpayment and
                // COD senders later upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                return baos.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                try {
                    baos.close();
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Sends a typed or scanned check-in code whose text is stored as the payload blob. An
     * INVALID_CODE reply flags the action instead of deleting it. While flagged, runs skip the
     * network call, and the action stays until sendCodeCheckin replaces it.
     */
    private class CodeCheckin extends PendingAction 
    {
        private boolean qrCode;

        protected CodeCheckin() {}

        public CodeCheckin(String orderId, String pointId, boolean qrCode, Location location, Integer paidWaitMinutes, ActionManager.ActionCallback callback) 
        {
            super(orderId, pointId, location);
            this.qrCode = qrCode;
            this.paidWaitMinutes = paidWaitMinutes;
            this.callback = callback;
        }


        @Override protected void sendToServer() 
        {
            // A flagged code is not resent. The method returns without reaching onSuccess,
            // onFailure or onCriticalFailure, so no callback fires; run's finally block clears
            // syncing.
            if (invalidCode) {
                long currentTime = System.currentTimeMillis();
                Logger.log("ActionManager", "Skipping code checkin");
                return;
            }
            // Offline leads to onFailure and therefore an abort; the action stays queued for the
            // next pass.
            if (!online) {
                onFailure(new NoInternetException());
                return;
            }

            // timestamp is the creation time, so a retry hours later still reports when the
            // courier actually checked in, converted to server time.
            DateTime dateTime = new DateTime(timestamp, DateTimeZone.getDefault());
            ServerRequest request;
            if (qrCode) 
            {
                request = new ServerRequest(Consts.Methods.CHECKIN_QR_CODE);
            }
            else 
            {
                request = new ServerRequest(Consts.Methods.CHECKIN_CODE);
            }
            request.setHttpMethod("POST");
            request.addParam("checkin_datetime", SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().toServerTime(dateTime)));
            request.addParam("order_id", orderId);
            request.addParam("point_id", pointId);
            if (hasLocation()) 
            {
                request.addParam("latitude", Double.toString(latitude));
                request.addParam("longitude", Double.toString(longitude));
            }
            // The code is decoded with the platform default charset, the same charset
            // String.getBytes used when sendCodeCheckin stored it.
            request.addParam("checkin_code", new String(database.readActionData(this)));
            if (paidWaitMinutes != null)
                request.addParam("paid_wait_compensation_minutes", paidWaitMinutes.toString());

            ServerResponse response = sendRequest(request);
            // Flagged before the success check, so the flag is in memory when onActionFailed
            // copies it to the logic_error column.
            if (response.getError() == Consts.Errors.INVALID_CODE) {
                invalidCode = true;
            }
            if (response.isSuccessful()) 
            {
                // Success clears the flag and records the point for isPointCheckedIn before the
                // order is parsed and reported.
                invalidCode = false;
                synchronized (checkedInPointIds) {
                    checkedInPointIds.add(pointId);
                }
                handleOrderResponse(this, response.getJson());
            } 
            else 
            {
                long currentTime = System.currentTimeMillis();
                if (response.getError() == Consts.Errors.INVALID_CODE) 
                {
                    // A null error makes onActionFailed keep this check-in, flagged as invalid,
                    // rather than discard it.
                    onCriticalFailure(null);
                } 
                else if (response.getError() == Consts.Errors.CHECKIN_PICTURE_REQUIRED) 
                {
                    // CHECKIN_PICTURE_REQUIRED is one of the discard errors in onActionFailed, so
                    // this check-in is deleted and the callback receives the error.
                    onCriticalFailure(response.getError());
                } 
                else 
                {
                    // Any other server error, including those in nonRetryableErrors, only aborts,
                    // so the code check-in is retried on the next pass.
                    onFailure(new LegacyApiException(response.getApiError()));
                }
            }
        }

        @Override public boolean isRetryable() 
        {
            return true;
        }

        private ServerResponse sendRequest(ServerRequest request) {
            return ServerApi.execute(request);
        }

        public boolean isCodeInvalid() {
            return invalidCode;
        }
    }

    /**
     * Reports a delivery that could not be completed, with the stored issue id. It is saved with
     * no payload; issueId is restored from the issue_id column on reload.
     */
    private class FailedDeliveryCheckin extends PendingAction 
    {
        protected FailedDeliveryCheckin() {}

        public FailedDeliveryCheckin(String orderId, String pointId, int issueId, Location location, Integer paidWaitMinutes, ActionCallback callback)
        {
            super(orderId, pointId, location);
            this.issueId = issueId;
            this.paidWaitMinutes = paidWaitMinutes;
            this.callback = callback;
        }

        @Override public boolean isRetryable() 
        {
            return true;
        }

        @Override protected void sendToServer() 
        {
            if (!online) 
            {
                onFailure(new NoInternetException());
                return;
            }
            DateTime dateTime = new DateTime(timestamp, DateTimeZone.getDefault());
            ServerRequest request = new ServerRequest(Consts.Methods.CHECKIN_FAILED_DELIVERY);
            request.setHttpMethod("POST");
            request.addParam("checkin_datetime", SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().toServerTime(dateTime)));
            request.addParam("order_id", orderId);
            request.addParam("point_id", pointId);
            // issueId is set from the int constructor argument or from the stored column; a NULL
            // column would leave it null here.
            request.addParam("checkin_issue_id", issueId.toString());
            if (hasLocation()) 
            {
                request.addParam("latitude", Double.toString(latitude));
                request.addParam("longitude", Double.toString(longitude));
            }

            if (paidWaitMinutes != null)
                request.addParam("paid_wait_compensation_minutes", paidWaitMinutes.toString());

            try 
            {
                ServerResponse response = sendRequest(request);
                if (response.isSuccessful()) 
                {
                    handleOrderResponse(this, response.getJson());
                } 
                else 
                {
                    // ACTION_DENIED, TOO_FAR_CHECKIN, PHOTO_DOES_NOT_DEPICT_RECEIPT and
                    // COURIER_IS_BANNED end the action for good; onActionFailed deletes any
                    // non-code action.
                    if (isNonRetryableError(response.getError())) 
                    {
                        onCriticalFailure(response.getError());
                    } 
                    else 
                    {
                        long currentTime = System.currentTimeMillis();
                        // Any other error aborts, leaving the action queued for retry.
                        onFailure(new LegacyApiException(response.getApiError()));
                    }
                }
            } 
            catch (NoDataException e) 
            {
                onCriticalFailure(null);
            }
        }

        protected ServerResponse sendRequest(ServerRequest request) throws NoDataException 
        {
            return ServerApi.execute(request);
        }
    }

    /**
     * Uploads a photo of the delivery place together with optional recipient details. Unlike
     * signature check-ins, the point id is optional here and is sent only when it is non-empty.
     */
    private class PlacePhotoCheckin extends PendingAction 
    {
        protected PlacePhotoCheckin() {}

        protected PlacePhotoCheckin(String orderId, String pointId, String recipientPosition, String recipientFullName, Location location, Integer paidWaitMinutes) {
            super(orderId, pointId, location);
            this.recipientPosition = recipientPosition;
            this.recipientFullName = recipientFullName;
            this.paidWaitMinutes = paidWaitMinutes;
        }

        @Override public boolean isRetryable() 
        {
            return true;
        }

        @Override protected void sendToServer() 
        {
            if (!online) 
            {
                onFailure(new NoInternetException());
                return;
            }
            ServerRequest request = new ServerRequest(Consts.Methods.CHECKIN_PLACE_PHOTO);
            DateTime dateTime = new DateTime(timestamp, DateTimeZone.getDefault());
            request.addParam("checkin_datetime", SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().toServerTime(dateTime)));
            request.addParam("order_id", orderId);
            if (!TextUtils.isEmpty(pointId)) 
            {
                request.addParam("point_id", pointId);
            }
            if (hasLocation()) 
            {
                request.addParam("latitude", Double.toString(latitude));
                request.addParam("longitude", Double.toString(longitude));
            }
            if (!TextUtils.isEmpty(recipientPosition)) 
            {
                request.addParam("recipient_position", recipientPosition);
            }
            if (!TextUtils.isEmpty(recipientFullName))
            {
                request.addParam("recipient_full_name", recipientFullName);
            }
            if (paidWaitMinutes != null)
                request.addParam("paid_wait_compensation_minutes", paidWaitMinutes.toString());

            // The HTTP method may be set at any point before sendRequest, since the request is
            // only executed there.
            request.setHttpMethod("POST");
            ServerResponse response;
            try 
            {
                response = sendRequest(request);
                if (response.isSuccessful()) 
                {
                    handleOrderResponse(this, response.getJson());
                } 
                else 
                {
                    if (isNonRetryableError(response.getError())) 
                    {
                        onCriticalFailure(response.getError());
                    } 
                    else 
                    {
                        long currentTime = System.currentTimeMillis();
                        onFailure(new LegacyApiException(response.getApiError()));
                    }
                }
            } 
            catch (NoDataException e) 
            {
                // The stored photo is missing, so nothing could ever be sent; the critical failure
                // removes the action.
                onCriticalFailure(null);
            }
        }

        /**
         * Attaches the stored JPEG as multipart part "picture" and executes the request. Missing
         * data is turned into NoDataException so that the caller can treat it as a critical
         * failure.
         */
        protected ServerResponse sendRequest(ServerRequest request) throws NoDataException 
        {
            byte[] data = database.readActionData(this);
            if (data == null) 
            {
                throw new NoDataException();
            }
            request.addFile(new ServerRequest.FilePart("picture", data, "image/jpg", "picture.jpeg"));
            return ServerApi.execute(request);
        }
    }

    /**
     * Uploads the recipient's signature image, again as a multipart "picture" part, with the same
     * recipient fields and error handling as PlacePhotoCheckin. Here, though, point_id is always
     * sent.
     */
    private class SignatureCheckin extends PendingAction 
    {
        protected SignatureCheckin() {}

        protected SignatureCheckin(String orderId, String pointId, String recipientPosition, String recipientFullName, Location location, Integer paidWaitMinutes) {
            super(orderId, pointId, location);
            this.recipientPosition = recipientPosition;
            this.recipientFullName = recipientFullName;
            this.paidWaitMinutes = paidWaitMinutes;
        }

        @Override public boolean isRetryable() 
        {
            return true;
        }

        @Override protected void sendToServer() {
            if (!online) 
            {
                onFailure(new NoInternetException());
                return;
            }
            DateTime dateTime = new DateTime(timestamp, DateTimeZone.getDefault());
            ServerRequest request = new ServerRequest(Consts.Methods.CHECKIN_SIGNATURE);
            request.setHttpMethod("POST");
            request.addParam("checkin_datetime", SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().toServerTime(dateTime)));
            request.addParam("order_id", orderId);
            request.addParam("point_id", pointId);
            if (hasLocation()) 
            {
                request.addParam("latitude", Double.toString(latitude));
                request.addParam("longitude", Double.toString(longitude));
            }
            if (!TextUtils.isEmpty(recipientPosition)) 
            {
                request.addParam("recipient_position", recipientPosition);
            }
            if (!TextUtils.isEmpty(recipientFullName)) 
            {
                request.addParam("recipient_full_name", recipientFullName);
            }
            if (paidWaitMinutes != null)
                request.addParam("paid_wait_compensation_minutes", paidWaitMinutes.toString());

            ServerResponse response;
            try 
            {
                response = sendRequest(request);
                if (response.isSuccessful()) 
                {
                    handleOrderResponse(this, response.getJson());
                } 
                else 
                {
                    if (isNonRetryableError(response.getError())) 
                    {
                        onCriticalFailure(response.getError());
                    } 
                    else 
                    {
                        long currentTime = System.currentTimeMillis();
                        onFailure(new LegacyApiException(response.getApiError()));
                    }
                }
            } 
            catch (NoDataException e) 
            {
                onCriticalFailure(null);
            }
        }

        /**
         * Same attachment step as PlacePhotoCheckin: read the stored image, throw NoDataException
         * if it is absent, then send it as "picture".
         */
        protected ServerResponse sendRequest(ServerRequest request) throws NoDataException 
        {
            byte[] data = database.readActionData(this);
            if (data == null) 
            {
                throw new NoDataException();
            }
            request.addFile(new ServerRequest.FilePart("picture", data, "image/jpg", "picture.jpeg"));
            return ServerApi.execute(request);
        }
    }

    /**
     * Uploads a receipt photo for an order's backpayment. It has no point, so pointId is the empty
     * string, and hasPendingAction skips it. Every failure other than NO_INTERNET is logged to
     * Crashlytics and reported before the retry decision is made.
     */
    private class BackpaymentAction extends PendingAction
    {
        protected BackpaymentAction() {}

        protected BackpaymentAction(String orderId, Location location) 
        {
            super(orderId, "", location);
        }

        @Override public boolean isRetryable() 
        {
            return true;
        }

        @Override protected void sendToServer() 
        {
            if (!online) 
            {
                onFailure(new NoInternetException());
                return;
            }
            DateTime dateTime = new DateTime(timestamp, DateTimeZone.getDefault());
            // ServerApi.uploadFile takes parameters as a flat array of alternating keys and
            // values. For example, with a location the array is [checkin_datetime, t, order_id, o,
            // latitude, x, longitude, y].
            List<String> params = new ArrayList<String>(6);
            params.add("checkin_datetime");
            params.add(SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().toServerTime(dateTime)));
            params.add("order_id");
            params.add(orderId);
            if (hasLocation()) 
            {
                params.add("latitude");
                params.add(Double.toString(latitude));
                params.add("longitude");
                params.add(Double.toString(longitude));
            }
            byte[] data = database.readActionData(this);
            if (data == null) 
            {
                // No stored photo means nothing to upload, so the action is failed permanently and
                // deleted.
                onCriticalFailure(null);
                return;
            }
            ServerResponse response = ServerApi.uploadFile(Consts.Methods.CONFIRM_BACKPAYMENT, "picture", data, params.toArray(new String[0]));
            if (response.isSuccessful()) 
            {
                handleOrderResponse(this, response.getJson());
            } 
            else 
            {
                // NO_INTERNET failures are skipped here; every other failure first records server
                // time, order id, the response and the error in Crashlytics, then reports an
                // exception whose message names the error.
                if (response.getError() != Consts.Errors.NO_INTERNET) 
                {
                    FirebaseCrashlytics.getInstance().log("Server time: " + DateTimeConverter.getInstance().toServerTime(DateTime.now())); 
                    FirebaseCrashlytics.getInstance().log("Order id: " + orderId); 
                    if (response.getJson() != null) 
                        FirebaseCrashlytics.getInstance().log("Response: " + response.getJson().toString()); 
                    else
                        FirebaseCrashlytics.getInstance().log("Response unknown"); 
                    FirebaseCrashlytics.getInstance().log("Error: " + response.getError());
                    switch (response.getError()) 
                    {
                        case PHOTO_DOES_NOT_DEPICT_RECEIPT:
                            ErrorReporter.report(new Exception("Failed to send backpayment - Photo does not depict receipt"));
                            break;

                        case ACTION_DENIED:
                            ErrorReporter.report(new Exception("Failed to send backpayment - Action denied"));
                            break;

                        case COURIER_IS_BANNED:
                            ErrorReporter.report(new Exception("Failed to send backpayment - Courier is banned"));
                            break;

                        case UNKNOWN_ERROR:
                            ErrorReporter.report(new Exception("Failed to send backpayment - Unknown error"));
                            break;

                        default:
                            ErrorReporter.report(new Exception("Failed to send backpayment - other reason"));
                    }
                }
                // The reporting above does not change the outcome: only the four non-retryable
                // errors end the action, and everything else aborts for retry.
                if (isNonRetryableError(response.getError())) 
                {
                    onCriticalFailure(response.getError());
                } 
                else 
                {
                    long currentTime = System.currentTimeMillis();
                    onFailure(new LegacyApiException(response.getApiError()));
                }
            }
        }
    }

    /**
     * Uploads a photo for a cash-on-delivery payment as the form field courier_cod_payment_photo.
     * It follows the same flow as BackpaymentAction, without the Crashlytics reporting.
     */
    private class CodPaymentPhotoAction extends PendingAction 
    {
        protected CodPaymentPhotoAction() {}

        protected CodPaymentPhotoAction(String orderId, Location location) 
        {
            super(orderId, "", location);
        }

        @Override protected void sendToServer() 
        {
            if (!online) 
            {
                onFailure(new NoInternetException());
                return;
            }
            DateTime dateTime = new DateTime(timestamp, DateTimeZone.getDefault());
            List<String> params = new ArrayList<String>(6);
            params.add("checkin_datetime");
            params.add(SharedDateFormatter.toISO8601Format(DateTimeConverter.getInstance().toServerTime(dateTime)));
            params.add("order_id");
            params.add(orderId);
            if (hasLocation()) 
            {
                params.add("latitude");
                params.add(Double.toString(latitude));
                params.add("longitude");
                params.add(Double.toString(longitude));
            }
            byte[] data = database.readActionData(this);
            if (data == null) 
            {
                onCriticalFailure(null);
                return;
            }
            ServerResponse response = ServerApi.uploadFile(Consts.Methods.UPLOAD_COD_PAYMENT_PHOTO, "courier_cod_payment_photo", data, params.toArray(new String[0]));
            if (response.isSuccessful()) 
            {
                handleOrderResponse(this, response.getJson());
            } 
            else 
            {
                if (isNonRetryableError(response.getError())) 
                {
                    onCriticalFailure(response.getError());
                } 
                else 
                {
                    long currentTime = System.currentTimeMillis();
                    onFailure(new LegacyApiException(response.getApiError()));
                }
            }
        }

        /**
         * Reported to callbacks and listeners on success; it does not change how this class
         * retries the action.
         */
        @Override public boolean isRetryable() 
        {
            return false;
        }
    }

    /**
     * Thrown by photo and signature senders when the stored image is missing, and caught in their
     * sendToServer to trigger a critical failure.
     */
    private static class NoDataException extends Exception 
    {
        private static final long serialVersionUID = -6257667106447855482L;
    }

    /**
     * Base of every queued action. Its fields mirror the table columns. run is what the executor
     * calls, and the on* methods move the outcome to the main thread.
     */
    private abstract class PendingAction implements Runnable {
        /**
         * -1 means not yet stored; saveAction replaces it with the row id.
         */
        protected long actionId = -1;

        /**
         * Persisted as logic_error (0 or 1). Only CodeCheckin sets or reads it when sending.
         */
        protected boolean invalidCode = false;
        protected String orderId;
        protected String pointId;
        protected String recipientPosition = null;
        protected String recipientFullName = null;
        protected Integer paidWaitMinutes = null;
        protected Integer issueId = null;

        /**
         * Milliseconds since the epoch, taken when the action is created and restored from the
         * table on reload, so it survives retries.
         */
        protected long timestamp;

        /**
         * Stay 0 when no location was given, and a 0 in either coordinate makes hasLocation return
         * false.
         */
        protected double latitude;
        protected double longitude;

        protected ActionCallback callback;

        /**
         * syncing is true only while run is executing. synced becomes true on success and is never
         * cleared, which keeps run from sending the action again while its removal waits on the
         * main thread.
         */
        private boolean syncing;
        private boolean synced;

        protected PendingAction() {}

        protected PendingAction(String orderId, String pointId, Location location) 
        {
            this.orderId = orderId;
            this.pointId = pointId;
            timestamp = new Date().getTime();
            // With a null location the coordinates stay 0, and requests are built without latitude
            // and longitude.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

        /**
         * Only forwarded to callbacks and listeners on success; onActionFailed and the periodic
         * retry ignore it.
         */
        public abstract boolean isRetryable();

        
        protected String describe() {
            // For example, a code check-in for order o1 at point p2 gives "CodeCheckin:o1:p2" in
            // the log lines.
            return this.getClass().getSimpleName() + ":" + orderId + ":" + pointId;
        }

        
        protected boolean hasLocation() {
            // Either coordinate being exactly 0 counts as no location, matching the default when
            // the constructor got null.
            return latitude != 0 && longitude != 0;
        }

        public boolean isSyncing() {
            return syncing;
        }

        public boolean isSynced() {
            return synced;
        }

        protected abstract void sendToServer();

        /**
         * Ends the action for good via onActionFailed on the main thread. The error may be null,
         * which is what CodeCheckin passes for an invalid code and what the senders pass for
         * missing data.
         */
        protected void onCriticalFailure(final Consts.Errors error) {
            Logger.log("ActionManager", "Synchronization critically failed for " + describe());
            syncing = false;
            final long currentTime = System.currentTimeMillis();
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    onActionFailed(PendingAction.this, error);
                }
            });
        }

        protected void onFailure(final Exception e) {
            Logger.logError("ActionManager", "Synchronization failed for " + describe(), e);
            // Offline and API errors are expected, so they are only logged; any other exception
            // also goes to Crashlytics.
            if (!(e instanceof NoInternetException) && !(e instanceof LegacyApiException)) 
            {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The action stays queued; onActionAborted schedules the next retry pass.
            syncing = false;
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    onActionAborted(PendingAction.this);
                }
            });
        }

        protected void onSuccess(final Order order) {
            Logger.log("ActionManager", "Synchronization succeeded for " + describe());
            // synced is set on the worker thread right away, before the main-thread handler
            // removes the action, so a run that slips in between returns without sending.
            synced = true;
            syncing = false;
            final long currentTime = System.currentTimeMillis();
            mainHandler.post(new Runnable() {
                @Override public void run() {
                    onActionSucceeded(PendingAction.this, order);
                }
            });
        }

        /**
         * Fills fields from a row read with loadActions' projection. Index 1 (type) was already
         * used by readAction to choose the class, and index 7 (data) is skipped because payloads
         * are read lazily. Nullable integer columns become null rather than 0.
         */
        void readFields(Cursor c) {
            actionId = c.getLong(0);
            orderId = c.getString(2);
            if (c.isNull(3)) {
                pointId = null;
            } else {
                pointId = c.getString(3);
            }
            timestamp = c.getLong(4);
            latitude = c.getDouble(5);
            longitude = c.getDouble(6);
            invalidCode = c.getInt(8) != 0;
            recipientPosition = c.getString(9);
            recipientFullName = c.getString(10);
            if (c.isNull(11)) {
                paidWaitMinutes = null;
            } else {
                paidWaitMinutes = c.getInt(11);
            }
            if (c.isNull(12)) {
                issueId = null;
            } else {
                issueId = c.getInt(12);
            }

        }

        
        /**
         * SQLite parameters are 1-based, so each one is the cursor index plus one; pointId, at
         * cursor index 3, is bound at 4. Null strings, integers and data are bound as NULL so they
         * read back as null in readFields.
         */
        void bindFields(SQLiteStatement st, byte[] data) {
            // Binding the id only when it exists makes INSERT OR REPLACE overwrite that row;
            // leaving it unbound makes SQLite pick a new id.
            if (actionId != -1) {
                st.bindLong(1, actionId);
            }
            st.bindString(2, this.getClass().getSimpleName());
            st.bindString(3, orderId);
            if (pointId == null) {
                st.bindNull(4);
            } else {
                st.bindString(4, pointId);
            }
            st.bindLong(5, timestamp);
            st.bindDouble(6, latitude);
            st.bindDouble(7, longitude);
            if (data == null) {
                st.bindNull(8);
            } else {
                st.bindBlob(8, data);
            }
            st.bindLong(9, invalidCode ? 1 : 0);
            if (recipientPosition != null) {
                st.bindString(10, recipientPosition);
            } else {
                st.bindNull(10);
            }
            if (recipientFullName != null) {
                st.bindString(11, recipientFullName);
            } else {
                st.bindNull(11);
            }

            if (paidWaitMinutes != null)
                st.bindLong(12, paidWaitMinutes);
            else
                st.bindNull(12);

            if (issueId != null)
                st.bindLong(13, issueId);
            else
                st.bindNull(13);
        }

        @Override
        public final synchronized void run() 
        {
            if (synced || syncing) 
            {
                Logger.log("ActionManager", "Cannot perform action synchronization for " + describe() + " (" + synced + ")");
                return;
            }
            Logger.log("ActionManager", "Starting action synchronization for " + describe());
            try 
            {
                syncing = true;
                // Listeners hear of the start on the main thread, while the send itself continues
                // here on the worker.
                mainHandler.post(new Runnable() 
                {
                    @Override
                    public void run() 
                    {
                        for (ActionListener listener : actionListeners.getListeners()) 
                        {
                            listener.onActionStarted(orderId, pointId);
                        }
                    }
                });
                sendToServer();
            } 
            catch (Exception e) 
            {
                // Any unexpected exception from sendToServer, such as one from parsing or a null
                // payload, is treated as a temporary failure and the action is retried.
                onFailure(e);
            } 
            finally 
            {
                // Also covers the CodeCheckin early return, which reaches no outcome method and
                // would otherwise leave syncing set.
                syncing = false;
            }
        }

    }

    // Errors after which an action is not retried
    private static final Set<Consts.Errors>nonRetryableErrors =
            new HashSet<Consts.Errors>() {{
                add(Consts.Errors.ACTION_DENIED);
                add(Consts.Errors.TOO_FAR_CHECKIN);
                add(Consts.Errors.PHOTO_DOES_NOT_DEPICT_RECEIPT);
                add(Consts.Errors.COURIER_IS_BANNED);
            }};

    /**
     * Consulted by every sender except CodeCheckin, which chooses its critical errors itself.
     */
    private boolean isNonRetryableError(Consts.Errors errors) 
    {
        return nonRetryableErrors.contains(errors);
    }

    /**
     * Passed to onFailure when sending while offline; onFailure logs it but keeps it out of
     * Crashlytics.
     */
    public static class NoInternetException extends RuntimeException 
    {}

    /**
     * All listener methods are invoked on the main thread.
     */
    private ListenerList<ActionListener> actionListeners = new ListenerList<>();

    /**
     * onActionStarted comes before each send attempt; it is then followed either by
     * onActionCompleted after success or by onActionFinished after an abort or a critical failure.
     */
    public interface ActionListener 
    {
        public void onActionStarted(String orderId, String pointId);
        public void onActionFinished(String orderId, String pointId);

        public void onActionCompleted(String orderId, String pointId, Order order, boolean retryable);
    }

    /**
     * Held by the action that was created with it, and called at most once: the field is cleared
     * after onSuccess, onAborted or onError. Actions reloaded from the table have no callback.
     */
    public interface ActionCallback 
    {
        public void onSuccess(String orderId, String pointId, Order order, boolean retryable);

        public void onAborted();

        public void onError(Consts.Errors error);
    }

    /**
     * Raised through getCheckinLocation's Single when a REQUIRED check finds no location or one
     * too far from the point.
     */
    public static class InvalidCheckinLocation extends Exception 
    {}

    /**
     * Resolves the location to attach to a check-in, according to the configured check type. NONE
     * returns the last known location, which may be empty. Otherwise a last known location within
     * the maximum check-in distance is used directly. Failing that, a fresh fix is requested, and
     * analytics events mark the start and the outcome of that request.
     */
    public Single<Optional<Location>> getCheckinLocation(final double pointLatitude, final double pointLongitude) 
    {
        final CheckinLocationCheckType checkType = AbandonConfig.getInstance().getCheckinSettings().getLocationCheckType();
        if (checkType == CheckinLocationCheckType.NONE)
            return Single.just(new Optional<>(LocationProvider.getInstance().getLastLocation()));

        final long distanceLimit = AbandonConfig.getInstance().getCourierSettings().getMaxCheckinDistance();

        Location location = LocationProvider.getInstance().getLastLocation();
        // distanceLimit is compared with GeoUtils.distance in whatever unit that function uses.
        // With a limit of 200 and a stored fix 150 away, no new request is made.
        if (location != null && GeoUtils.distance(pointLatitude, pointLongitude, location.getLatitude(), location.getLongitude()) <= distanceLimit) {
            return Single.just(new Optional<>(location));
        }
        else {
            final Context context = DApplication.getContext();
            Analytics.trackEvent(context, AnalyticsEvent2.CHECKIN_LOCATION_REQUEST_STARTED);
            return LocationRequester.requestLocation(context, 300, 2000, 5, TimeUnit.SECONDS)
                    .map((location2) -> new Optional<>(location2))
                    .onErrorResumeNext((throwable)->{
                        // For any type other than REQUIRED, a failed request falls back to the
                        // last known location, which is not checked against the distance limit.
                        if (checkType != CheckinLocationCheckType.REQUIRED)
                            return Single.just(new Optional<>(LocationProvider.getInstance().getLastLocation()));
                        else
                            return Single.error(throwable);
                    })
                    .doOnSuccess((location2)->{
                        // Throwing inside doOnSuccess turns the Single into an error, which then
                        // runs doOnError below. With a limit of 200 and a fresh fix 350 away,
                        // REQUIRED fails with InvalidCheckinLocation.
                        if (checkType == CheckinLocationCheckType.REQUIRED) {
                            if (location2.getValue() == null)
                                throw new InvalidCheckinLocation();

                            Location actualLocation = location2.getValue();
                            if (GeoUtils.distance(pointLatitude, pointLongitude, actualLocation.getLatitude(), actualLocation.getLongitude()) > distanceLimit)
                                throw new InvalidCheckinLocation();
                        }
                        Analytics.trackEvent(context, AnalyticsEvent2.CHECKIN_LOCATION_REQUEST_SUCCEEDED);
                    })
                    .doOnError((throwable)-> {
                        Analytics.trackEvent(context, AnalyticsEvent2.CHECKIN_LOCATION_REQUEST_FAILED);
                    });
        }
    }

    /**
     * Returns the code text stored for a queued code check-in, or null when no code check-in for
     * that order and point is queued.
     */
    public String getCheckinCode(String orderId, String pointId) {
        CodeCheckin checkin = findCheckin(orderId, pointId);
        if (checkin != null) {
            byte[] data = database.readActionData(checkin);
            return new String(data);
        }
        return null;
    }

    /**
     * Submits every queued action of the order; actions already synced or in flight return at once
     * in run.
     */
    public void executeForOrder(Order order) {
        for (PendingAction action : pendingActions) {
            if (action.orderId.equals(order.getId())) {
                executor.execute(action);
            }
        }
    }

    /**
     * True when the order has a queued action, other than a backpayment, that has not yet
     * succeeded. Succeeded actions briefly stay in the list until the main-thread handler removes
     * them, so isSynced excludes them.
     */
    public boolean hasPendingAction(Order order) {
        for (PendingAction action : pendingActions) {
            if (!(action instanceof BackpaymentAction) && action.orderId.equals(order.getId())) {
                if (!action.isSynced()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasPendingCheckin(String orderId, String pointId) {
        for (PendingAction action : pendingActions) {
            boolean orderIdMatch = action.orderId.equals(orderId);
            // Two null point ids count as a match. Backpayment and COD actions have pointId "", so
            // they match a query for "", and any action type counts here.
            boolean pointMatch = action.pointId == null && pointId == null || (action.pointId != null && pointId != null && action.pointId.equals(pointId));
            if (orderIdMatch && pointMatch) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPendingBackpayment(Order order) {
        for (PendingAction action : pendingActions) {
            if (action instanceof BackpaymentAction && action.orderId.equals(order.getId())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPendingCodPayment(Order order) {
        for (PendingAction action : pendingActions) {
            if (action instanceof CodPaymentPhotoAction && action.orderId.equals(order.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only code check-ins count; photo and signature check-ins do not.
     */
    public boolean hasCheckin(String orderId, String pointId) {
        return findCheckin(orderId, pointId) != null;
    }

    /**
     * isSyncing is true only while run is executing, so this reports whether a non-backpayment
     * action of the order is being sent right now.
     */
    public boolean hasRunnableAction(Order order) {
        for (PendingAction action : pendingActions) {
            if (!(action instanceof BackpaymentAction) && action.orderId.equals(order.getId()) && !action.isSynced() && action.isSyncing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first queued code check-in whose order id and point id match, with two null
     * point ids counting as equal. sendCodeCheckin keeps at most one per point, so the first is
     * also the only one.
     */
    private CodeCheckin findCheckin(String orderId, String pointId) {
        for (PendingAction action : pendingActions) {
            if (action instanceof CodeCheckin) {
                boolean orderIdMatch = action.orderId.equals(orderId);
                boolean pointMatch = (action.pointId == null && pointId == null) || (action.pointId != null && pointId != null && action.pointId.equals(pointId));
                if (orderIdMatch && pointMatch) {
                    return (CodeCheckin)action;
                }
            }
        }
        return null;
    }

    public void addPlacePhotoCheckin(String orderId, String pointId, Bitmap bitmap, String recipientPosition, String recipientFullName, Location location, Integer paidWaitMinutes,
            ActionCallback callback) 
    {
        PendingAction action = new PlacePhotoCheckin(orderId, pointId, recipientPosition, recipientFullName, location, paidWaitMinutes);
        action.callback = callback;
        // Saving comes first, so the action has its row id and stored photo before the worker's
        // run can read them.
        database.saveActionWithBitmap(action, bitmap);
        pendingActions.add(action);
        executor.execute(action);
    }

    public void addFailedDeliveryCheckin(String orderId, String pointId, int issueId, Location location, Integer paidWaitMinutes, ActionCallback callback)
    {
        PendingAction action = new FailedDeliveryCheckin(orderId, pointId, issueId, location, paidWaitMinutes, callback);
        action.callback = callback;
        // No payload is stored; the request carries only fields.
        database.saveAction(action, null);
        pendingActions.add(action);
        executor.execute(action);
    }

    public void addBackpaymentAction(String orderId, Bitmap bitmap, ActionCallback callback) 
    {
        // The last known location may be null, in which case the upload carries no coordinates.
        final Location location = LocationProvider.getInstance().getLastLocation();
        PendingAction action = new BackpaymentAction(orderId, location);
        action.callback = callback;
        database.saveActionWithBitmap(action, bitmap);
        pendingActions.add(action);
        executor.execute(action);
    }

    public void addCodPaymentAction(String orderId, Bitmap bitmap, ActionCallback callback) 
    {
        final Location location = LocationProvider.getInstance().getLastLocation();
        PendingAction action = new CodPaymentPhotoAction(orderId, location);
        action.callback = callback;
        database.saveActionWithBitmap(action, bitmap);
        pendingActions.add(action);
        executor.execute(action);
    }

    public void sendCodeCheckin(final String orderId, final String pointId, final String checkinCode, final boolean qrCode,
            final Location location, Integer paidWaitMinutes, final ActionCallback callback) {
        Logger.log("ActionManager", "Action manager sendCodeCheckin orderId: " + orderId + " addressId:  " + pointId + "with qr: " + qrCode);
        try 
        {
            // Built before the lookup so that any failure during construction or storage reaches
            // the catch below and the callback's onError.
            CodeCheckin action = new CodeCheckin(orderId, pointId, qrCode, location, paidWaitMinutes, callback);
            CodeCheckin existingAction = findCheckin(orderId, pointId);
            // A newer code for the same order and point replaces the queued one, including a
            // flagged invalid one, so only one code check-in per point is kept.
            if (existingAction != null) {
                Logger.log("ActionManager", "Action manager sendCodeCheckin already have checkin for this point");
                pendingActions.remove(existingAction);
                database.deleteAction(existingAction);
            }
            // The code text is stored as the payload; CodeCheckin reads it back with
            // readActionData for every attempt.
            database.saveAction(action, checkinCode.getBytes());
            pendingActions.add(action);
            executor.execute(action);
        } 
        catch (Exception e) 
        {
            // Any exception while creating or storing the action is logged and reported to the
            // callback as an error.
            Logger.logException("Cannot send code checkin", e);
            // The callback receives a null error, distinct from the server errors onActionFailed
            // passes.
            if (callback != null) callback.onError(null);
        }
    }

    public void addSignatureCheckin(String orderId, String pointId, String recipientPosition, String recipientFullName, Bitmap bitmap, Location location, Integer paidWaitMinutes,
            ActionCallback callback) {
        PendingAction action = new SignatureCheckin(orderId, pointId, recipientPosition, recipientFullName, location, paidWaitMinutes);
        action.callback = callback;
        database.saveActionWithBitmap(action, bitmap);
        pendingActions.add(action);
        executor.execute(action);
    }

    /**
     * Going online starts an immediate retry pass of every queued action. Going offline only
     * changes the flag, so an in-flight send continues and later sends abort.
     */
    @Override public void onConnectivityChanged(boolean newState) {
        online = newState;
        if (online) periodicSyncRunnable.run(); 
    }

    public ListenerList<ActionListener> getActionListeners() {
        return actionListeners;
    }

    public boolean isPointCheckedIn(String pointId) {
        synchronized (checkedInPointIds) {
            for (String checkedInPointId : checkedInPointIds) {
                // Compared case-insensitively, and only points whose code check-in succeeded
                // during this manager's lifetime are found.
                if (checkedInPointId.equalsIgnoreCase(pointId)) return true;
            }
        }
        return false;
    }

    public boolean isCheckinCodeInvalid(String orderId, String pointId) {
        CodeCheckin checkin = findCheckin(orderId, pointId);
        // With no queued code check-in for the order and point the code counts as valid, including
        // after a discarded or successful check-in.
        if (checkin == null) return false;
        return checkin.isCodeInvalid();
    }
    
}
