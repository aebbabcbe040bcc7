package keyvalue

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File

class BitmapEntry : KeyValueEntry<Bitmap> {

    private var bitmap: Bitmap?
    private val file: File?

    constructor(key: String, bitmap: Bitmap) : super(
        key,
        KeyValueType.BITMAP
    ) {
        this.bitmap = bitmap
        this.file = null
    }

    constructor(key: String, file: File) : super(key, KeyValueType.BITMAP) {
        this.bitmap = null
        this.file = file
    }

    /**
     * Null when built from a bitmap.
     */
    fun getFile(): File? = file

    /**
     * Decodes the file on first call only and caches the result for later calls. A file that is
     * missing or cannot be decoded gives null.
     */
    fun getBitmap(): Bitmap? {
        bitmap?.let { return bitmap as Bitmap }
        bitmap = BitmapFactory.decodeFile(file!!.absolutePath)
        return bitmap
    }
}
