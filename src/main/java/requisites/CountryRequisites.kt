/*
 * Picks the ordered list of Requisite entries to collect for a given country and exposes it
 * through RequisiteProvider. The list is chosen once, while the instance is built, by a when over
 * the country. Each branch combines shared PersonalRequisites entries with those of one
 * country-specific requisites object. Every branch starts with name and surname and also includes
 * facePhoto and email, so only the remaining entries differ between countries.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.Requisite
import registration.requisites.BrazilRequisites
import registration.requisites.IndiaRequisites
import registration.requisites.IndonesiaRequisites
import registration.requisites.MexicoRequisites
import registration.requisites.PassportRequisites
import registration.requisites.PersonalRequisites
import registration.requisites.RussiaRequisites
import registration.requisites.PhilippinesRequisites
import registration.requisites.ThirdPartyBankRequisites
import registration.requisites.TurkeyRequisites
import registration.requisites.VietnamRequisites
import ru.mibetec.base.model.country.Country

/**
 * One instance serves a single country for its whole life; a different country needs a new
 * instance, which RequisiteProviderFactory creates on every call.
 */
class CountryRequisites(private val country: Country) : RequisiteProvider {

    /**
     * Computed in the initializer, so each read returns the same list. The when has no else
     * branch, which the compiler accepts only when it covers every Country value; adding a country
     * therefore fails to compile here until it gets its own branch. Entries keep the order
     * written, so reordering them changes the order consumers receive.
     */
    override val requisites: List<Requisite> =
        when (country) {
            // Russia has the longest list, 28 entries. It is the only branch that also draws from
            // RussiaRequisites. dateOfBirth appears only here and for Turkey.
            Country.RU -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                RussiaRequisites.passportPhoto,
                PersonalRequisites.email,
                PersonalRequisites.facePhoto,
                RussiaRequisites.bankName,
                RussiaRequisites.passportRegistrationPhoto,
                RussiaRequisites.bankCardNumber,
                PersonalRequisites.dateOfBirth,
                RussiaRequisites.bankAccountNumber,
                RussiaRequisites.bankBik,
                RussiaRequisites.selfiePhoto,
                RussiaRequisites.bankCorrespondentAccount,
                RussiaRequisites.innNumber,
                RussiaRequisites.innPhoto,
                RussiaRequisites.vehicleRegistrationPhoto,
                RussiaRequisites.employmentStatus,
                RussiaRequisites.residentialAddress,
                RussiaRequisites.registrationAddress,
                RussiaRequisites.passportNumber,
                RussiaRequisites.passportSeries,
                RussiaRequisites.selfieWithPassport,
                RussiaRequisites.addressProofPhoto,
                RussiaRequisites.passportIssueDate,
                RussiaRequisites.patentNumber,
                PersonalRequisites.backpackReceivedPhoto,
                PersonalRequisites.backpackReturnedPhoto,
                RussiaRequisites.passportIssuedBy
            )

