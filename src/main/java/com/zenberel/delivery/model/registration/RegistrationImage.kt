package com.zenberel.delivery.model.registration

import android.graphics.Bitmap

/**
 * A photo taken for a registration field; register() sends it as base64.
 */
class RegistrationImage(val bitmap: Bitmap)
