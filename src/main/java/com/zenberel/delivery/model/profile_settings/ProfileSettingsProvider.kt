/*
 * Decides, per country, which groups of editable courier profile data make up the settings screen
 * and in what order, and sends edits and uploaded files to the server. getSections picks a branch
 * on the injected country and assembles ProfileSettingsSection objects from small builder methods.
 * Each section carries a visibility callback that is later given the courier, both config stores
 * and the language codes; findSectionByTag runs those callbacks to find a visible section by block
 * tag. Text edits go through the save methods into one profile-edit call, while photos and files
 * become byte arrays, are Base64-encoded and are uploaded one requisite key at a time. Both paths
 * hand the server's answer to courierProvider so the local courier matches the server.
 */
package com.zenberel.delivery.model.profile_settings

import android.graphics.Bitmap
import app.abtesting.AbTestingProvider2
import app.context.AppSchedulers
import res.R
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankAccountType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsConfirmEmail
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDeleteAccount
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDescriptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsLanguage
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTurkishSelfEmployedHelp
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import com.zenberel.delivery.model.profile_settings.structure.TaggedProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.util.NoSuchElementException
import registration.requisites.DocumentRequisites
import registration.requisites.IdentityRequisites
import registration.requisites.IndianRequisites
import registration.requisites.MexicoRequisites
import registration.requisites.PersonalRequisites
import registration.requisites.TurkeyRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.bitmapToJpegBytes
import ru.mibetec.base.utils.bytesToBase64
import ru.mibetec.model.abtesting.local.RegistrationBrazilBankDetails
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.server_locale.ServerLocaleProvider
import files.UploadRequisiteFileApi
import files.UploadRequisiteFileRequest

/**
 * Holds no mutable state besides the static instance. Every section list is rebuilt from the
 * constructor dependencies on each call, so config flags, the A/B value and email verification are
 * read at build time.
 */
