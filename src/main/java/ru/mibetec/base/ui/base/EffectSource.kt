package ru.mibetec.base.ui.base

/**
 * Implemented by components whose effects a host reads through the effects property.
 */
interface EffectSource {
    val effects: com.github.terrakok.cicerone.Cicerone<com.github.terrakok.cicerone.Router>
}
