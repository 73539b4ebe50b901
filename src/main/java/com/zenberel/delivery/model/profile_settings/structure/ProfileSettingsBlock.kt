/*
 * Contract for profile settings blocks: a tag, plus Serializable and Parcelable support.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcelable
import java.io.Serializable

interface ProfileSettingsBlock : Serializable, Parcelable {
    val tag: String
}
