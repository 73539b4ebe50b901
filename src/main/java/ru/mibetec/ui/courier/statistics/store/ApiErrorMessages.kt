package ru.mibetec.ui.courier.statistics.store

import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import res.StringIds

/**
 * The method-not-allowed check comes first, so that message wins even when the error is a network error, which a retry may mend.
 */
fun ApiError.toErrorMessage(strings: Strings): String {
    return when {
        code == ApiErrorCode.API_METHOD_NOT_ALLOWED -> strings.getString(StringIds.app_notification_api_error_method_not_allowed_text)
        isNetworkError -> strings.getString(StringIds.app_error_retry_prompt)
        else -> strings.getString(StringIds.app_error_no_retry_prompt)
    }
}
