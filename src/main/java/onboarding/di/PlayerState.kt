package onboarding.di

import org.joda.time.Duration

/**
 * Playback of an onboarding video as far as the watched time goes: every stretch played from a
 * start position to the position where it stopped adds to [watchedMillis].
 */
sealed class PlayerState(val watchedMillis: Long) {

    class Initial : PlayerState(0)

    class Playing(val startPosition: Long, watchedMillis: Long) : PlayerState(watchedMillis)

    class Stopped(watchedMillis: Long) : PlayerState(watchedMillis)

    class Completed(watchedMillis: Long) : PlayerState(watchedMillis)

    /** The time played up to [position] is added when playback stops. */
    fun withPlaying(isPlaying: Boolean, position: Long): PlayerState = when {
        this is Playing && isPlaying -> this
        isPlaying -> Playing(position, watchedMillis)
        else -> Stopped(watchedUntil(position))
    }

    fun withCompleted(position: Long): PlayerState = Completed(watchedUntil(position))

    fun watchedDuration(): Duration = Duration.millis(watchedMillis)

    private fun watchedUntil(position: Long): Long =
        if (this is Playing) watchedMillis + (position - startPosition).coerceAtLeast(0) else watchedMillis

    override fun toString(): String = "${javaClass.simpleName}(watched=$watchedMillis)"
}
