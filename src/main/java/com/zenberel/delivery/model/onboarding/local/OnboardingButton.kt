/*
 * Describes a popup button with a title and an optional link, built from the server DTO and passed
 * through a Parcel. fromDto drops buttons that have no title, and parseLink turns the link into an
 * OnboardingLinkAction when there is one.
 */
package com.zenberel.delivery.model.onboarding.local

import android.os.Parcel
import android.os.Parcelable
import onboarding.OnboardingButton2

class OnboardingButton(
		val title: String,
		val link: String?
) : Parcelable {

	fun parseLink() = link?.let(OnboardingLinkAction::fromLink)

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OnboardingButton) return false

		if (title != other.title) return false
		if (link != other.link) return false

		return true
	}

	override fun hashCode(): Int {
		var result = title.hashCode()
		result = 31 * result + (link?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "OnboardingButton(title=$title, link=$link)"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(title)
		out.writeString(link)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<OnboardingButton> = Creator()

		/**
		 * A null DTO or a null title gives null, so callers must handle an absent button, while a
		 * null link is kept as it is.
		 */
		fun fromDto(dto: OnboardingButton2?): OnboardingButton? {
			dto ?: return null
			val title = dto.title ?: return null
			return OnboardingButton(
					title = title,
					link = dto.link
			)
		}
	}

	class Creator : Parcelable.Creator<OnboardingButton> {
		override fun createFromParcel(p: Parcel): OnboardingButton {
			return OnboardingButton(
				p.readString()!!,
				p.readString()
			)
		}

		override fun newArray(size: Int): Array<OnboardingButton?> = arrayOfNulls(size)
	}
}
