/*
 * Builds the per-country list of profile settings sections and writes courier requisite values
 * back to the server. buildSections picks one fixed branch from the injected country and adds
 * sections in order, each holding its blocks and a callback that asks the courier wrapper whether
 * any, or all, of the listed requisites are visible. Plain values go into a key-to-value map that
 * is sent through api.editCourierProfile, after which the courier held by manager is updated from
 * the response. File and bitmap values are hex-encoded and uploaded through
 * uploadRequisiteFileApi, and manager.sync() runs only after that upload completes. The map path
 * needs manager to already hold a courier.
 */
package com.zenberel.delivery.model.profile_settings

import android.graphics.Bitmap
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsAddressRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankDetailsRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDriversLicenseRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsHasBicycle
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsPassportRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSberbankCodRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSelfEmployedBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import com.zenberel.delivery.model.profile_settings.structure.TaggedProfileSettingsBlock
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import java.io.File
import app.network.helpers.booleanToFlag
import io.reactivex.Completable
import io.reactivex.Single
import registration.requisites.BrazilRequisites
import registration.requisites.IndiaRequisites
import registration.requisites.IndonesiaRequisites
import registration.requisites.MexicoRequisites
import registration.requisites.PassportRequisites
import registration.requisites.PersonalRequisites
import registration.requisites.PhilippinesRequisites
import registration.requisites.RussiaRequisites
import registration.requisites.ThirdPartyBankRequisites
import registration.requisites.TurkeyRequisites
import registration.requisites.VietnamRequisites
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.toByteArray
import ru.mibetec.base.utils.toHexString
import ru.mibetec.model.appconfig.server.local.KnownInstructionType
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.Photo
import files.UploadRequisiteFileApi
import files.UploadRequisiteFileRequest

/**
 * The country is fixed at construction, so every buildSections call on one instance returns the
 * same branch of sections. The two API fields serve separate save paths: api takes maps of plain
 * values and returns the edited courier, while uploadRequisiteFileApi takes one hex-encoded binary
 * value per request and returns nothing. The manager is read when a section title is chosen,
 * written after a map save, and synced after a binary upload.
 */
