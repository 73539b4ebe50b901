package ru.mibetec.base.utils

import okhttp3.ResponseBody

/**
 * The raw body of a file download; Retrofit hands it over unconverted.
 */
typealias FileResponse = ResponseBody
