package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.a_2
import androidx.constraintlayout.compose.w_2

import com.talledor.base.ui.compose.components.IconKt
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState

import app.design.Design
import unit.Dimensions

/**
 * Builds the earnings card: a title with an arrow icon, then the money title and amount, a plus
 * sign, and the bonus title and amount. Each is placed through constraint references taken from
 * constraintScope.
 */
internal class TotalEarningContent(
    private val constraintScope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val earningsStatistics: CourierInfoViewState.EarningsStatistics
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The condition holds only when changed masked with 0xB equals 2, for example 2 or 6, and
        // composer.i() is true. In that case only composer.G() runs and the helper check below is
        // bypassed.
        if ((changed and 0xB xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            // This value is captured before any child is built, so that a change found afterwards
            // calls onHelpersChanged.
            val ltoken = constraintScope.i()
            constraintScope.k()
            val scopeInComposition = constraintScope
            // For example, changedBits 0x380 shifted right by 3 gives 0x380 / 8 = 0x70, masked
            // with 0x70 gives 0x70, and or 8 gives 0x78.
            val invalid = (changedBits shr 3 and 0x70 or 8).let {
                if (it and 14 == 0) it or (if (composer.P(scopeInComposition)) 4 else 2) else it
            }
            // With invalid 0x78, masking with 0x5B gives 0x58, which is not 18, so the children
            // are emitted.
            if (invalid and 0x5B != 18 || !composer.i()) {
                val refs = scopeInComposition.o()
                // component1 holds the title text and component2 the arrow icon. component1 is
                // reused later to place the money title.
                val component1 = refs.a()
                val component2 = refs.b()

                // Constraint blocks are remembered and only recreated when their references change
                composer.x(1157296644)
                val titleChanged = composer.P(component2)
                var titleBlock = composer.y()
                // A new block is stored when its key changed or when the slot holds
                // Composer.a.a(). Otherwise the stored block is reused.
                if (titleChanged || titleBlock == Composer.a.a()) {
                    titleBlock = `CourierInfoLayoutKt$TotalEarning$2$1$1$1`(component2)
                    composer.q(titleBlock)
                }
                composer.O()
                TextKt.c(
                    earningsStatistics.title,
                    scopeInComposition.m(
                        Modifier.D,
                        component1,
                        titleBlock as (ConstrainScope) -> Unit
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    Design.typography.header.primary,
                    composer,
                    0,
                    0,
                    32764
                )
                IconKt.Icon(
                    Design,
                    R.drawable.ic_arrow_smallest,
                    scopeInComposition.m(
                        Modifier.D,
                        component2,
                        `CourierInfoLayoutKt$TotalEarning$2$1$2`.INSTANCE
                    ),
                    null,
                    composer,
                    8,
                    4
                )
                // This is the second reference set: component12 is the money title, component22
                // the money amount, component3 the plus sign, component4 the bonus title and
                // component5 the bonus amount.
                val refs2 = scopeInComposition.o()
                val component12 = refs2.a()
                val component22 = refs2.b()
                val component3 = refs2.c()
                val component4 = refs2.d()
                val component5 = refs2.e()

                // Group key 1157296644 wraps blocks with one key, and 511388516 wraps blocks with
                // two. Keep the group key in step with the number of keys when a block gains or
                // loses a dependency.
                composer.x(1157296644)
                // The money title is keyed on component1 from the first set, which ties the money
                // row to the title's reference.
                val moneyTitleChanged = composer.P(component1)
                var moneyTitleBlock = composer.y()
                if (moneyTitleChanged || moneyTitleBlock == Composer.a.a()) {
                    moneyTitleBlock = `CourierInfoLayoutKt$TotalEarning$2$1$3$1`(component1)
                    composer.q(moneyTitleBlock)
                }
                composer.O()
                TextKt.c(
                    earningsStatistics.totalMoneyEarningsTitle,
                    scopeInComposition.m(
                        Modifier.D,
                        component12,
                        moneyTitleBlock as (ConstrainScope) -> Unit
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    Design.typography.caption.secondary,
                    composer,
                    0,
                    0,
                    32764
                )

                composer.x(1157296644)
                val moneyValueChanged = composer.P(component12)
                var moneyValueBlock = composer.y()
                if (moneyValueChanged || moneyValueBlock == Composer.a.a()) {
                    moneyValueBlock = `CourierInfoLayoutKt$TotalEarning$2$1$4$1`(component12)
                    composer.q(moneyValueBlock)
                }
                composer.O()
                TextKt.c(
                    earningsStatistics.totalMoneyEarnings,
                    scopeInComposition.m(
                        Modifier.D,
                        component22,
                        moneyValueBlock as (ConstrainScope) -> Unit
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    Design.typography.body.primary,
                    composer,
                    0,
                    0,
                    32764
                )
                // This barrier is built from the money title and money amount references. The plus
                // sign's block depends on it.
                val barrier = ConstraintLayoutBaseScope.d(
                    scopeInComposition,
                    arrayOf(component12, component22),
                    0f,
                    2,
                    null
                )

                composer.x(511388516)
                // Boolean or evaluates both sides, so both composer.P calls always run, unlike
                // with ||.
                val plusSignChanged = composer.P(barrier) or composer.P(component22)
                var plusSignBlock = composer.y()
                if (plusSignChanged || plusSignBlock == Composer.a.a()) {
                    plusSignBlock = `CourierInfoLayoutKt$TotalEarning$2$1$5$1`(barrier, component22)
                    composer.q(plusSignBlock)
                }
                composer.O()
                TextKt.c(
                    "+",
                    scopeInComposition.m(
                        Modifier.D,
                        component3,
                        plusSignBlock as (ConstrainScope) -> Unit
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    Design.typography.body.primary,
                    composer,
                    6,
                    0,
                    32764
                )

                composer.x(511388516)
                // The bonus title reads the bonus amount's reference as well as the money title's,
                // so it is keyed on both.
                val bonusTitleChanged = composer.P(component5) or composer.P(component12)
                var bonusTitleBlock = composer.y()
                if (bonusTitleChanged || bonusTitleBlock == Composer.a.a()) {
                    bonusTitleBlock = `CourierInfoLayoutKt$TotalEarning$2$1$6$1`(component5, component12)
                    composer.q(bonusTitleBlock)
                }
                composer.O()
                TextKt.c(
                    earningsStatistics.totalBonusEarningsTitle,
                    scopeInComposition.m(
                        Modifier.D,
                        component4,
                        bonusTitleBlock as (ConstrainScope) -> Unit
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    Design.typography.caption.secondary,
                    composer,
                    0,
                    0,
                    32764
                )

                composer.x(511388516)
                // Keyed on the plus sign and the money amount, the only references the block below
                // reads. A block that reads another reference needs another key.
                val bonusValueChanged = composer.P(component3) or composer.P(component22)
                var bonusValueBlock = composer.y()
                if (bonusValueChanged || bonusValueBlock == Composer.a.a()) {
                    // Placed after the plus sign and aligned to the baseline of the money amount
                    bonusValueBlock = { displayStub: ConstrainScope ->
                        w_2.a_2.a(
                            displayStub.g(),
                            component3.c(),
                            Dimensions.dp(12),
                            0f,
                            4,
                            null
                        )
                        a_2.a_3.a(
                            displayStub.b(),
                            component22.a(),
                            0f,
                            0f,
                            6,
                            null
                        )
                    }
                    composer.q(bonusValueBlock)
                }
                composer.O()
                TextKt.c(
                    earningsStatistics.totalBonusEarnings,
                    scopeInComposition.m(
                        Modifier.D,
                        component5,
                        bonusValueBlock as (ConstrainScope) -> Unit
                    ),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    Design.typography.body.primary,
                    composer,
                    0,
                    0,
                    32764
                )
            } else {
                // This path also reaches the helper check below, so onHelpersChanged can still
                // fire when no children were emitted.
                composer.G()
            }
            if (constraintScope.i() != ltoken) onHelpersChanged()
        }
    }
}