class ProfileSettingsProvider(
    private val api: ProfileSettingsApi,
    private val country: Country,
    private val manager: AuthorizationManager,
    private val uploadRequisiteFileApi: UploadRequisiteFileApi,
) {

    companion object

    // A missing courier counts as "not visible"
    private fun allRequisitesVisible(courier: CourierWrapper?, vararg requisites: Requisite): Boolean =
        courier?.areAllRequisitesVisible(*requisites) ?: false

    /**
     * Gives true when the wrapper reports at least one of the given requisites as visible, and
     * false when courier is null. allRequisitesVisible needs every listed requisite instead. For
     * example, with surname visible and name hidden, this returns true while the all-variant
     * returns false. Every visibility callback in this class that checks requisites goes through
     * this helper, except the Russian address section.
     */
    private fun anyRequisitesVisible(courier: CourierWrapper?, vararg requisites: Requisite): Boolean =
        courier?.areAnyRequisitesVisible(*requisites) ?: false

    /**
     * The title is picked once, when the section is built, from whatever courier manager holds at
     * that moment. If courier, model or selfEmployedStatus is null, the safe-call chain yields
     * null, the comparison with true fails, and the non-self-employed title is used. A later
     * change of status shows only after buildSections runs again. screenResId stays
     * tab_self_employed either way. The section is visible whenever a courier is passed to the
     * callback, with no requisite check.
     */
    private fun selfEmployedSelectionBlockSection() =
        ProfileSettingsSection(
            id = R.id.section_id_self_employment,
            sectionResId = if (manager.courier?.model?.selfEmployedStatus?.isSelfEmployed() == true) {
                R.string.tab_self_employed
            } else {
                R.string.profile_settings_self_employment
            },
            screenResId = R.string.tab_self_employed,
            icon = R.drawable.ic_crown_outlined,
            blocks = listOf(
                ProfileSettingsSelfEmployedBlock(),
            ),
            visibilityCallback = { courier, _, _ -> courier != null },
            isFullScreen = true,
            bgColorRes = R.color.background_back,
        )

    /**
     * The same vararg name requisites feed both the full-name block and the visibility check, so
     * each country passes only its own name parts, in its own order. RU passes surname, name and
     * patronymic, MX adds motherLastName, and PH passes four parts. The face photo block is always
     * added as the second block. The section shows if any name part or the face photo is visible,
     * and is hidden only when all of them are hidden or the courier is null.
     */
    private fun identifySection(vararg requisites: TextRequisite) =
        ProfileSettingsSection(
            id = R.id.section_id_full_name,
            sectionResId = R.string.profile_section_personal,
            icon = R.drawable.ic_address_book_outlined,
            blocks = listOf(
                ProfileSettingsFullNameField(*requisites),
                ProfileSettingsPhotoField(PersonalRequisites.facePhoto)
            ),
            visibilityCallback = { courier, _, _ ->
                anyRequisitesVisible(courier, *requisites)
                        || anyRequisitesVisible(courier, PersonalRequisites.facePhoto)
            },
            isSaveButtonVisible = true
        )

    /**
     * Holds only the transport type block and passes no visibilityCallback, so its visibility
     * comes from ProfileSettingsSection's default. Only the KR, BR and MX branches use it. The
     * other branches build their own transport section under the same id, adding licence, vehicle
     * or photo blocks.
     */
    private fun transportTypeSection() =
        ProfileSettingsSection(
            id = R.id.section_id_transport_type,
            sectionResId = R.string.profile_transport,
            icon = R.drawable.ic_car_outlined,
            blocks = listOf(
                ProfileSettingsTransportType()
            )
        )

    /**
     * Every country branch adds this section. It passes no visibilityCallback and sets a
     * screenResId that differs from its sectionResId.
     */
    private fun navigatorSection() =
        ProfileSettingsSection(
            id = R.id.section_id_default_navigator,
            sectionResId = R.string.profile_section_navigator,
            screenResId = R.string.default_navigator_profile,
            icon = R.drawable.ic_map_outlined,
            blocks = listOf(
                ProfileSettingsDefaultNavigator()
            ),
        )

    /**
     * A description block comes first, then two recommender blocks with indexes 0 and 1. Both
     * blocks hang on the single recommInfo requisite, so hiding that requisite hides the whole
     * section, both entries included. Only the RU, IN, TR, BR, ID and PH branches add this
     * section.
     */
    private fun recommendersSection() =
        ProfileSettingsSection(
            id = R.id.section_id_recommenders,
            sectionResId = R.string.profile_recommenders,
            icon = R.drawable.ic_star_outlined,
            blocks = listOf(
                ProfileSettingsDesctiptionText("recommenders_description", R.string.profile_recommenders_description),
                ProfileSettingsRecommender(0),
                ProfileSettingsRecommender(1)
            ),
            visibilityCallback = { courier, _, _ ->
                anyRequisitesVisible(courier, PersonalRequisites.recommInfo)
            },
            isSaveButtonVisible = true,
        )

    /**
     * The title resource is a parameter, so MX can pass profile_contact_information while every
     * other branch passes profile_email. The description block is keyed by the email requisite's
     * own key rather than a literal string like the other descriptions. Visibility follows that
     * one requisite only.
     */
    private fun emailSection(emailResId: Int) =
        ProfileSettingsSection(
            id = R.id.section_id_email,
            sectionResId = emailResId,
            icon = R.drawable.ic_email_outlined,
            blocks = listOf(
                ProfileSettingsDesctiptionText(PersonalRequisites.email.key, R.string.profile_section_email_hint),
                ProfileSettingsTextField(PersonalRequisites.email),
            ),
            visibilityCallback = { courier, _, _ ->
                anyRequisitesVisible(courier, PersonalRequisites.email)
            },
            isSaveButtonVisible = true
        )

    /**
     * Holds only the region block and passes no visibilityCallback. Every branch adds it: in RU it
     * comes before the backpack and the two sections after it, and in every other branch it is the
     * last section.
     */
    private fun regionSection() =
        ProfileSettingsSection(
            id = R.id.section_id_region,
            sectionResId = R.string.profile_change_region_title,
            icon = R.drawable.ic_globe_outlined,
            blocks = listOf(
                ProfileSettingsRegion()
            ),
        )

    /**
     * Returns a new list on each call; the order of the add calls is the order of the returned
     * list. Because the when is used as an expression with no else, the compiler requires a branch
     * for each Country value, so adding a Country value fails the build until a branch is added
     * here. Visibility callbacks read the courier only when they are invoked, but the
     * self-employed title is fixed when this runs.
     */
    fun buildSections(): List<ProfileSettingsSection> {
        return when (country) {
            // RU is the only branch that starts with the self-employed section. It is also the
            // only one with the address pair check, the bank card, backpack and the two sections
            // after region. Its name order puts surname first.
            Country.RU -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(selfEmployedSelectionBlockSection())

                    // Surname comes first here, whereas all other branches start with name. The
                    // vararg order is handed unchanged to ProfileSettingsFullNameField and to the
                    // visibility check.
                    add(identifySection(
                        PersonalRequisites.surname,
                        PersonalRequisites.name,
                        RussiaRequisites.patronymic,
                    ))

                    // The visibility list names eight requisites, including dateOfBirth and
                    // passportRegistrationPage, which have no block of their own in this list. Any
                    // one of them being visible shows the section. Both photo fields set
                    // isHiddenWhenNotEditable, unlike the photo fields in the SNILS and INN
                    // sections. The instruction link passes how_to_make_good_photo as both of its
                    // string resources, while the later links pass two different resources.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_passport,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsDesctiptionText("passport_description", R.string.passport_what_for_desription),
                            ProfileSettingsPassportRussia(),
                            ProfileSettingsPhotoField(RussiaRequisites.passportMainPhoto, isHiddenWhenNotEditable = true),
                            ProfileSettingsPhotoField(RussiaRequisites.passportRegistrationPhoto, isHiddenWhenNotEditable = true),
                            ProfileSettingsInstructionLink("passport_instruction", R.string.how_to_make_good_photo, R.string.how_to_make_good_photo, KnownInstructionType.HOW_TO_MAKE_PHOTO)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                RussiaRequisites.passportSeries,
                                RussiaRequisites.passportIssuer,
                                RussiaRequisites.passportIssueDate,
                                RussiaRequisites.passportDivisionCode,
                                RussiaRequisites.passportMainPhoto,
                                PersonalRequisites.dateOfBirth,
                                RussiaRequisites.passportRegistrationPhoto,
                                RussiaRequisites.passportRegistrationPage
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // This is the only section that uses allRequisitesVisible, so
                    // registrationAddress and residenceAddress must both be visible. For example,
                    // registration visible and residence hidden gives false and hides the section,
                    // where anyRequisitesVisible would have shown it.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_address,
                        sectionResId = R.string.profile_address,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsAddressRussia()
                        ),
                        visibilityCallback = { courier, _, _ ->
                            allRequisitesVisible(
                                courier,
                                RussiaRequisites.registrationAddress,
                                RussiaRequisites.residenceAddress
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Description, number field, photo field and instruction link, in that order.
                    // The section is visible if either the number or the photo is. The instruction
                    // link passes an alert title resource and a separate text resource, then the
                    // instruction type.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_snils,
                        sectionResId = R.string.profile_snils,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsDesctiptionText("snils_description", R.string.profile_snils_desc),
                            ProfileSettingsTextField(RussiaRequisites.snilsNumber),
                            ProfileSettingsPhotoField(RussiaRequisites.snilsPhoto),
                            ProfileSettingsInstructionLink("snils_instruction", R.string.how_to_get_snils_alert_title, R.string.how_to_get_snils, KnownInstructionType.HOW_TO_GET_SNILS),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                RussiaRequisites.snilsPhoto,
                                RussiaRequisites.snilsNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Same shape as the SNILS section but without a description block: number,
                    // photo and instruction link. It is visible if either the INN number or the
                    // photo is.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_tax_id,
                        sectionResId = R.string.profile_inn,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(RussiaRequisites.innNumber),
                            ProfileSettingsPhotoField(RussiaRequisites.innPhoto),
                            ProfileSettingsInstructionLink("inn_instruction", R.string.how_to_get_inn_alert_title, R.string.how_to_get_inn, KnownInstructionType.HOW_TO_GET_INN),
                                ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                RussiaRequisites.innPhoto,
                                RussiaRequisites.innNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Reuses the transport id but is built inline instead of through
                    // transportTypeSection, so it can add the bicycle, driver's licence and
                    // vehicles blocks. No visibilityCallback is passed, so the constructor default
                    // applies.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsHasBicycle(),
                            ProfileSettingsDriversLicenseRussia(),
                            ProfileSettingsVehicles()
                        )
                    ))

                    add(navigatorSection())

                    // Shown for any non-null courier with no requisite check, and it passes no
                    // isSaveButtonVisible.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_card,
                        sectionResId = R.string.profile_credit_card,
                        icon = R.drawable.ic_card_outlined,
                        blocks = listOf(
                            ProfileSettingsBankCard()
                        ),
                        visibilityCallback = { courier, _, _ -> courier != null }
                    ))

                    // One block covers the bank details. The section appears when either bankBik
                    // or bankAccountNumber is visible.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.bank_info,
                        icon = R.drawable.ic_bank_account_number_outlined,
                        blocks = listOf(
                            ProfileSettingsBankDetailsRussia()
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(courier, RussiaRequisites.bankBik, RussiaRequisites.bankAccountNumber)
                        },
                        isSaveButtonVisible = true
                    ))

                    add(emailSection(R.string.profile_email))

                    add(recommendersSection())

                    add(regionSection())

                    // Full screen and shown for any non-null courier. Besides the self-employed
                    // section, this is the only section that sets isFullScreen.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_backpack,
                        sectionResId = R.string.profile_section_backpack,
                        icon = R.drawable.ic_bag_outlined,
                        blocks = listOf(
                            ProfileSettingsBackpackBlock()
                        ),
                        visibilityCallback = { courier, _, _ -> courier != null },
                        isFullScreen = true,
                    ))

                    // Like the bank card section, this shows for any non-null courier without
                    // checking requisites, but it does set isSaveButtonVisible.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_sberbank_cod,
                        sectionResId = R.string.profile_sberbank_cod,
                        icon = R.drawable.ic_cod_outline,
                        blocks = listOf(
                            ProfileSettingsSberbankCodRussia()
                        ),
                        visibilityCallback = { courier, _, _ -> courier != null },
                        isSaveButtonVisible = true
                    ))

                    // The text field comes before its SUBTITLE-style description, the reverse of
                    // the email section, where the description leads. No isSaveButtonVisible is
                    // passed, and visibility follows the single vkontakteId requisite.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_vkontakte,
                        sectionResId = R.string.profile_vkontakte_title,
                        icon = R.drawable.ic_vkontakte_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(RussiaRequisites.vkontakteId),
                            ProfileSettingsDesctiptionText("vkontakte_description", R.string.profile_vkontakte_id_description, style = ProfileSettingsDesctiptionText.Style.SUBTITLE),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(courier, RussiaRequisites.vkontakteId)
                        },
                    ))
                }
            }
            // IN opens with the navigator, then identity with name before surname, like every
            // branch except RU.
            Country.IN -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // A bare tagged block with tag "gst" and no visibilityCallback, so its
                    // visibility comes only from the section default.
                    add(ProfileSettingsSection(
                        id = R.id.section_goods_and_services_tax,
                        sectionResId = R.string.profile_section_goods_and_services_tax,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            TaggedProfileSettingsBlock("gst"),
                        ),
                    ))

                    // The PAN number and card photo use the profile_passport title resource, as
                    // the ID-document sections of KR, TR, MX, ID, VN and MY do. The section is
                    // visible if either requisite is.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_pan_card,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(IndiaRequisites.panNumber),
                            ProfileSettingsPhotoField(IndiaRequisites.panCardPhoto),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndiaRequisites.panNumber,
                                IndiaRequisites.panCardPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Address text plus front and back confirmation photos under the
                    // proof-of-address id. Any one of the three being visible shows the whole
                    // section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_proof_of_address,
                        sectionResId = R.string.profile_utility_bill,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(IndiaRequisites.residentialAddress),
                            ProfileSettingsPhotoField(IndiaRequisites.addressConfirmationFrontPhoto),
                            ProfileSettingsPhotoField(IndiaRequisites.addressConfirmationBackPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndiaRequisites.residentialAddress,
                                IndiaRequisites.addressConfirmationFrontPhoto,
                                IndiaRequisites.addressConfirmationBackPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Visibility depends only on the three driving licence requisites, not on
                    // vehicle type. If all three are hidden, the transport type and vehicles
                    // blocks are hidden with them.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsTextField(IndiaRequisites.drivingLicenseNumber),
                            ProfileSettingsPhotoField(IndiaRequisites.drivingLicenseFrontPhoto),
                            ProfileSettingsPhotoField(IndiaRequisites.drivingLicenseBackPhoto),
                            ProfileSettingsVehicles()
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndiaRequisites.drivingLicenseNumber,
                                IndiaRequisites.drivingLicenseFrontPhoto,
                                IndiaRequisites.drivingLicenseBackPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(recommendersSection())

                    add(emailSection(R.string.profile_email))

                    // Both bank fields carry the "bank_details" tag, and unlike the KR, MX, ID and
                    // VN bank sections there is no bank selector block.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.profile_payment_details,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(IndiaRequisites.ifscNumber, tag = "bank_details"),
                            ProfileSettingsTextField(IndiaRequisites.accountNumber, tag = "bank_details")
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndiaRequisites.ifscNumber,
                                IndiaRequisites.accountNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(regionSection())
                }
            }
            // KR takes its passport, address and bank requisites from PassportRequisites. It has
            // no recommenders section, and uses the plain transportTypeSection.
            Country.KR -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // A single passport number field. The section is visible only when that
                    // requisite is.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_passport,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(PassportRequisites.passportNumber)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                PassportRequisites.passportNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Reuses the proof-of-address id and utility-bill title but holds only a text
                    // field for the residential address, with no photo.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_proof_of_address,
                        sectionResId = R.string.profile_utility_bill,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(PassportRequisites.residentialAddress),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                PassportRequisites.residentialAddress
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(emailSection(R.string.profile_email))

                    add(transportTypeSection())

                    // The bank selector for bankId comes before the two tagged text fields. The
                    // section shows if any of the three requisites is visible.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.bank_account_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsBankSelector(PassportRequisites.bankId),
                            ProfileSettingsTextField(PassportRequisites.bankAccountNumber, tag = "bank_details"),
                            ProfileSettingsTextField(PassportRequisites.bankAccountHolderName, tag = "bank_details"),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                PassportRequisites.bankId,
                                PassportRequisites.bankAccountHolderName,
                                PassportRequisites.bankAccountNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(regionSection())
                }
            }
            // TR adds three sections built on ProfileSettingsFileField; MX is the only other
            // branch that uses that block type.
            Country.TR -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // The ID card number alone, titled with profile_passport and visible only when
                    // idCardNumber is.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_id_card,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(TurkeyRequisites.idCardNumber),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                TurkeyRequisites.idCardNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Address text plus a file field for address proof. Either requisite being
                    // visible shows the section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_address,
                        sectionResId = R.string.profile_address,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(TurkeyRequisites.residentialAddress),
                            ProfileSettingsFileField(TurkeyRequisites.addressProofFile)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                TurkeyRequisites.residentialAddress,
                                TurkeyRequisites.addressProofFile
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // A single file field. No isSaveButtonVisible is passed, unlike the address
                    // and IBAN sections around it.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_criminal_record,
                        sectionResId = R.string.profile_criminal_record_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsFileField(TurkeyRequisites.criminalRecordFile),
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                TurkeyRequisites.criminalRecordFile
                            )
                        },
                    ))

                    // Tax plate file only. Like the criminal record section, it passes no
                    // isSaveButtonVisible.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_tax_plate,
                        sectionResId = R.string.profile_tax_plate_section_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsFileField(TurkeyRequisites.taxPlateFile)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                TurkeyRequisites.taxPlateFile
                            )
                        },
                    ))

                    // The IBAN number as a single text field, visible only when that requisite is.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_iban,
                        sectionResId = R.string.iban_number_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(TurkeyRequisites.ibanNumber)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                TurkeyRequisites.ibanNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(emailSection(R.string.profile_email))

                    // Transport type plus a vehicle photo, with no visibilityCallback and no
                    // vehicles block.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsPhotoField(TurkeyRequisites.vehiclePhoto)
                        )
                    ))

                    add(recommendersSection())

                    add(regionSection())
                }
            }
            // BR splits vehicle data into its own section and then also adds the plain
            // transportTypeSection, so transport type and vehicle details appear in two separate
            // sections.
            Country.BR -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // Two tax numbers, CPF and CNPJ, share the tax id section. The section is
                    // visible if either is.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_tax_id,
                        sectionResId = R.string.profile_inn,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(BrazilRequisites.cpfNumber),
                            ProfileSettingsTextField(BrazilRequisites.cnpjNumber)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                BrazilRequisites.cpfNumber,
                                BrazilRequisites.cnpjNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Uses the address id but the utility-bill title. It holds an address text
                    // field and one confirmation photo.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_address,
                        sectionResId = R.string.profile_utility_bill,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(BrazilRequisites.residentialAddress),
                            ProfileSettingsPhotoField(BrazilRequisites.addressConfirmationPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                BrazilRequisites.residentialAddress,
                                BrazilRequisites.addressConfirmationPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Only front and back statement photos, with no account number field. No
                    // isSaveButtonVisible is passed.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.bank_account_statement_description,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsPhotoField(BrazilRequisites.bankStatementFrontPhoto),
                            ProfileSettingsPhotoField(BrazilRequisites.bankStatementBackPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                BrazilRequisites.bankStatementFrontPhoto,
                                BrazilRequisites.bankStatementBackPhoto
                            )
                        },
                    ))

                    // Plate text and vehicle photo in their own section. Either being visible
                    // shows it.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_vehicle_data,
                        sectionResId = R.string.profile_vehicle_data_section_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(BrazilRequisites.vehiclePlate),
                            ProfileSettingsPhotoField(BrazilRequisites.vehiclePhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                BrazilRequisites.vehiclePlate,
                                BrazilRequisites.vehiclePhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(transportTypeSection())

                    add(recommendersSection())

                    add(emailSection(R.string.profile_email))

                    add(regionSection())
                }
            }
            // MX passes three name parts: name, surname and motherLastName.
            Country.MX -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname,
                        MexicoRequisites.motherLastName
                    ))

                    // A CURP number and a voter ID front photo under the voter id section id.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_voter_id,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(MexicoRequisites.curpNumber),
                            ProfileSettingsPhotoField(MexicoRequisites.voterIdFrontPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                MexicoRequisites.curpNumber,
                                MexicoRequisites.voterIdFrontPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(transportTypeSection())

                    add(emailSection(R.string.profile_contact_information))

                    // Bank selector, a tagged CLABE field and an account status photo. Any of the
                    // three being visible shows the section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.pagos_data,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsBankSelector(MexicoRequisites.bankId),
                            ProfileSettingsTextField(MexicoRequisites.clabeNumber, tag = "bank_details"),
                            ProfileSettingsPhotoField(MexicoRequisites.accountStatusPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                MexicoRequisites.bankId,
                                MexicoRequisites.clabeNumber,
                                MexicoRequisites.accountStatusPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // A tax id text field and a file field for cifPdf. Either requisite being
                    // visible shows the section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_fiscal_info,
                        sectionResId = R.string.fiscale_data,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(MexicoRequisites.taxIdNumber),
                            ProfileSettingsFileField(MexicoRequisites.cifPdf)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                MexicoRequisites.taxIdNumber,
                                MexicoRequisites.cifPdf
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(regionSection())
                }
            }
            // ID follows the common order: navigator, identity, document, address, transport,
            // bank, recommenders, email, region.
            Country.ID -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // ID card number and front photo. Either being visible shows the section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_id_card,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(IndonesiaRequisites.idCardNumber),
                            ProfileSettingsPhotoField(IndonesiaRequisites.idCardFrontPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndonesiaRequisites.idCardNumber,
                                IndonesiaRequisites.idCardFrontPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Residential address text and photo under the address id.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_address,
                        sectionResId = R.string.profile_address,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(IndonesiaRequisites.residentialAddress),
                            ProfileSettingsPhotoField(IndonesiaRequisites.residentialAddressPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndonesiaRequisites.residentialAddress,
                                IndonesiaRequisites.residentialAddressPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Visible when vehicleType or the licence photo is visible. The vehicles block
                    // plays no part in the check.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsPhotoField(IndonesiaRequisites.drivingLicenseFrontPhoto),
                            ProfileSettingsVehicles()
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                PersonalRequisites.vehicleType,
                                IndonesiaRequisites.drivingLicenseFrontPhoto
                            )
                        },
                    ))

                    // Selector plus two tagged text fields. The check lists holder name before
                    // account number, though the blocks place the number first; order does not
                    // matter for an any-check.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.bank_account_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsBankSelector(IndonesiaRequisites.bankId),
                            ProfileSettingsTextField(IndonesiaRequisites.bankAccountNumber, tag = "bank_details"),
                            ProfileSettingsTextField(IndonesiaRequisites.bankAccountHolderName, tag = "bank_details")
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                IndonesiaRequisites.bankId,
                                IndonesiaRequisites.bankAccountHolderName,
                                IndonesiaRequisites.bankAccountNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(recommendersSection())

                    add(emailSection(R.string.profile_email))

                    add(regionSection())
                }
            }
            // VN has no recommenders section, but adds a legal confirmation photo section that no
            // other branch has.
            Country.VN -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // ID card number with front and back photos. Any of the three being visible
                    // shows the section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_id_card,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(VietnamRequisites.idCardNumber),
                            ProfileSettingsPhotoField(VietnamRequisites.idCardFrontPhoto),
                            ProfileSettingsPhotoField(VietnamRequisites.idCardBackPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                VietnamRequisites.idCardNumber,
                                VietnamRequisites.idCardFrontPhoto,
                                VietnamRequisites.idCardBackPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Address text and proof photo under the address id with the utility-bill
                    // title.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_address,
                        sectionResId = R.string.profile_utility_bill,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(VietnamRequisites.residentialAddress),
                            ProfileSettingsPhotoField(VietnamRequisites.addressProofPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                VietnamRequisites.residentialAddress,
                                VietnamRequisites.addressProofPhoto
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Visible if vehicleType, the vehicle photo or the plate is visible. Blocks
                    // put the photo before the plate.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsPhotoField(VietnamRequisites.vehiclePhoto),
                            ProfileSettingsTextField(VietnamRequisites.vehiclePlate),
                            ProfileSettingsVehicles()
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                PersonalRequisites.vehicleType,
                                VietnamRequisites.vehiclePhoto,
                                VietnamRequisites.vehiclePlate
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Selector and two tagged text fields under the payment details title, as in
                    // IN.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.profile_payment_details,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsBankSelector(VietnamRequisites.bankId),
                            ProfileSettingsTextField(VietnamRequisites.bankAccountNumber, tag = "bank_details"),
                            ProfileSettingsTextField(VietnamRequisites.bankAccountHolderName, tag = "bank_details")
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                VietnamRequisites.bankId,
                                VietnamRequisites.bankAccountNumber,
                                VietnamRequisites.bankAccountHolderName
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // A single photo field with no isSaveButtonVisible.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_legal_confirmation,
                        sectionResId = R.string.profile_legal_confirmation,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsPhotoField(VietnamRequisites.legalConfirmationPhoto)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                VietnamRequisites.legalConfirmationPhoto
                            )
                        },
                    ))

                    add(emailSection(R.string.profile_email))

                    add(regionSection())
                }
            }
            // PH passes four name parts in the order name, middleName, surname, secondSurname.
            Country.PH -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PhilippinesRequisites.middleName,
                        PersonalRequisites.surname,
                        PhilippinesRequisites.secondSurname
                    ))

                    // Three address text fields share the "address" tag. No visibilityCallback is
                    // passed, so the constructor default decides.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_address,
                        sectionResId = R.string.profile_address,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(PhilippinesRequisites.streetAddress, tag = "address"),
                            ProfileSettingsTextField(PhilippinesRequisites.province, tag = "address"),
                            ProfileSettingsTextField(PhilippinesRequisites.postalCode, tag = "address")
                        ),
                        isSaveButtonVisible = true
                    ))

                    // A single tax number field, also with no visibilityCallback.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_tax_id,
                        sectionResId = R.string.profile_inn,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsTextField(PhilippinesRequisites.taxNumber)
                        ),
                        isSaveButtonVisible = true
                    ))

                    // Visibility hangs on vehicleType alone, so hiding that requisite hides the
                    // licence number and the three photos too.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsTextField(PhilippinesRequisites.licenseNumber),
                            ProfileSettingsPhotoField(PhilippinesRequisites.licenseFrontPhoto),
                            ProfileSettingsPhotoField(PhilippinesRequisites.registrationPhoto),
                            ProfileSettingsPhotoField(PhilippinesRequisites.vehiclePhoto),
                            ProfileSettingsVehicles()
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                PersonalRequisites.vehicleType
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(recommendersSection())

                    add(emailSection(R.string.profile_email))

                    add(regionSection())
                }
            }
            // MY takes its ID card, licence and bank requisites from ThirdPartyBankRequisites and
            // has no recommenders section.
            Country.MY -> {
                mutableListOf<ProfileSettingsSection>().apply {
                    add(navigatorSection())

                    add(identifySection(
                        PersonalRequisites.name,
                        PersonalRequisites.surname
                    ))

                    // Unlike the other ID card sections, the photo block comes before the number
                    // field.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_id_card,
                        sectionResId = R.string.profile_passport,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsPhotoField(ThirdPartyBankRequisites.idCardFrontPhoto),
                            ProfileSettingsTextField(ThirdPartyBankRequisites.idCardNumber)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                ThirdPartyBankRequisites.idCardFrontPhoto,
                                ThirdPartyBankRequisites.idCardNumber
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    // Transport type, licence number and licence photo, with no
                    // visibilityCallback.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_transport_type,
                        sectionResId = R.string.profile_transport,
                        icon = R.drawable.ic_car_outlined,
                        blocks = listOf(
                            ProfileSettingsTransportType(),
                            ProfileSettingsTextField(ThirdPartyBankRequisites.drivingLicenseNumber),
                            ProfileSettingsPhotoField(ThirdPartyBankRequisites.drivingLicenseFrontPhoto),
                        ),
                        isSaveButtonVisible = true
                    ))

                    // Five blocks, including a bool field for thirdPartyAgreed. The text fields
                    // carry no tag, unlike the bank sections of IN, KR, ID, VN and MX. Any of the
                    // five requisites being visible shows the section.
                    add(ProfileSettingsSection(
                        id = R.id.section_id_bank_details,
                        sectionResId = R.string.bank_account_title,
                        icon = R.drawable.ic_address_book_outlined,
                        blocks = listOf(
                            ProfileSettingsBankSelector(ThirdPartyBankRequisites.bankId),
                            ProfileSettingsTextField(ThirdPartyBankRequisites.bankAccountNumber),
                            ProfileSettingsTextField(ThirdPartyBankRequisites.bankAccountHolderName),
                            ProfileSettingsTextField(ThirdPartyBankRequisites.bankAccountHolderIdCardNumber),
                            ProfileSettingsBoolField(ThirdPartyBankRequisites.thirdPartyAgreed)
                        ),
                        visibilityCallback = { courier, _, _ ->
                            anyRequisitesVisible(
                                courier,
                                ThirdPartyBankRequisites.bankId,
                                ThirdPartyBankRequisites.bankAccountNumber,
                                ThirdPartyBankRequisites.bankAccountHolderName,
                                ThirdPartyBankRequisites.bankAccountHolderIdCardNumber,
                                ThirdPartyBankRequisites.thirdPartyAgreed,
                            )
                        },
                        isSaveButtonVisible = true
                    ))

                    add(emailSection(R.string.profile_email))

                    add(regionSection())
                }
            }
        }
    }

    /**
     * Shared upload path for files and bitmaps. The byte array is produced by the caller before
     * this runs; only the hex encoding and request building are deferred until subscription. The
     * upload Completable must complete before manager.sync() is subscribed, so a failed upload
     * ends the chain with that error and sync never runs. The sync Completable itself is obtained
     * as soon as this method is called, because andThen takes it as an argument.
     */
    private fun saveByteArrayRequisite(key: String, array: ByteArray): Completable =
        Single.fromCallable {
            // fromCallable delays building the request until subscription, and subscribeOn moves
            // that work onto ioScheduler. The request holds the requisite key and the hex string
            // of the bytes. If encoding throws, the Single emits the error instead of throwing to
            // the caller.
            UploadRequisiteFileRequest(
                key = key,
                value = array.toHexString(),
            )
        }
            .subscribeOn(app.base.Schedulers.ioScheduler)
            .flatMapCompletable(uploadRequisiteFileApi::upload)
            .andThen(manager.sync())

    /**
     * Map-based save that returns the courier as the server reports it after editing. An empty map
     * is treated as an error rather than sent as an empty edit.
     */
    private fun saveRequisites(requisites: Map<String, Any?>): Single<CourierWithRelations> =
        if (requisites.isNotEmpty()) {
            // doOnSuccess runs before subscribers see the result, so the courier held by manager
            // is already updated when they react. The non-null assertion requires a courier to be
            // present: if manager.courier is null, the NullPointerException thrown inside
            // doOnSuccess reaches the subscriber as onError.
            api.editCourierProfile(requisites)
                .doOnSuccess { manager.courier!!.update(it) }
        } else {
            // Returning an error Single here means callers with nothing to save get a
            // NoSuchElementException in onError, for example saveFields with only null pairs or
            // saveRequisitePairs with no arguments.
            Single.error(NoSuchElementException())
        }

    /**
     * Drops the returned courier but keeps every error, including the NoSuchElementException for
     * an empty map. The courier held by manager is still updated through saveRequisites.
     */
    fun saveRequisitesCompletable(requisites: Map<String, Any?>): Completable =
        saveRequisites(requisites)
            .ignoreElement()

    /**
     * Wraps the single field in a list so it follows the same mapping and empty-map rules as
     * saveFields.
     */
    fun saveField(field: ProfileField): Single<CourierWithRelations> =
        saveFields(listOf(field))


    /**
     * Fields whose toPair() returns null are left out. If the remaining list is empty, the result
     * is the NoSuchElementException error from saveRequisites.
     */
    fun saveFields(fields: List<ProfileField>): Single<CourierWithRelations> {
        // toMap keeps the last value for a repeated key: for pairs ("email","a"), null,
        // ("email","b"), the map becomes {"email"="b"} and one edit is sent. Null values inside a
        // pair are kept, since the map allows Any?.
        val requisites = fields.mapNotNull { it.toPair() }.toMap()
        return saveRequisites(requisites)
    }

    /**
     * readBytes loads the whole file when this method is called, on the caller's thread, before
     * the upload chain is subscribed. Read errors are therefore thrown directly rather than
     * emitted.
     */
    fun saveFileRequisite(requisite: FileRequisite, file: File): Completable =
        saveByteArrayRequisite(requisite.key, file.readBytes())

    /**
     * The option index is sent as its decimal string, for example 3 becomes "3" and -1 becomes
     * "-1", through the map path, so the courier held by manager is updated afterward.
     */
    fun saveOptionRequisite(requisite: OptionsListRequisite, option: Int): Completable =
        saveRequisitesCompletable(mapOf(requisite.key to option.toString()))

    /**
     * Despite the method name, this takes a BooleanRequisite; the value passes through
     * booleanToFlag before being sent through the map path.
     */
    fun saveOptionsRequisite(requisite: BooleanRequisite, value: Boolean): Completable =
        saveRequisitesCompletable(mapOf(requisite.key to value.booleanToFlag()))

    /**
     * The bitmap is converted to bytes when this method is called, not on subscription, then
     * uploaded under the requisite key, with a sync afterward.
     */
    fun savePhotoRequisite(requisite: PhotoRequisite, photo: Bitmap): Completable =
        saveByteArrayRequisite(requisite.key, photo.toByteArray())

    /**
     * Same upload path as savePhotoRequisite, but the key comes from the Photo.Type instead of a
     * requisite.
     */
    fun savePhoto(type: Photo.Type, bitmap: Bitmap): Completable =
        saveByteArrayRequisite(type.key, bitmap.toByteArray())

    /**
     * Each requisite is replaced by its key. Repeated requisites keep the last value, since toMap
     * overwrites earlier entries, and calling with no pairs ends in the NoSuchElementException
     * error.
     */
    fun saveRequisitePairs(vararg requisites: Pair<Requisite, Any?>): Completable =
        saveRequisitesCompletable(requisites.map { it.first.key to it.second }.toMap())
}
