/*
 * Supplies the ordered list of registration requisites for the country the store reports, picking
 * one fixed list per supported country when the object is built. Each list mixes shared personal
 * fields from PersonalRequisites with that country's own document, address and bank fields.
 * RequisitesFactory constructs it, and callers then read the list through getRequisites from
 * RemoteSource.
 */
package app.requisites

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import registration.requisites.BrazilRequisites
import registration.requisites.IdentityRequisites
import registration.requisites.IndianRequisites
import registration.requisites.MexicoRequisites
import registration.requisites.PersonalRequisites
import registration.requisites.TurkeyRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryStore

class CountryRequisites(
    private val provider: CountryStore
) : RemoteSource {

    /**
     * Evaluated once at construction, so a later change of currentCountry in the store is not
     * picked up and a new instance is needed. The when has no else branch, so as an expression it
     * must cover every value currentCountry can take, and adding a country to that type needs a
     * new branch here.
     */
    private val requisites: List<Requisite> = when (provider.currentCountry) {

        // India asks for 18 entries, with email and marketing consent right after the name, and
        // the GST fields last.
        Country.IN -> listOf(
            PersonalRequisites.name,
            PersonalRequisites.surname,
            PersonalRequisites.email,
            PersonalRequisites.marketingNotifications,
            PersonalRequisites.facePhoto,
            IndianRequisites.panNumber,
            IndianRequisites.panCardPhoto,
            IndianRequisites.residentialAddress,
            IndianRequisites.addressConfirmationFrontPhoto,
            IndianRequisites.addressConfirmationBackPhoto,
            IndianRequisites.drivingLicenseNumber,
            IndianRequisites.drivingLicenseFrontPhoto,
            IndianRequisites.drivingLicenseBackPhoto,
            IndianRequisites.ifscNumber,
            IndianRequisites.accountNumber,
            IndianRequisites.gstinNumber,
            IndianRequisites.gstComplianceAcknowledgementStatus,
            IndianRequisites.gstRegistrationCertificatePdf
        )

        // Turkey asks for 13 entries and is the only list here with dateOfBirth, while email comes
        // near the end.
        Country.TR -> listOf(
            PersonalRequisites.name,
            PersonalRequisites.surname,
            TurkeyRequisites.idCardNumber,
            PersonalRequisites.facePhoto,
            TurkeyRequisites.criminalRecordPdf,
            TurkeyRequisites.taxPlateRecordPdf,
            TurkeyRequisites.residentialAddress,
            TurkeyRequisites.residentialAddressPdf,
            TurkeyRequisites.drivingLicensePhoto,
            TurkeyRequisites.ibanNumber,
            PersonalRequisites.email,
            PersonalRequisites.marketingNotifications,
            PersonalRequisites.dateOfBirth
        )

        // Brazil has the longest list, 19 entries, including the bank account type, the CRV photo
        // and the vehicle plate.
        Country.BR -> listOf(
            PersonalRequisites.name,
            PersonalRequisites.surname,
            PersonalRequisites.facePhoto,
            BrazilRequisites.cpfNumber,
            BrazilRequisites.cnpjNumber,
            BrazilRequisites.idCardFrontPhoto,
            BrazilRequisites.idCardBackPhoto,
            BrazilRequisites.residentialAddress,
            BrazilRequisites.addressConfirmationPhoto,
            BrazilRequisites.legalCertificatePhoto,
            BrazilRequisites.bankAccountNumber,
            PersonalRequisites.bankAccountType,
            BrazilRequisites.bankAccountStatementPhoto,
            BrazilRequisites.bankAccountStatementBackPhoto,
            BrazilRequisites.bankBranchNumber,
            PersonalRequisites.email,
            PersonalRequisites.marketingNotifications,
            BrazilRequisites.crvPhoto,
            BrazilRequisites.vehicleRegistrationPlate
        )

        // Mexico asks for 13 entries, adds the mother's last name after the surname, and takes the
        // bank as bankId plus a CLABE number.
        Country.MX -> listOf(
            PersonalRequisites.name,
            PersonalRequisites.surname,
            MexicoRequisites.motherLastName,
            PersonalRequisites.facePhoto,
            MexicoRequisites.curpNumber,
            MexicoRequisites.voterIdCardFrontPhoto,
            MexicoRequisites.taxIdNumber,
            MexicoRequisites.cifPdf,
            MexicoRequisites.accountStatusPhoto,
            PersonalRequisites.bankId,
            MexicoRequisites.clabeNumber,
            PersonalRequisites.email,
            PersonalRequisites.marketingNotifications
        )

        // Indonesia asks for 13 entries and also selects the bank with bankId, followed by account
        // number and holder name.
        Country.ID -> listOf(
            PersonalRequisites.name,
            PersonalRequisites.surname,
            PersonalRequisites.facePhoto,
            IdentityRequisites.idCardNumber,
            IdentityRequisites.idCardFrontPhoto,
            IdentityRequisites.drivingLicensePhoto,
            IdentityRequisites.residentialAddress,
            IdentityRequisites.residentialAddressPhoto,
            PersonalRequisites.bankId,
            IdentityRequisites.bankAccountNumber,
            IdentityRequisites.bankAccountHolderName,
            PersonalRequisites.email,
            PersonalRequisites.marketingNotifications
        )
    }

    /**
     * Returns the same list instance on every call, not a copy.
     */
    override fun getRequisites(): List<Requisite> {
        return requisites
    }
}
