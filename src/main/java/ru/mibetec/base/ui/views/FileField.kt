/*
 * Reuses SelectField's behavior for file inputs and supplies only its status texts for uploading,
 * uploaded and a default error. Each text is read from string resources at construction.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet

import com.delivery.korea.R.string as AlertStrings

/**
 * A form input holding a file value.
 */
class FileField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : SelectField(context, attrs, defStyleAttr) {

  override val uploadingStatusTitle = context.getString(AlertStrings.fileFieldUploading)

  override val defaultErrorStatusTitle = context.getString(AlertStrings.fileFieldError)

  override val uploadedStatusText = context.getString(AlertStrings.fileFieldUploaded)
}
