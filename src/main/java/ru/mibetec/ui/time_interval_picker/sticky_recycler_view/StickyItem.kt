package ru.mibetec.ui.time_interval_picker.sticky_recycler_view

/** One row of a sticky list: the value it stands for and the text shown. */
data class StickyItem<T>(val value: T, val label: CharSequence)
