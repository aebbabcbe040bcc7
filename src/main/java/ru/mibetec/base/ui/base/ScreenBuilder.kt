package ru.mibetec.base.ui.base

import android.os.Parcelable
import navigation.AppScreen

/**
 * [Parcelable]-описание экрана, из которого строится [AppScreen].
 */
interface ScreenBuilder : Parcelable {
    /**
     * Возвращает [AppScreen].
     */
    fun build(): AppScreen
}
