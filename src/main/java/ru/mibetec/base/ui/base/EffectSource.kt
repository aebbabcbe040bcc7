package ru.mibetec.base.ui.base

/**
 * Implemented by components whose effects a host reads through the effects property.
 */
interface EffectSource {
    val effects: i5.d_2<i5.m_2>
}
