package ru.mibetec.model.attribution.local

import org.joda.time.DateTime

/**
 * Attribution parameters of app install.
 * @param attributionSource Source of attribution.
 * @param mediaSource Id of attribution source that uniquely represents this source.
 * @param campaign Campaign name. Applicable only for some of the attribution sources.
 * @param installTime Time when app was installed.
 */
data class Attribution(
    val attributionSource: AttributionSource,
    val mediaSource: String,
    val campaign: String?,
    val installTime: DateTime
) {
    /**
     * Returns the campaign only for referral-program installs, and may still be null when no
     * campaign was recorded.
     */
    fun getReferralCampaign(): String? =
        if (mediaSource == REFERRAL_PROGRAM_SOURCE) campaign else null

    /**
     * Case-sensitive exact match on the media source.
     */
    fun isOrganic(): Boolean = mediaSource == ORGANIC_SOURCE

    companion object {
        // Media source for referral program attribution.
        private const val REFERRAL_PROGRAM_SOURCE = "referral_program"

        // Media source for organic attribution.
        private const val ORGANIC_SOURCE = "organic"
    }
}
