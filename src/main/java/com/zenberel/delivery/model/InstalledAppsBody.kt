/*
 * Gson request body that sends the app list under the JSON key apps.
 */
package com.zenberel.delivery.model

import com.google.gson.annotations.SerializedName

class InstalledAppsBody(
    @SerializedName("apps") val applications: List<String>
)
