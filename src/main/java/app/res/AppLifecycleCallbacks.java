package app.res;

/**
 * What the application's graph may ask of the application: drop its subscriptions, subscribe to
 * the streams again with a fresh graph and restart the background work.
 */
public interface AppLifecycleCallbacks {

    void disposeListeners();

    void subscribeToStreams();

    void startBackgroundWork();
}
