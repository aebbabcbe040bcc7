package com.zenberel.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.delivery.korea.R
import com.google.android.material.tabs.TabLayout
import ru.mibetec.base.utils.getColorCompat
import java.util.Locale

/**
 * If the [highlighted] is true, the tab shows the provided [title] in bold upper case,
 * pulsating between the primary text color and the primary color.
 *
 * Otherwise, the tab's custom view is removed and the title is rendered as usual.
 */
fun TabLayout.Tab.applyTabTitle(
  context: Context,
  title: String,
  highlighted: Boolean,
) {
  if (highlighted) {
    val titleView = TextView(context).apply {
      // Upper-cased with the device locale, so results vary by language.
      text = title.uppercase(Locale.getDefault())

      // Fades textColor from text_primary to primary over 1 s and back, forever: a 2 s cycle.
      val colorAnimator =
        ObjectAnimator.ofInt(
          this,
          "textColor",
          context.getColorCompat(R.color.text_primary), context.getColorCompat(R.color.primary)
        )
      // Without ArgbEvaluator the packed color ints would interpolate as plain numbers, giving
      // wrong intermediate colors.
      colorAnimator.setEvaluator(ArgbEvaluator())
      colorAnimator.duration = 1000
      colorAnimator.repeatCount = ValueAnimator.INFINITE
      colorAnimator.repeatMode = ValueAnimator.REVERSE
      colorAnimator.start()
      // Bolds whatever typeface the new TextView already has.
      setTypeface(typeface, Typeface.BOLD)
    }
    setCustomView(null)
    setCustomView(titleView)
  } else {
    setCustomView(null)
  }
}
