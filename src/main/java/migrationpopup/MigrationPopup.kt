package migrationpopup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

/**
 * The migration popup for one phase. A null title or description means the phase's default text.
 */
@Parcelize
data class MigrationPopup(
    val phase: MigrationPopupPhase,
    val title: String?,
    val description: String?
) : Parcelable
