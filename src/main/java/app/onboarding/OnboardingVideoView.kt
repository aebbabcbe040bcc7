/*
 * Record of how long the video on one onboarding screen was watched, compared with the video's
 * total length, and sent to the server in whole seconds. The primary constructor takes seconds
 * directly, and the secondary one converts Joda Duration values. The id stays public while the two
 * second counts are visible only to serialization and equality.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

import org.joda.time.Duration

class OnboardingVideoView(
    @SerializedName("onboarding_popup_screen_id")
    val id: Int,
    @SerializedName("video_playback_duration_seconds")
    private val watchVideoSeconds: Int,
    @SerializedName("video_duration_seconds")
    private val totalVideoSeconds: Int
) {

    /**
     * standardSeconds truncates to whole seconds, so 1999 ms becomes 1. toInt() then narrows the
     * Long to an Int.
     */
    constructor(
        id: Int,
        watchVideoDuration: Duration,
        totalVideoDuration: Duration
    ) : this(
        id = id,
        watchVideoSeconds = watchVideoDuration.standardSeconds.toInt(),
        totalVideoSeconds = totalVideoDuration.standardSeconds.toInt()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingVideoView) return false

        if (id != other.id) return false
        if (watchVideoSeconds != other.watchVideoSeconds) return false
        if (totalVideoSeconds != other.totalVideoSeconds) return false

        return true
    }

    /**
     * The integers are folded directly. With id 1, 2 seconds watched and 3 in total, the result is
     * (31*1+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + watchVideoSeconds
        result = 31 * result + totalVideoSeconds
        return result
    }

    override fun toString(): String {
        return "OnboardingVideoView(" +
                "id=$id, " +
                "watchVideoSeconds=$watchVideoSeconds, " +
                "totalVideoSeconds=$totalVideoSeconds" +
                ")"
    }

}
