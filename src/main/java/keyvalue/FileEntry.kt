/*
 * Key-value entry of type FILE that carries a File value.
 */
package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File

class FileEntry(key: String, val value: File) : KeyValueEntry<File>(key,
    KeyValueType.FILE
){
}
