package ru.mibetec.model.shared.registration

import java.io.Serializable

/**
 * Спецификация метода верификации.
 */
data class VerificationSpec(

    /**
     * Способ верификации.
     */
    val transport: ConfirmationTransport,

    /**
     * Номер сегмента.
     */
    val segment: Int?,

    /**
     * Нужно ли показывать предупреждение с пояснением.
     */
    val shouldShowExplanationWarning: Boolean

) : Serializable
