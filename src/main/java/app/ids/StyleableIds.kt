package app.ids

import com.delivery.korea.R

/** Attribute sets of the app's custom views, read with obtainStyledAttributes by position. */
object StyleableIds {
    /** 0: hideBackButton. */
    @JvmField
    val activityBarAttrs: IntArray = R.styleable.ActivityBar

    /** 0: displayDetailsButton, 1: labelText, 2: valueText. */
    @JvmField
    val LABELED_TEXT_VIEW_ATTRS: IntArray = R.styleable.LabeledTextView

    /** 0: cameraTitle, 1: cameraTitleIcon. */
    @JvmField
    val CameraButton: IntArray = R.styleable.CameraButton
}
