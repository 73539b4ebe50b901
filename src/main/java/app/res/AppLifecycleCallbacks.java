package app.res;

import app.DependenciesScopeHandler;

/**
 * What the application's graph may ask of the application: drop its subscriptions, subscribe to
 * the streams again with a fresh graph and restart the background work. The graph hands it out
 * as the DependenciesScopeHandler the screens reset the app with: clearing the state drops the
 * subscriptions, clearing the scopes builds a fresh graph, restarting starts the background work.
 */
public interface AppLifecycleCallbacks extends DependenciesScopeHandler {

    void disposeListeners();

    void subscribeToStreams();

    void startBackgroundWork();

    @Override
    default void clearState() {
        disposeListeners();
    }

    @Override
    default void clearScopes() {
        subscribeToStreams();
    }

    @Override
    default void restartDependencies() {
        startBackgroundWork();
    }
}
