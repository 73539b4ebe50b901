package com.zenberel.delivery.model.registration.form

import android.content.Context
import app.res.StringResourceIds
import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.R
import com.zenberel.delivery.model.registration.form.items.fields.AddressConfirmationBackPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.AddressConfirmationFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.DrivingLicenseFrontPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.FacePhotoField
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementField
import com.zenberel.delivery.model.registration.form.items.fields.PanCardPhotoField
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentType
import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.TextRequisiteField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.FormElement
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationStepSpec
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.vehicle.VehicleRepository
import registration.requisites.IndianRequisites

/**
 * Provides the registration form manager used by the sign-in and registration screens.
 */
class RegistrationFormModule {
    fun provideRegistrationFormManager(
        appConfigProvider: AppConfigRepository,
        vehicleProvider: VehicleRepository,
        regionProvider: RegionProvider2,
        abTestingProvider: AbTestingProvider2,
        country: Country,
        context: Context
    ): RegistrationFormManager =
        InMemoryRegistrationFormManager(appConfigProvider, regionProvider, abTestingProvider, country)
}

/**
 * Keeps one form per version for the life of the process, so the number, code and registration
 * screens share the values typed so far. Submitting keeps the form as it is: its callers save the
 * form on each step with it (and only log the outcome); the registration flow sends the form's
 * values itself, in RegistrationProvider.register (register-courier).
 */
internal class InMemoryRegistrationFormManager(
    private val appConfigProvider: AppConfigRepository,
    private val regionProvider: RegionProvider2,
    private val abTestingProvider: AbTestingProvider2,
    private val country: Country
) : RegistrationFormManager {

    private val forms = HashMap<RegistrationForm.Version, RegistrationForm>()

    override fun getVersion(): RegistrationForm.Version = RegistrationForm.Version.V2

    override fun getRegistrationForm(version: RegistrationForm.Version): RegistrationForm =
        forms.getOrPut(version) { createForm() }

    override fun prepareRegistrationForm(version: RegistrationForm.Version): Completable =
        Completable.fromAction { getRegistrationForm(version) }

    override fun loadRegistrationForm(version: RegistrationForm.Version): Single<RegistrationForm> =
        Single.fromCallable { getRegistrationForm(version) }

    override fun submitRegistrationForm(registrationForm: RegistrationForm): Completable =
        Completable.complete()

    override fun clear() = forms.clear()

    /**
     * The region step comes first; the server needs the region of a new courier. A fields step
     * shows its title (the composite step's screen title); the courier's face photo follows, then
     * each document photo on a step of its own (a photo step shows its step's first field). An
     * Indian courier also gives the fields of India's requisites: the GST acknowledgement, the bank
     * details (IFSC and account number, typed as text; the flow tells them completed only when
     * given, so they are optional), the PAN card, driving licence and address confirmation photos.
     */
    private fun createForm(): RegistrationForm {
        val indian = country == Country.IN
        val fields = listOf<FormElement>(
            TransportTypeField(),
            PreferredEmploymentTypeField(PreferredEmploymentType.values().toList()),
            PromoCodeField()
        ) + (if (indian) listOf(GstComplianceAcknowledgementField()) else emptyList())
        val documents = if (indian) {
            listOf<RegistrationSingleImageField>(
                PanCardPhotoField(),
                DrivingLicenseFrontPhotoField(),
                AddressConfirmationFrontPhotoField(),
                AddressConfirmationBackPhotoField()
            )
        } else {
            emptyList()
        }
        val region = RegionField(regionProvider.getDefaultRegion()) { regionProvider.getRegionById(it) }
        val bank = if (indian) {
            listOf(RegistrationStepSpec(
                title = R.string.profile_section_title_bank_account,
                blocks = listOf(
                    TextRequisiteField(IndianRequisites.ifscNumber, false),
                    TextRequisiteField(IndianRequisites.accountNumber, false)
                )
            ))
        } else {
            emptyList()
        }
        val face = RegistrationStepSpec(
            title = StringResourceIds.face_photo_label,
            blocks = listOf(FacePhotoField(required = true))
        )
        val steps = listOf(
            RegistrationStepSpec(blocks = listOf(region)),
            RegistrationStepSpec(title = StringResourceIds.registration_title, blocks = fields)
        ) + bank + face +
            documents.map { RegistrationStepSpec(title = it.labelTextRes, blocks = listOf(it)) }
        return RegistrationForm.create(*steps.toTypedArray())
            .also { it.applyCountryRules(country, abTestingProvider, appConfigProvider) }
    }
}