class ProfileSettingsProvider(
    private val abTestingProvider: AbTestingProvider2,
    private val api: ProfileSettingsApi,
    private val country: Country,
    private val appConfigProvider: AppConfigRepository,
    private val serverLocaleProvider: ServerLocaleProvider,
    private val uploadRequisiteFileApi: UploadRequisiteFileApi,
    private val courierProvider: CourierProvider,
) {

    /**
     * Registers this object as the one getInstance returns. Constructing a second provider
     * replaces the first, and getInstance throws until one has been constructed.
     */
    init {
        instance = this
    }

    /**
     * Returns true as soon as the courier has one of the given requisites. A null courier counts
     * as having none, and an empty requisites list gives false. For example, a courier with only
     * bankId, passed (bankId, bankAccountNumber), yields true.
     */
    private fun hasAnyRequisite(courier: CourierWithRelations?, vararg requisites: Requisite): Boolean {
        return requisites.any { courier?.hasRequisite(it) ?: false }
    }

    /**
     * Shared transport section holding only the transport-type picker, with no visibility
     * callback. The TR, ID and IN branches build their own section under the same id with extra
     * blocks instead of calling this.
     */
    private fun transportSection() =
        ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_transport,
            titleResId = R.string.profile_section_title_transport_type,
            layoutType = R.layout.profile_settings_section_vertical,
            blocks = listOf(ProfileSettingsTransportType()),
        )

    /**
     * Region picker with no visibility callback. Every country branch adds it just before the
     * language section.
     */
    private fun regionSection() =
        ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_region,
            titleResId = R.string.profile_section_title_region,
            layoutType = R.layout.profile_settings_section_item_vertical_no_bottom_margin,
            blocks = listOf(ProfileSettingsRegion()),
        )

    /**
     * Picks the bank section from the A/B value: MANUAL gives editable bank fields and PHOTO gives
     * two statement photo slots. Both variants share one section id and title, so a lookup by id
     * sees either one the same way. Only the BR branch calls this, and the value is re-read on
     * every getSections call.
     */
    private fun bankDetailsSection() =
        when (abTestingProvider.registrationBrazilBankDetails) {
            // The account-type block takes no requisite, so bankAccountType is checked only in
            // this visibility callback. The section shows if any one of the four requisites is
            // present.
            RegistrationBrazilBankDetails.MANUAL -> ProfileSettingsSection(
                sectionId = R.id.profile_settings_section_bank,
                titleResId = R.string.profile_section_title_bank_requisites,
                layoutType = R.layout.profile_settings_section_vertical_no_padding,
                blocks = listOf(
                    ProfileSettingsBankSelector(requisite = PersonalRequisites.bankId),
                    ProfileSettingsTextField(requisite = DocumentRequisites.bankBranchNumber),
                    ProfileSettingsTextField(requisite = DocumentRequisites.bankAccountNumber),
                    ProfileSettingsBankAccountType(),
                ),
                visibilityCallback = {
                    hasAnyRequisite(
                        it.courierWithRelations,
                        PersonalRequisites.bankId,
                        DocumentRequisites.bankBranchNumber,
                        DocumentRequisites.bankAccountNumber,
                        PersonalRequisites.bankAccountType
                    )
                },
                expanded = true,
            )
            // This variant sets no expanded flag, unlike MANUAL. It shows when either the front or
            // the back statement photo requisite exists.
            RegistrationBrazilBankDetails.PHOTO -> ProfileSettingsSection(
                sectionId = R.id.profile_settings_section_bank,
                titleResId = R.string.profile_section_title_bank_requisites,
                layoutType = R.layout.profile_settings_section_vertical_no_padding,
                blocks = listOf(
                    ProfileSettingsPhotoField(DocumentRequisites.bankAccountStatementPhoto),
                    ProfileSettingsPhotoField(DocumentRequisites.bankAccountStatementBackPhoto),
                ),
                visibilityCallback = {
                    hasAnyRequisite(
                        it.courierWithRelations,
                        DocumentRequisites.bankAccountStatementPhoto,
                        DocumentRequisites.bankAccountStatementBackPhoto
                    )
                }
            )
        }

    /**
     * Two recommender slots, indexes 0 and 1, sit under a description. The whole section depends
     * on the single recomm requisite, so both slots show or hide together.
     */
    private fun courierRecommendersSection() =
        ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_recommenders,
            titleResId = R.string.profile_section_title_recommenders,
            layoutType = R.layout.profile_settings_section_recommenders,
            blocks = listOf(
                ProfileSettingsDescriptionText("recommenders_description", R.string.profile_section_description_recommenders),
                ProfileSettingsRecommender(0),
                ProfileSettingsRecommender(1)
            ),
            visibilityCallback = { hasAnyRequisite(it.courierWithRelations, PersonalRequisites.recomm) },
            expanded = true,
        )

    /**
     * Navigator choice, marked optional by its subtitle. It is the first section added in every
     * country branch and has no visibility callback.
     */
    private fun defaultNavigatorSection() =
        ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_navigator,
            titleResId = R.string.profile_section_title_navigator,
            subtitleResId = R.string.common_optional,
            layoutType = R.layout.profile_settings_section_vertical_children_margin_8dp,
            blocks = listOf(ProfileSettingsDefaultNavigator()),
        )

    /**
     * The block set reflects the state at call time. The marketing switch follows the server flag,
     * and the confirm block follows needsEmailConfirmation. A courier who verifies their email
     * later still gets the confirm block until getSections is called again.
     */
    private fun emailAddressSection(): ProfileSettingsSection {
        val marketingBlock = if (appConfigProvider.serverAppConfigStore.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled) {
            ProfileSettingsBoolField(PersonalRequisites.marketingNotifications)
        } else null
        val confirmEmailBlock = if (needsEmailConfirmation()) {
            ProfileSettingsConfirmEmail()
        } else null
        // Visibility reads the flag from the callback data, not from appConfigProvider. It shows
        // the section when the courier has the email requisite or the flag is on, so with the flag
        // on the section appears even without an email requisite.
        return ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_email,
            titleResId = if (appConfigProvider.serverAppConfigStore.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled) {
                // With the flag on, the section also holds the marketing switch, so the broader
                // communication-channels title is used. With the flag off and the email verified,
                // listOfNotNull leaves only the description and the email field under the plain
                // email title.
                R.string.profile_section_title_communication_channels
            } else {
                R.string.profile_section_title_email
            },
            layoutType = R.layout.profile_settings_section_email,
            blocks = listOfNotNull(
                ProfileSettingsDescriptionText(PersonalRequisites.email.key, R.string.profile_section_description_email),
                ProfileSettingsTextField(PersonalRequisites.email),
                confirmEmailBlock,
                marketingBlock
            ),
            visibilityCallback = {
                hasAnyRequisite(it.courierWithRelations, PersonalRequisites.email) ||
                    it.serverConfig.isAskingCourierAgreeToReceiveMarketingNotificationsEnabled
            },
            expanded = true,
        )
    }

    /**
     * Shows the country's name fields as one combined field, plus the face photo; MX also passes
     * motherLastName. The section stays visible with none of these requisites while account
     * deletion is enabled, because the delete item lives here. That flag is read from
     * appConfigProvider when the callback runs, not from the callback data.
     */
    private fun fullNameSection(vararg nameFields: TextRequisite): ProfileSettingsSection =
        ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_fullname,
            titleResId = R.string.profile_section_title_full_name,
            layoutType = R.layout.profile_settings_section_vertical_no_bottom_padding,
            blocks = listOfNotNull(
                ProfileSettingsFullNameField(*nameFields),
                ProfileSettingsPhotoField(PersonalRequisites.facePhoto),
                deleteAccountItem(),
            ),
            visibilityCallback = {
                hasAnyRequisite(it.courierWithRelations, *nameFields) ||
                    hasAnyRequisite(it.courierWithRelations, PersonalRequisites.facePhoto) ||
                    appConfigProvider.clientAppConfigStore.isProfileDeleteAccountEnabled
            },
            expanded = true,
        )

    /**
     * Returns null when deletion is disabled, and listOfNotNull in fullNameSection then drops it.
     */
    private fun deleteAccountItem(): ProfileSettingsDeleteAccount? {
        return if (appConfigProvider.clientAppConfigStore.isProfileDeleteAccountEnabled) {
            ProfileSettingsDeleteAccount()
        } else null
    }

    /**
     * Shown only when the server offers at least two languages and client config does not disable
     * selection. With exactly one language there is nothing to choose, so the section hides.
     */
    private fun languageSection() =
        ProfileSettingsSection(
            sectionId = R.id.profile_settings_section_language,
            titleResId = R.string.profile_section_title_language,
            layoutType = R.layout.profile_settings_section_item_vertical_no_bottom_margin,
            blocks = listOf(ProfileSettingsLanguage()),
            visibilityCallback = { it.availableLanguages.size > 1 && !it.clientConfig.isLanguageSelectionDisabled },
        )

    /**
     * Returns a new list on each call, in the order the sections are added below. Visibility is
     * not applied here; callers such as findSectionByTag filter the list by running each section's
     * callback.
     */
    fun getSections(): List<ProfileSettingsSection> =
        mutableListOf<ProfileSettingsSection>().apply {
            when (country) {
                Country.BR -> {
                    add(defaultNavigatorSection())
                    add(fullNameSection(PersonalRequisites.name, PersonalRequisites.surname))
                    // cpfNumber and cnpjNumber share one section, which is visible when the
                    // courier has either requisite.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_fiscal,
                        titleResId = R.string.profile_section_title_fiscal,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(DocumentRequisites.cpfNumber),
                            ProfileSettingsTextField(DocumentRequisites.cnpjNumber),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            DocumentRequisites.cpfNumber,
                            DocumentRequisites.cnpjNumber) },
                        expanded = true,
                    ))
                    // The address text and its confirmation photo; the section is visible if the
                    // courier has either requisite.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_residental_address,
                        titleResId = R.string.profile_section_title_address,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(DocumentRequisites.residentialAddress),
                            ProfileSettingsPhotoField(DocumentRequisites.addressConfirmationPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            DocumentRequisites.residentialAddress,
                            DocumentRequisites.addressConfirmationPhoto) },
                        expanded = true,
                    ))
                    // Its shape depends on the A/B value at this call, MANUAL fields or PHOTO
                    // slots, but its place in the BR order is fixed.
                    add(bankDetailsSection())
                    // vehicleRegistrationPlate and crvPhoto, placed before the shared transport
                    // section.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_crv,
                        titleResId = R.string.profile_section_title_crv,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(DocumentRequisites.vehicleRegistrationPlate),
                            ProfileSettingsPhotoField(DocumentRequisites.crvPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            DocumentRequisites.vehicleRegistrationPlate,
                            DocumentRequisites.crvPhoto) },
                        expanded = true,
                    ))
                    add(transportSection())
                    add(courierRecommendersSection())
                    add(emailAddressSection())
                    add(regionSection())
                    add(languageSection())
                }
                // TR puts email before transport and builds its own transport section with a
                // driving licence photo and vehicles. That section sets no visibility callback,
                // unlike the ID and IN ones.
                Country.TR -> {
                    add(defaultNavigatorSection())
                    add(fullNameSection(PersonalRequisites.name, PersonalRequisites.surname))
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_identity,
                        titleResId = R.string.profile_section_title_identity,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(TurkeyRequisites.idCardNumber),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            TurkeyRequisites.idCardNumber) },
                        expanded = true,
                    ))
                    // The address proof here is a file field (residentialAddressPdf) rather than
                    // the photo field the BR and ID branches use.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_residental_address,
                        titleResId = R.string.profile_section_title_residental_address,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(TurkeyRequisites.residentialAddress),
                            ProfileSettingsFileField(TurkeyRequisites.residentialAddressPdf),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            TurkeyRequisites.residentialAddress,
                            TurkeyRequisites.residentialAddressPdf) },
                        expanded = true,
                    ))
                    // The criminal-record and tax-plate sections set no expanded flag, unlike the
                    // other TR document sections.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_criminal_record,
                        titleResId = R.string.profile_section_title_criminal_record,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsFileField(TurkeyRequisites.criminalRecordPdf),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            TurkeyRequisites.criminalRecordPdf) },
                    ))
                    // The help block has no requisite, so visibility depends only on
                    // taxPlateRecordPdf.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_taxplate,
                        titleResId = R.string.profile_section_title_taxplate,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsFileField(TurkeyRequisites.taxPlateRecordPdf),
                            ProfileSettingsTurkishSelfEmployedHelp()),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            TurkeyRequisites.taxPlateRecordPdf) },
                    ))
                    // The title comes from the registration strings rather than a profile_section
                    // title.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_iban,
                        titleResId = R.string.registration_document_title_bank_iban,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(TurkeyRequisites.ibanNumber),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            TurkeyRequisites.ibanNumber) },
                        expanded = true,
                    ))
                    add(emailAddressSection())
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_transport,
                        titleResId = R.string.profile_section_title_transport_type,
                        layoutType = R.layout.profile_settings_section_vertical,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsPhotoField(TurkeyRequisites.drivingLicensePhoto),
                            ProfileSettingsVehicles()
                            ),
                    ))
                    add(courierRecommendersSection())
                    add(regionSection())
                    add(languageSection())
                }
                // MX passes motherLastName as a third name field and puts transport before email.
                // Bank and tax details come after email.
                Country.MX -> {
                    add(defaultNavigatorSection())
                    add(fullNameSection(PersonalRequisites.name, PersonalRequisites.surname, MexicoRequisites.motherLastName))
                    // Uses the curp section id but the shared identity title, which IN also uses
                    // for its pan section.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_curp,
                        titleResId = R.string.profile_section_title_identity,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(MexicoRequisites.curpNumber),
                            ProfileSettingsPhotoField(MexicoRequisites.voterIdCardFrontPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            MexicoRequisites.curpNumber,
                            MexicoRequisites.voterIdCardFrontPhoto) },
                        expanded = true
                    ))
                    add(transportSection())
                    add(emailAddressSection())
                    // The bank_details tag on the clabe field lets
                    // findSectionByTag("bank_details") return this section while it is visible.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_bank,
                        titleResId = R.string.profile_section_title_clabe,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsBankSelector(PersonalRequisites.bankId),
                            ProfileSettingsTextField(MexicoRequisites.clabeNumber, tag = "bank_details"),
                            ProfileSettingsPhotoField(MexicoRequisites.accountStatusPhoto),
                        ),
                        visibilityCallback = {
                            hasAnyRequisite(it.courierWithRelations,
                                PersonalRequisites.bankId,
                                MexicoRequisites.clabeNumber,
                                MexicoRequisites.accountStatusPhoto)
                        },
                        expanded = true,
                    ))
                    // Tax id text plus the cifPdf file. The section is visible if the courier has
                    // either requisite.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_tax,
                        titleResId = R.string.registration_document_title_tax,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(MexicoRequisites.taxIdNumber),
                            ProfileSettingsFileField(MexicoRequisites.cifPdf),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            MexicoRequisites.taxIdNumber,
                            MexicoRequisites.cifPdf) },
                        expanded = true,
                    ))
                    add(regionSection())
                    add(languageSection())

                }
                // ID order is identity, address, transport, bank, then recommenders, email, region
                // and language.
                Country.ID -> {
                    add(defaultNavigatorSection())
                    add(fullNameSection(PersonalRequisites.name, PersonalRequisites.surname))
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_identity,
                        titleResId = R.string.profile_section_title_identity,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(IdentityRequisites.idCardNumber),
                            ProfileSettingsPhotoField(IdentityRequisites.idCardFrontPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            IdentityRequisites.idCardNumber,
                            IdentityRequisites.idCardFrontPhoto) },
                        expanded = true
                    ))
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_residental_address,
                        titleResId = R.string.profile_section_title_residental_address,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(IdentityRequisites.residentialAddress),
                            ProfileSettingsPhotoField(IdentityRequisites.residentialAddressPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            IdentityRequisites.residentialAddress,
                            IdentityRequisites.residentialAddressPhoto) },
                        expanded = true,
                    ))
                    // Visible when vehicleType or drivingLicensePhoto exists. The vehicles block
                    // has no requisite of its own and is not checked.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_transport,
                        titleResId = R.string.profile_section_title_transport_type,
                        layoutType = R.layout.profile_settings_section_vertical,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsPhotoField(IdentityRequisites.drivingLicensePhoto),
                            ProfileSettingsVehicles(),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            PersonalRequisites.vehicleType,
                            IdentityRequisites.drivingLicensePhoto) }
                    ))
                    // Both text fields carry bank_details, so a tag lookup matches this section
                    // through either of them.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_bank,
                        titleResId = R.string.profile_section_title_bank,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsBankSelector(PersonalRequisites.bankId),
                            ProfileSettingsTextField(IdentityRequisites.bankAccountNumber, tag = "bank_details"),
                            ProfileSettingsTextField(IdentityRequisites.bankAccountHolderName, tag = "bank_details"),
                        ),
                        visibilityCallback = {
                            hasAnyRequisite(it.courierWithRelations,
                                PersonalRequisites.bankId,
                                IdentityRequisites.bankAccountHolderName,
                                IdentityRequisites.bankAccountNumber)
                        },
                        expanded = true,
                    ))
                    add(courierRecommendersSection())
                    add(emailAddressSection())
                    add(regionSection())
                    add(languageSection())
                }
                // IN starts its document sections with gst, which holds only a tagged block and
                // sets no visibility callback.
                Country.IN -> {
                    add(defaultNavigatorSection())
                    add(fullNameSection(PersonalRequisites.name, PersonalRequisites.surname))
                    // The block carries only the tag "gst", which is what lets
                    // findSectionByTag("gst") locate this section.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_gst,
                        titleResId = R.string.registration_document_title_gst,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(TaggedProfileSettingsBlock("gst")),
                    ))
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_pan,
                        titleResId = R.string.profile_section_title_identity,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(IndianRequisites.panNumber),
                            ProfileSettingsPhotoField(IndianRequisites.panCardPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            IndianRequisites.panNumber,
                            IndianRequisites.panCardPhoto) },
                        expanded = true,
                    ))
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_address,
                        titleResId = R.string.profile_section_title_address,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(IndianRequisites.residentialAddress),
                            ProfileSettingsPhotoField(IndianRequisites.addressConfirmationFrontPhoto),
                            ProfileSettingsPhotoField(IndianRequisites.addressConfirmationBackPhoto),
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            IndianRequisites.residentialAddress,
                            IndianRequisites.addressConfirmationFrontPhoto,
                            IndianRequisites.addressConfirmationBackPhoto) },
                        expanded = true,
                    ))
                    // Visibility checks only the three driving-licence requisites, not the
                    // transport type or the vehicles.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_transport,
                        titleResId = R.string.profile_section_title_transport_type,
                        layoutType = R.layout.profile_settings_section_vertical,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsTextField(IndianRequisites.drivingLicenseNumber),
                            ProfileSettingsPhotoField(IndianRequisites.drivingLicenseFrontPhoto),
                            ProfileSettingsPhotoField(IndianRequisites.drivingLicenseBackPhoto),
                            ProfileSettingsVehicles()
                        ),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            IndianRequisites.drivingLicenseNumber,
                            IndianRequisites.drivingLicenseFrontPhoto,
                            IndianRequisites.drivingLicenseBackPhoto,) },
                        expanded = true,
                    ))
                    add(courierRecommendersSection())
                    add(emailAddressSection())
                    // Both fields are tagged bank_details. Unlike MX and ID, IN has no bank
                    // selector here.
                    add(ProfileSettingsSection(
                        sectionId = R.id.profile_settings_section_bank,
                        titleResId = R.string.profile_section_title_bank_account,
                        layoutType = R.layout.profile_settings_section_vertical_no_padding,
                        blocks = listOf(
                            ProfileSettingsTextField(IndianRequisites.ifscNumber, tag = "bank_details"),
                            ProfileSettingsTextField(IndianRequisites.accountNumber, tag = "bank_details")),
                        visibilityCallback = { hasAnyRequisite(it.courierWithRelations,
                            IndianRequisites.ifscNumber,
                            IndianRequisites.accountNumber) },
                        expanded = true,
                    ))
                    add(regionSection())
                    add(languageSection())
                }
            }
        }

    /**
     * Определяет, нужно ли показать блок подтверждения электронной почты.
     */
    fun needsEmailConfirmation(): Boolean {
        // With no loaded courier there is nothing to confirm. Example: email set and
        // isEmailVerified false gives true; a null email gives false whatever the verification
        // flag says.
        val courier = courierProvider.courier ?: return false
        return courier.email != null && !courier.isEmailVerified
    }

    /**
     * Delegates to the api; the returned Completable makes no local courier update.
     */
    fun sendEmailConfirmation(): Completable {
        return api.sendEmailConfirmation()
    }

    /**
     * Returns the first visible section, in getSections order, that holds a block with the given
     * tag. It returns null when no courier is loaded, when no block has the tag, or when the
     * section holding it is hidden. Example: in MX, "bank_details" finds the bank section only if
     * the courier has bankId, clabeNumber or accountStatusPhoto.
     */
    fun findSectionByTag(tag: String): ProfileSettingsSection? {
        val courier = courierProvider.courier ?: return null
        val activeSections = getSections()
            .filter {
                // Built anew for each section inside the filter, so the language list is fetched
                // once per section, while all callbacks see the same courier value captured above.
                val visibilityCallbackData = ProfileSettingsSection.VisibilityCallbackData(
                    courier,
                    appConfigProvider.serverAppConfigStore,
                    appConfigProvider.clientAppConfigStore,
                    serverLocaleProvider.getCurrentAvailableLanguages().map { it.apiCode },
                )
                it.visibilityCallback(visibilityCallbackData)
            }
        // One tagged block is enough to match. Because find stops at the first match, a tag shared
        // by two visible sections returns the earlier one.
        return activeSections.find { it.blocks.any { block -> block.tag == tag } }
    }

    /**
     * An empty map fails with NoSuchElementException without calling the API. So saveFields with
     * only null pairs, or saveRequisitePairs with no arguments, end in that error. On success the
     * returned courier goes to onUserUpdated before subscribers receive it.
     */
    private fun saveEditedRequisites(requisites: Map<String, Any>): Single<CourierWithRelations> {
        return if (requisites.isNotEmpty()) {
            api.editCourierProfile(requisites).doOnSuccess(courierProvider::onUserUpdated)
        } else {
            Single.error(NoSuchElementException())
        }
    }

    /**
     * fromCallable delays the Base64 encoding until subscription, and subscribeOn moves that work
     * and the upload subscription onto the IO scheduler. The byte array itself is built by the
     * caller before this runs. The uploaded entity updates courierProvider, then the value is
     * dropped, so callers see only completion or error.
     */
    private fun saveByteArrayRequisite(key: String, array: ByteArray): Completable {
        return Single
            .fromCallable { createUploadFile(key, array) }
            .subscribeOn(AppSchedulers.ioBackgroundScheduler)
            .flatMap { uploadRequisiteFileApi.upload(it) }
            .doOnSuccess { courierProvider.onCourierEntityUpdated(it.entity) }
            .ignoreElement()
    }

    /**
     * Encodes the whole array as Base64 in memory; the request holds just the requisite key and
     * the encoded content.
     */
    private fun createUploadFile(key: String, array: ByteArray): UploadRequisiteFileRequest {
        return UploadRequisiteFileRequest(
            requisiteKey = key,
            content = array.bytesToBase64()
        )
    }

    /**
     * JPEG compression runs on the calling thread when this method is called, before any
     * subscription, because the argument is evaluated first. uploadPhotoRequisite works the same
     * way.
     */
    fun uploadPhoto(type: Photo.Type, bitmap: Bitmap): Completable {
        return saveByteArrayRequisite(type.key, bitmap.bitmapToJpegBytes())
    }

    /**
     * Reads the whole file into memory at call time. An IO error from readBytes is thrown directly
     * to the caller instead of arriving through the Completable.
     */
    fun uploadFileRequisite(requisite: FileRequisite, file: File): Completable {
        return saveByteArrayRequisite(requisite.key, file.readBytes())
    }

    fun uploadPhotoRequisite(requisite: PhotoRequisite, photo: Bitmap): Completable {
        return saveByteArrayRequisite(requisite.key, photo.bitmapToJpegBytes())
    }

    /**
     * Single-field shortcut. A field whose toPair returns null leaves the map empty and so gives
     * the NoSuchElementException error.
     */
    fun saveField(field: ProfileField): Single<CourierWithRelations> {
        return saveFields(listOf(field))
    }

    /**
     * Fields whose toPair gives null are skipped, and with duplicate keys toMap keeps the last.
     * For example, two fields that both map to the same key send only the second value.
     */
    fun saveFields(fields: List<ProfileField>): Single<CourierWithRelations> {
        return fields.mapNotNull { it.toPair() }.toMap().let { saveEditedRequisites(it) }
    }

    /**
     * Completable wrapper that discards the updated courier; courierProvider is still updated
     * inside saveEditedRequisites.
     */
    fun saveRequisites(requisites: Map<String, Any>): Completable {
        return saveEditedRequisites(requisites).ignoreElement()
    }

    /**
     * Turns each Requisite into its key. A repeated requisite keeps its last value, and no
     * arguments give the empty-map error.
     */
    fun saveRequisitePairs(vararg requisites: Pair<Requisite, Any>): Completable {
        return saveRequisites(mapOf(*requisites.map { it.first.key to it.second }.toTypedArray()))
    }

    /**
     * The option index is sent as a decimal string, so index 2 goes out as "2" under the requisite
     * key.
     */
    fun saveOptionRequisite(requisite: OptionsListRequisite, index: Int): Completable {
        return saveRequisites(mapOf(requisite.key to index.toString()))
    }

    /**
     * Static access point for callers without injection. It holds whichever instance was
     * constructed most recently.
     */
    companion object{
        private var instance: ProfileSettingsProvider? = null

        /**
         * Throws IllegalStateException when no provider has been constructed yet. The message
         * points to Application.onCreate as the place to create one.
         */
        fun getInstance(): ProfileSettingsProvider =
            instance
                ?: throw IllegalStateException("Inject ${this::class.java.simpleName} at Application.onCreate()")
    }
}
