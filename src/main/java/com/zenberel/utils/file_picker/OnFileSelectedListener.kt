/*
 * Receives the picked file: either a local copy or the file chosen in the fallback chooser.
 */
package com.zenberel.utils.file_picker

import java.io.File

interface OnFileSelectedListener {
    fun onFileSelected(file: File)
}