            // India, 17 entries, the only list with GST items, including a PDF certificate, and
            // the only one asking for both front and back driving licence photos along with the
            // licence number.
            Country.IN -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                PersonalRequisites.email,
                PersonalRequisites.facePhoto,
                IndiaRequisites.panNumber,
                IndiaRequisites.panCardPhoto,
                IndiaRequisites.residentialAddress,
                IndiaRequisites.addressConfirmationFrontPhoto,
                IndiaRequisites.addressConfirmationBackPhoto,
                IndiaRequisites.drivingLicenseNumber,
                IndiaRequisites.drivingLicenseFrontPhoto,
                IndiaRequisites.drivingLicenseBackPhoto,
                IndiaRequisites.ifscNumber,
                IndiaRequisites.accountNumber,
                IndiaRequisites.gstinNumber,
                IndiaRequisites.gstComplianceStatus,
                IndiaRequisites.gstCertificatePdf
            )

            // Korea, 11 entries, the shortest list and the only one that takes its identity and
            // bank fields from PassportRequisites rather than a country-named object; email comes
            // last.
            Country.KR -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                PersonalRequisites.facePhoto,
                PassportRequisites.passportNumber,
                PassportRequisites.residentialAddress,
                PassportRequisites.idCardFrontPhoto,
                PassportRequisites.idCardBackPhoto,
                PassportRequisites.bankId,
                PassportRequisites.bankAccountNumber,
                PassportRequisites.bankAccountHolderName,
                PersonalRequisites.email
            )

            // Turkey, 12 entries, with bank details built on an IBAN and its holder's name, and
            // dateOfBirth placed last, after email.
            Country.TR -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                TurkeyRequisites.iban,
                PersonalRequisites.facePhoto,
                TurkeyRequisites.tcIdPhoto,
                TurkeyRequisites.residencePermitPhoto,
                TurkeyRequisites.tcIdNumber,
                TurkeyRequisites.ibanHolderName,
                TurkeyRequisites.taxOfficeName,
                TurkeyRequisites.taxNumber,
                PersonalRequisites.email,
                PersonalRequisites.dateOfBirth
            )

            // Brazil, 15 entries, with CPF and CNPJ numbers, two-sided ID card and bank statement
            // photos, and the vehicle photo and plate placed after email. The trailing comma after
            // the last entry is allowed by Kotlin and adds no element.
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
                BrazilRequisites.bankStatementFrontPhoto,
                BrazilRequisites.bankStatementBackPhoto,
                PersonalRequisites.email,
                BrazilRequisites.vehiclePhoto,
                BrazilRequisites.vehiclePlate,
            )

            // Mexico, 12 entries, the only one asking for a mother's last name, placed right after
            // surname; bank details use a bank id plus a CLABE number, and email closes the list.
            Country.MX -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                MexicoRequisites.motherLastName,
                PersonalRequisites.facePhoto,
                MexicoRequisites.curpNumber,
                MexicoRequisites.voterIdFrontPhoto,
                MexicoRequisites.taxIdNumber,
                MexicoRequisites.cifPdf,
                MexicoRequisites.accountStatusPhoto,
                MexicoRequisites.bankId,
                MexicoRequisites.clabeNumber,
                PersonalRequisites.email
            )

            // Indonesia, 12 entries, taking only the front photos of the ID card and driving
            // licence; its bank id, account number and holder name match the bank fields Korea and
            // Malaysia ask for.
            Country.ID -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                PersonalRequisites.facePhoto,
                IndonesiaRequisites.idCardNumber,
                IndonesiaRequisites.idCardFrontPhoto,
                IndonesiaRequisites.drivingLicenseFrontPhoto,
                IndonesiaRequisites.residentialAddress,
                IndonesiaRequisites.residentialAddressPhoto,
                IndonesiaRequisites.bankId,
                IndonesiaRequisites.bankAccountNumber,
                IndonesiaRequisites.bankAccountHolderName,
                PersonalRequisites.email,
            )

            // Vietnam, 15 entries, identifying the bank by name and branch instead of a bank id,
            // and asking for both sides of the CCCD card plus a motorbike licence number and
            // photo.
            Country.VN -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                PersonalRequisites.facePhoto,
                VietnamRequisites.householdRegistrationPhoto,
                VietnamRequisites.bankBranch,
                VietnamRequisites.bankAccountHolderName,
                VietnamRequisites.cccdNumber,
                VietnamRequisites.cccdFrontPhoto,
                VietnamRequisites.bankAccountNumber,
                VietnamRequisites.motorbikeLicenseNumber,
                VietnamRequisites.cccdBackPhoto,
                VietnamRequisites.bankName,
                VietnamRequisites.taxCode,
                VietnamRequisites.motorbikeLicensePhoto,
                PersonalRequisites.email,
            )

            // Philippines, 14 entries, the only list with no bank-related items; beyond the four
            // shared personal entries it is made up of ID numbers and document photos.
            Country.PH -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                PhilippinesRequisites.tinPhoto,
                PhilippinesRequisites.voterIdPhoto,
                PhilippinesRequisites.sssPhoto,
                PhilippinesRequisites.sssNumber,
                PhilippinesRequisites.philhealthNumber,
                PersonalRequisites.facePhoto,
                PhilippinesRequisites.tinNumber,
                PhilippinesRequisites.philhealthPhoto,
                PhilippinesRequisites.postalIdPhoto,
                PhilippinesRequisites.nbiClearancePhoto,
                PhilippinesRequisites.barangayClearancePhoto,
                PersonalRequisites.email,
            )

            // Malaysia, 13 entries, the only branch using ThirdPartyBankRequisites: besides the
            // holder's name it asks for the holder's ID card number and ends with a
            // thirdPartyAgreed entry, after email.
            Country.MY -> listOf(
                PersonalRequisites.name,
                PersonalRequisites.surname,
                PersonalRequisites.facePhoto,
                ThirdPartyBankRequisites.idCardFrontPhoto,
                ThirdPartyBankRequisites.idCardNumber,
                ThirdPartyBankRequisites.drivingLicenseFrontPhoto,
                ThirdPartyBankRequisites.drivingLicenseNumber,
                ThirdPartyBankRequisites.bankId,
                ThirdPartyBankRequisites.bankAccountNumber,
                PersonalRequisites.email,
                ThirdPartyBankRequisites.bankAccountHolderName,
                ThirdPartyBankRequisites.bankAccountHolderIdCardNumber,
                ThirdPartyBankRequisites.thirdPartyAgreed
            )
        }
}
