/*
 * Keeps the last shown popup phase and time as two shared-preference strings and weighs them
 * against the current client config to decide whether a popup is due. getPopupToShow only reads
 * state, so callers must call markPopupShown after displaying the popup; otherwise every check
 * sees the same stored state and keeps returning it. The order of the phase enum matters, because
 * stored and current phases are compared by ordinal.
 */
package app.migration

import android.content.SharedPreferences
import androidx.core.content.edit
import migrationpopup.MigrationPopup
import org.joda.time.Hours
import org.joda.time.LocalDateTime
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase.ANNOUNCED
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase.AVAILABLE
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase.HIDDEN
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase.REQUIRED

/**
 * Decides whether the migration popup should be shown.
 * For ANNOUNCED and AVAILABLE phases the popup is shown if it has not been shown for this phase yet,
 * or once the configured frequency has passed since it was last shown.
 * For REQUIRED phase the popup is always shown, for HIDDEN phase never.
 */
class MigrationPopupStore(
  private val preferences: SharedPreferences,
  private val appConfigProvider: AppConfigRepository
) : MigrationPopupStorage {

  /**
   * The time is stored as the ISO text from LocalDateTime.toString and read back with parse, which
   * throws on a malformed value.
   */
  private fun readTime(): LocalDateTime? {
    return preferences.getString(KEY_TIME, null)?.let { LocalDateTime.parse(it) }
  }

  private fun readPhase(): MigrationPopupPhase? {
    // A stored name that matches no current enum constant yields null, which getPopupToShow treats
    // as never shown.
    return preferences.getString(KEY_PHASE, null)?.let { phase ->
      MigrationPopupPhase.values().firstOrNull { it.name == phase }
    }
  }

  private fun writeTime(value: LocalDateTime?) {
    preferences.edit {
      if (value == null) {
        remove(KEY_TIME)
      } else {
        putString(KEY_TIME, value.toString())
      }
    }
  }

  private fun writePhase(phase: MigrationPopupPhase?) {
    preferences.edit {
      if (phase == null) {
        remove(KEY_PHASE)
      } else {
        putString(KEY_PHASE, phase.name)
      }
    }
  }

  override fun getPopupToShow(): MigrationPopup? {
    val appConfig = appConfigProvider.clientConfig
    val phase = appConfig.migrationPopupPhase
    val popup = MigrationPopup(
      phase,
      appConfig.migrationPopupTitleOverride,
      appConfig.migrationPopupDescriptionOverride
    )
    when (phase) {
      AVAILABLE, ANNOUNCED -> {
        val shownPhase = readPhase()
        // A stored phase declared earlier in the enum than the current one means this phase has
        // not been shown yet, so the popup is returned without a time check.
        if (shownPhase == null || shownPhase.ordinal < phase.ordinal) {
          return popup
        }

        val lastShowTime = readTime()
        // Counts whole hours, truncated: a display 5 hours 59 minutes ago gives 5.
        val hoursSinceTimeShown = Hours.hoursBetween(lastShowTime, LocalDateTime.now()).hours
        // The outer branch already limits phase to ANNOUNCED or AVAILABLE, so the else throw
        // cannot be reached.
        val frequencyHours = when (phase) {
          ANNOUNCED -> appConfig.migrationPopupAnnounceFrequency
          AVAILABLE -> appConfig.migrationPopupAvailableFrequency
          else -> throw IllegalStateException()
        }
        // Example: with a 24-hour frequency, a popup shown 23 hours ago gives null, and one shown
        // 24 hours ago is returned again.
        return if (hoursSinceTimeShown >= frequencyHours.hours) {
          popup
        } else {
          null
        }
      }
      REQUIRED -> return popup
      HIDDEN -> return null
    }
  }

  /**
   * Overwrites both keys in two separate edits, which starts the frequency wait from now for this
   * phase.
   */
  override fun markPopupShown(popup: MigrationPopup) {
    writePhase(popup.phase)
    writeTime(LocalDateTime.now())
  }

  companion object {
    private const val KEY_TIME = "time"
    private const val KEY_PHASE = "phase"
  }
}
