package app.selfemployed

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.model.self_employed.local.MissingDocument
import io.reactivex.Completable

/**
 * Registration state combines the courier's server-side status with local flags. In
 * SelfEmployedRepository the set methods only write local flags. The Completable methods call the
 * server and then complete only after the courier profile refresh succeeds.
 */
interface SelfEmployedSource {
    /**
     * Shows if courier opened self-employed registration before
     */
    fun isRegistrationOpened(): Boolean

    /**
     * Confirms tax app permissions
     */
    fun confirmPermissions(): Completable

    /**
     * Sets did agree to self-employment
     */
    fun setAgreedToSelfEmployed(agreed: Boolean)

    /**
     * Sets did request documents clarification
     */
    fun setDocumentsClarificationRequested(requested: Boolean)

    /**
     * Gets missing documents
     */
    fun getMissingDocuments(): List<MissingDocument>

    /**
     * Shows if agreement signed
     */
    fun isAgreementSigned(): Boolean

    /**
     * Gets registration step which needs to be done to complete registration
     */
    fun getRegistrationStep(): SelfEmployedRegistrationStep?

    /**
     * Confirms registration
     */
    fun confirmRegistration(): Completable

    /**
     * Sets did clarify inn
     */
    fun setInnClarified(isClarified: Boolean)

    /**
     * Sets registration opened
     */
    fun setRegistrationOpened(isOpened: Boolean)

    /**
     * Shows if amount of cashless orders stopped changing
     */
    fun isCashlessOrdersStable(): Boolean

    /**
     * Cancels self-employment
     */
    fun cancelSelfEmployed(): Completable

    /**
     * Refreshes the courier's self-employed status from the server; without [force] only when it is due
     */
    fun refreshStatus(force: Boolean)

    /**
     * Refreshes the data the registration steps need (the subsidies); without [force] only when it is due
     */
    fun refreshRegistrationData(force: Boolean)
}
