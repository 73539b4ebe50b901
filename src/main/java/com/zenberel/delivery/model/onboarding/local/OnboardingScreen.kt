/*
 * Holds one onboarding screen, built from a DTO or read back from a Parcel, and derives its
 * display type from the video URL and the fullscreen flag. writeToParcel and CREATOR must handle
 * the fields in the same order, with an int marker before the nullable button.
 */
package com.zenberel.delivery.model.onboarding.local

import android.os.Parcel
import android.os.Parcelable
import onboarding.OnboardingScreenDto

data class OnboardingScreen(
        val id: Int,
        val imageUrl: String?,
        val title: String?,
        val text: String?,
        val button: OnboardingButton?,
        val isFullscreen: Boolean,
        val videoUrl: String?,
        val bgImageUrl: String?
) : Parcelable {

    /**
     * Throws if dto.id or dto.buttons is null or buttons is empty, and keeps only the first
     * button; a null isFullscreen becomes false.
     */
    constructor(dto: OnboardingScreenDto) : this(
            dto.id!!,
            dto.imageUrl,
            dto.title,
            dto.text,
            OnboardingButton.fromDto(dto.buttons!!.first()),
            dto.isFullscreen ?: false,
            dto.videoUrl,
            dto.bgImageUrl
    )

    /**
     * A non-blank videoUrl gives VIDEO even when isFullscreen is true. The type is not parcelled
     * because it is rebuilt from the restored fields.
     */
    val type: OnboardingScreenType = when {
        videoUrl.isNullOrBlank() -> if (isFullscreen) OnboardingScreenType.FULLSCREEN_IMAGE else OnboardingScreenType.REGULAR
        else -> OnboardingScreenType.VIDEO
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(imageUrl)
        writeString(title)
        writeString(text)
        // 0 marks a null button and 1 means the button's fields follow; createFromParcel reads
        // this marker first.
        if (button == null) {
            writeInt(0)
        } else {
            writeInt(1)
            button.writeToParcel(dest, flags)
        }
        writeInt(if (isFullscreen) 1 else 0)
        writeString(videoUrl)
        writeString(bgImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingScreen> {
        override fun createFromParcel(parcel: Parcel) = OnboardingScreen(
                id = parcel.readInt(),
                imageUrl = parcel.readString(),
                title = parcel.readString(),
                text = parcel.readString(),
                button = when (parcel.readInt() == 0) {
                    true -> null
                    false -> OnboardingButton.CREATOR.createFromParcel(parcel)
                },
                isFullscreen = parcel.readInt() != 0,
                videoUrl = parcel.readString(),
                bgImageUrl = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<OnboardingScreen?>(size)
    }

}
