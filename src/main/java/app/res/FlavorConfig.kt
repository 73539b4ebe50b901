package app.res

/**
 * Settings of the build flavor; DApplication hands it to AppBuildInfo at start.
 */
object FlavorConfig
