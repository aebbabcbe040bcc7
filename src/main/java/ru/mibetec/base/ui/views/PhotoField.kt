package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import com.delivery.korea.R.string as AlertStrings

/** A [SelectField] for a photo. */
class PhotoField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SelectField(context, attrs, defStyleAttr) {

    override val uploadingStatusTitle = context.getString(AlertStrings.photoFieldUploading)

    override val defaultErrorStatusTitle = context.getString(AlertStrings.photoFieldError)

    override val uploadedStatusText = context.getString(AlertStrings.photoFieldUploaded)
}
