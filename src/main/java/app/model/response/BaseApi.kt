package app.model.response

/**
 * Marker of the Retrofit interfaces of the courier API that ApiBuilder creates from their KClass.
 */
interface BaseApi
