/*
 * Holds the signed-in courier as a process-wide singleton and persists it with Java serialization
 * to `user.data` in the app files directory. `init` must run first: it restores the saved user and
 * subscribes `ScheduledWorkManager` and `ProfilePrompt` as listeners. `loginQuick` and `register`
 * call the server on `AppExecutors`' executor, set and save `currentUser` from the background
 * thread, and return an `Errors` value, where null means success. Back on the main thread,
 * `onUserChanged` updates Crashlytics, analytics and the listeners, and `finishUserAction` reports
 * to the caller. `logout` clears the user and the session.
 */
package com.zenberel.delivery.model;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zenberel.delivery.DApplication;
import ru.mibetec.model.analytics.Analytics;
import com.zenberel.delivery.analytics.tracking.AnalyticsTracker;
import com.zenberel.delivery.AppExecutors;
import com.zenberel.delivery.ScheduledWorkManager;
import com.zenberel.delivery.model.registration.RegistrationData;
import com.zenberel.delivery.model.registration.RegistrationParam;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.server.ServerResponse;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.ui.util.ProfilePrompt;
import com.zenberel.utils.DeviceUtils;

import app.context.AppContextHolder;
import common.core.base.data.session.SessionHolder;
import ru.mibetec.base.logging.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.model.network.Consts.Errors;
import ru.mibetec.base.utils.JsonUtils;

/**
 * Single enum constant, so exactly one manager exists; `getInstance` returns it.
 */
public enum AuthorizationManager {
    INSTANCE;

    public interface CurrentUserListener {
        void onCurrentUserChanged(User user);
    }

    /**
     * Null when nobody is signed in. It is written inside background tasks and read from the main
     * thread.
     */
    private User currentUser;

    /**
     * Created in `init`; stays null until `init` runs.
     */
    private ScheduledWorkManager scheduledWorkManager;

    /**
     * `addOnCurrentUserChangedListener` keeps the entries distinct, so a listener is notified once
     * per notification pass.
     */
    private List<CurrentUserListener> listeners = new LinkedList<>();

