package app.network

/**
 * The common reply fields (success flag, errors, session, server time) under the name the DTOs use.
 */
typealias BaseResponse = app.model.response.ApiResponse
