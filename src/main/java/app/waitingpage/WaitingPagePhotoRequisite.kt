/*
 * Photo requisite answer built from either a bitmap or a file. It counts as valid when either is
 * present. Reading value decodes the file once and keeps the resulting bitmap.
 */
package app.waitingpage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import java.io.File

class WaitingPagePhotoRequisite : WaitingPageRequisite<Bitmap> {
    override val requisite: PhotoRequisite
    override val isValid: Boolean
        get() = bitmap != null || file != null
    override val value: Bitmap?
        get() {
            // Decoding happens only on the first read. If BitmapFactory returns null, the next
            // read decodes the file again.
            if (bitmap == null && file != null) {
                bitmap = BitmapFactory.decodeFile(file.absolutePath)
            }
            return bitmap
        }
    private var bitmap: Bitmap?
    private val file: File?

    constructor(requisite: PhotoRequisite, bitmap: Bitmap?) {
        this.requisite = requisite
        this.bitmap = bitmap
        file = null
    }

    constructor(requisite: PhotoRequisite, file: File?) {
        this.requisite = requisite
        bitmap = null
        this.file = file
    }
}