    /**
     * With an error, only `onError` is called and listeners are not touched. With no error,
     * `onSuccess` runs and then every listener gets the current user. Because both `onPostExecute`
     * methods call `onUserChanged` first, a successful login or registration notifies each
     * listener twice.
     */
    private void finishUserAction(LoginCallback callback, Errors error) {
        if (error != null) {
            if (callback != null) {
                callback.onError(error);
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
            for (CurrentUserListener user : listeners) {
                user.onCurrentUserChanged(currentUser);
            }
        }
    }

    public static AuthorizationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fixed file under the app's private files directory; the same path is used for reading,
     * writing and deleting.
     */
    private static File getStorageFile() {
        File dir = DApplication.getInstance().getFilesDir();
        return new File(dir, "user.data");
    }

    /**
     * A signed-in user is reported to Crashlytics by phone and by "name surname", and to analytics
     * by courier id. With no user, those values are replaced by empty strings and "unauthorized".
     * All listeners are notified in both cases.
     */
    private void onUserChanged() {
        Context context = AppContextHolder.getContext();
        if (currentUser != null) {
            FirebaseCrashlytics.getInstance().setUserId(currentUser.getPhone());
            FirebaseCrashlytics.getInstance().setCustomKey("name", currentUser.getName() + " " + currentUser.getSurname());
            Analytics.setUserProperty(context, "user_id", currentUser.getCourierId());
        } else {
            FirebaseCrashlytics.getInstance().setUserId("");
            FirebaseCrashlytics.getInstance().setCustomKey("name", "");
            Analytics.setUserProperty(context, "user_id", "unauthorized");
        }
        for (CurrentUserListener user : listeners) {
            user.onCurrentUserChanged(currentUser);
        }
    }

    /**
     * The session comes from the `session` response header; any exception while reading it yields
     * `UNKNOWN_ERROR` and leaves `currentUser` unchanged. On success it builds and saves a new
     * `User` and returns null.
     */
    private Errors parseUserAuthorization(String login, String password, ServerResponse response) {
        String session;
        try {
            session = JsonUtils.getString(response.getHeaders().get("session"));
        } catch (Exception ex) {
            return Errors.UNKNOWN_ERROR;
        }
        currentUser = new User(login, password, session);
        saveCurrentUser();
        return null;
    }

    /**
     * Works exactly like `parseUserAuthorization`, reading the same `session` header and falling
     * back to `UNKNOWN_ERROR`; the `callback` argument is not read.
     */
    private Errors parseUserRegistration(String login, String password, ServerResponse response, LoginCallback callback) {
        String session;
        try {
            session = JsonUtils.getString(response.getHeaders().get("session"));
        } catch (Exception ex) {
            return Errors.UNKNOWN_ERROR;
        }
        currentUser = new User(login, password, session);

        saveCurrentUser();
        return null;
    }

    /**
     * Returns null when the file does not exist or when reading or casting fails; failures are
     * logged, not thrown. It is synchronized on the same monitor as `saveCurrentUser`, so a read
     * never overlaps a write.
     */
    private synchronized User restoreCurrentUser() {
        File file = getStorageFile();
        if (file.exists()) {
            User result = null;
            ObjectInputStream stream = null;
            InputStream fstream = null;
            try {
                fstream = new BufferedInputStream(new FileInputStream(file));
                stream = new ObjectInputStream(fstream);
                result = (User) stream.readObject();
            } catch (Exception ex) {
                Logger.error("Cannot restore current user", ex);
            } finally {
                try {
                    fstream.close();
                    stream.close();
                } catch (Exception ex) {
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Adding a listener that is already present does nothing.
     */
    public void addOnCurrentUserChangedListener(CurrentUserListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * If a saved user exists, it is handed to the work manager and the profile prompt directly.
     * Both are subscribed only afterwards, so this restore does not fire `onCurrentUserChanged`.
     */
    public void init() {
        scheduledWorkManager = new ScheduledWorkManager();

        currentUser = restoreCurrentUser();
        if (currentUser != null) {
            scheduledWorkManager.setUser(currentUser);
            ProfilePrompt.getInstance().setUser(currentUser);
        }

        addOnCurrentUserChangedListener(scheduledWorkManager);
        addOnCurrentUserChangedListener(ProfilePrompt.getInstance());

        Logger.info("Current user: " + (currentUser == null ? "none" : currentUser.getUserLabel()));
    }

    /**
     * Runs the quick-auth request in the background and reports on the main thread through
     * `onUserChanged` and `finishUserAction`.
     */
    public void loginQuick(final String login, final String password, final LoginCallback callback) {
        new AsyncTask<Void, Void, Errors>() {
            @Override
            protected Errors doInBackground(Void... params) {
                try {
                    // Parameters go as a flat list of alternating names and values: phone, code,
                    // device_id and is_interactive set to "1".
                    List<String> data = new ArrayList<String>();
                    data.add("phone");
                    data.add(login);
                    data.add("code");
                    data.add(password);
                    data.add("device_id");
                    data.add(DeviceUtils.getDeviceId());
                    data.add("is_interactive");
                    data.add("1");


                    ServerResponse response = ServerApi.request(Consts.Methods.QUICK_AUTH, data.toArray(new String[data.size()]));

                    // With no response, or a failed one, the result is the server's own error when
                    // it has one, otherwise `UNKNOWN_ERROR`.
                    if (response == null || !response.isSuccess()) {
                        Errors error = Errors.UNKNOWN_ERROR;
                        if (response != null && response.getError() != null) {
                            error = response.getError();
                        }

                        return error;
                    } else {
                        // The user is first built with a null login. The phone and password are
                        // then set on it and it is saved a second time, so the file holds the
                        // phone as well.
                        Errors error = parseUserAuthorization(null, password, response);

                        if (error == null) {
                            currentUser.setPhone(login);
                            currentUser.setPassword(password);
                            saveCurrentUser();
                            currentUser.performUpdate();

                        }
                        return error;
                    }
                } catch (Exception ex) {
                    Logger.error("Cannot parse current user", ex);
                    Logger.warning("SERVER: Cannot parse " + this.getClass().getSimpleName(), ex);
                    return Errors.UNKNOWN_ERROR;
                }
            }

            @Override
            protected void onPostExecute(Errors errors) {
                super.onPostExecute(errors);
                onUserChanged();
                finishUserAction(callback, errors);
            }
        }.executeOnExecutor(AppExecutors.getExecutor());
    }

    /**
     * Does nothing when nobody is signed in. Otherwise `saveCurrentUser` with a null user deletes
     * `user.data`, the shared session is cleared, and listeners receive null.
     */
    public void logout() {
        if (currentUser != null) {
            currentUser = null;
            saveCurrentUser();
            SessionHolder.getInstance().setSession(null);
            onUserChanged();
        }
    }

    public void register(final RegistrationData model, final LoginCallback callback) {
        final ServerRequest request = model.toServerRequest();
        // `String.valueOf` turns a missing parameter into the text "null" rather than throwing.
        final String password = String.valueOf(model.getParam(RegistrationParam.CODE));
        final String login = String.valueOf(model.getParam(RegistrationParam.PHONE));

        new AsyncTask<Void, Void, Errors>() {

            @Override
            protected Errors doInBackground(Void... params) {
                try {
                    ServerResponse response = ServerApi.request(request);

                    // Failures use the response's registration-specific error when present,
                    // otherwise `UNKNOWN_ERROR`.
                    if (response == null || !response.isSuccess()) {
                        Errors error = Errors.UNKNOWN_ERROR;
                        if (response != null && response.getRegistrationError() != null) {
                            error = response.getRegistrationError();
                        }

                        return error;
                    } else {
                        Errors error = parseUserRegistration(null, password, response, callback);

                        if (error == null) {
                            // Only the phone is set afterwards; the password was already passed
                            // into the new `User` by `parseUserRegistration`.
                            currentUser.setPhone(login);

                            saveCurrentUser();
                            currentUser.performUpdate();
                        }

                        return error;
                    }
                } catch (Exception ex) {
                    Logger.error("Quick registration request failed", ex);
                    return Errors.UNKNOWN_ERROR;
                }
            }

            // After the usual change and callback handling, the user is passed to
            // `AnalyticsTracker.identify`, but only if one is now set.
            @Override
            protected void onPostExecute(Errors errors) {
                onUserChanged();
                finishUserAction(callback, errors);

                if(currentUser != null) {
                    AnalyticsTracker.getInstance().identify(currentUser);
                }
            }
        }.executeOnExecutor(AppExecutors.getExecutor());
    }

    public void removeOnCurrentUserChangedListener(CurrentUserListener listener) {
        listeners.remove(listener);
    }

    /**
     * A null user deletes the file; otherwise the whole file is overwritten with the serialized
     * `User`. An `IOException` is logged and not rethrown, so the in-memory user can then differ
     * from what is on disk.
     */
    synchronized void saveCurrentUser() {
        if (currentUser == null) {
            getStorageFile().delete();
        } else {
            ObjectOutputStream stream = null;
            OutputStream fstream = null;
            try {
                fstream = new BufferedOutputStream(new FileOutputStream(getStorageFile()));
                stream = new ObjectOutputStream(fstream);
                stream.writeObject(currentUser);
            } catch (IOException ex) {
                Logger.error("Cannot save current user", ex);
            } finally {
                try {
                    fstream.close();
                    stream.close();
                } catch (IOException ex) {
                }
            }
        }
    }
}
