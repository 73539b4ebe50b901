package com.talledor.base.coroutines

/**
 * Neither field is enforced; both may be null, including at once.
 */
data class DeferredResult(val data: Any?, val error: Exception?)
