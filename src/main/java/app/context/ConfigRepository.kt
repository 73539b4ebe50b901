package app.context

/**
 * A long-lived repository of the app graph. DApplication.disposeListeners disposes every one of
 * them when the graph is replaced.
 */
interface ConfigRepository {

    fun dispose()
}
