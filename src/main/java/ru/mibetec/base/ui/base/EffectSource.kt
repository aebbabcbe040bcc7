package ru.mibetec.base.ui.base

/**
 * Exposes a router holder, and effects defaults to the same cicerone holder.
 */
interface EffectSource {
    val cicerone: navigation.RouterHolder<navigation.AppRouter>
    val effects: navigation.RouterHolder<navigation.AppRouter>
        get() = cicerone
}
