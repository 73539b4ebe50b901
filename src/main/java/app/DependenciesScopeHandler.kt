package app

/**
 * Lets a screen reset the app's dependency graph: drop the current state and scopes, then build
 * the dependencies again (used when the country or language changes).
 */
interface DependenciesScopeHandler {

    fun clearState()

    fun clearScopes()

    fun restartDependencies()
}
