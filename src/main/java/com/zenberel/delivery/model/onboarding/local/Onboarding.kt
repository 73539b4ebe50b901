/*
 * Holds one onboarding popup, with its id, its screens and where it is shown, and carries it
 * between Android components as a Parcelable. The DTO constructor rejects a missing id and a
 * missing or empty screen list, so popups built from server data always have screens. Equality and
 * the hash cover all three fields.
 */
package com.zenberel.delivery.model.onboarding.local

import android.os.Parcel
import android.os.Parcelable
import onboarding.OnboardingDto

class Onboarding(
	val id: Int,
	val screens: List<OnboardingScreen>,
	val displayLocation: OnboardingDisplayLocation
) : Parcelable {

	/**
	 * For example, a DTO with an empty screen list for CourierApproved throws "Screens list is
	 * empty for ..." instead of building a popup with no screens.
	 */
	constructor(dto: OnboardingDto, displayLocation: OnboardingDisplayLocation) : this(
		id = dto.id!!,
		screens = dto.screens?.map(::OnboardingScreen)?.takeIf { it.isNotEmpty() }
			?: throw IllegalStateException("Screens list is empty for $displayLocation"),
		displayLocation = displayLocation
	)

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Onboarding) return false

		if (id != other.id) return false
		if (screens != other.screens) return false
		if (displayLocation != other.displayLocation) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id
		result = 31 * result + screens.hashCode()
		result = 31 * result + displayLocation.hashCode()
		return result
	}

	override fun toString(): String {
		return "Onboarding(id=$id, screens=$screens, displayLocation=$displayLocation)"
	}

	/**
	 * Writes the id, the screen count, each screen and then the location. createFromParcel reads
	 * them in exactly this order, so the two methods must change together.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeInt(screens.size)
		screens.forEach { it.writeToParcel(out, flags) }
		out.writeSerializable(displayLocation)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Onboarding> = OnboardingCreator()
	}

	class OnboardingCreator : Parcelable.Creator<Onboarding> {
		override fun createFromParcel(parcel: Parcel): Onboarding {
			val id = parcel.readInt()
			
			val size = parcel.readInt()
			val screens = ArrayList<OnboardingScreen>(size)
			for (i in 0 until size) {
				screens.add(OnboardingScreen.CREATOR.createFromParcel(parcel))
			}
			
			val location = parcel.readSerializable() as OnboardingDisplayLocation

			return Onboarding(id, screens, location)
		}

		override fun newArray(size: Int): Array<Onboarding?> = arrayOfNulls(size)
	}
}
