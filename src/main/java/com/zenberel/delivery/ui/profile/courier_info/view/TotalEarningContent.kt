/*
 * Draws the total earnings block inside a ConstraintLayout scope as a (Composer, Int) function
 * object. It shows a title with an arrow icon, then a money caption and amount, a plus sign, and a
 * bonus caption and amount. Each pass resets the scope and creates constraint refs. Each text's
 * constraint block is stored in a remembered-value group keyed on the refs it uses, so unchanged
 * refs reuse the stored block. The helpers hash is read before the reset and compared at the end,
 * and onHelpersChanged runs when it differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.talledor.base.ui.compose.components.Icon
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState

import app.design.Design
import unit.Dimensions

/**
 * changedBits holds the caller's change flags; only its bits shifted right by three and masked
 * with 0x70 feed the invalid mask below.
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
        // composer.skipping is true. In that case only composer.skipToGroupEnd() runs and the helper check below is
        // bypassed.
        if ((changed and 0xB xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Read before reset so the comparison at the end can tell whether this pass produced a
            // different helper set.
            val ltoken = constraintScope.helpersHashCode
            // The scope is reset before any refs are created, so the refs and helpers of this pass
            // are built from a fresh state.
            constraintScope.reset()
            val scopeInComposition = constraintScope
            // For example, changedBits 0x80 shifted right by three gives 0x10; masking with 0x70
            // keeps 0x10, and or with 8 gives invalid 0x18.
            val invalid = (changedBits shr 3 and 0x70 or 8).let {
                if ((it and 14) == 0) it or (if (composer.changed(scopeInComposition)) 4 else 2) else it
            }
            // With invalid 0x18, masking with 0x5B gives 0x18, which is 24 and not 18, so the refs
            // and texts are rebuilt even while the composer could skip.
            if ((invalid and 0x5B) != 18 || !composer.skipping) {
                // The first ref pair places the title text (component1) and the arrow icon
                // (component2).
                val refs = scopeInComposition.createRefs()
                val component1 = refs.component1()
                val component2 = refs.component2()

                // Constraint blocks are remembered and only recreated when their references change
                composer.startReplaceableGroup(1157296644)
                val titleChanged = composer.changed(component2)
                var titleBlock = composer.rememberedValue()
                // A new block is stored when its key changed or when the slot holds
                // Composer.Empty. Otherwise the stored block is reused.
                if (titleChanged || titleBlock == Composer.Empty) {
                    // The block is built from component2, so it is keyed on that ref, and a new
                    // ref forces a new block.
                    titleBlock = TotalEarningArrowConstraints(component2)
                    composer.updateRememberedValue(titleBlock)
                }
                composer.endReplaceableGroup()
                composer.call {
                    Text(
                        earningsStatistics.title,
                        with(scopeInComposition) { Modifier.constrainAs(component1, titleBlock as (ConstrainScope) -> Unit) },
                        style = Design.typography.header.primary
                    )
                }
                composer.call {
                    // The icon uses the shared TotalEarningValueConstraints value directly, so it
                    // needs no remembered group.
                    Design.Icon(R.drawable.ic_arrow_smallest, with(scopeInComposition) { Modifier.constrainAs(component2, TotalEarningValueConstraints) })
                }
                // Five refs lay out the rows: component12 money caption, component22 money amount,
                // component3 plus sign, component4 bonus caption and component5 bonus amount.
                val refs2 = scopeInComposition.createRefs()
                val component12 = refs2.component1()
                val component22 = refs2.component2()
                val component3 = refs2.component3()
                val component4 = refs2.component4()
                val component5 = refs2.component5()

                composer.startReplaceableGroup(1157296644)
                // The money caption's block is built from the title ref component1, so it is keyed
                // on it.
                val moneyTitleChanged = composer.changed(component1)
                var moneyTitleBlock = composer.rememberedValue()
                if (moneyTitleChanged || moneyTitleBlock == Composer.Empty) {
                    moneyTitleBlock = TotalEarningMainTitleConstraints(component1)
                    composer.updateRememberedValue(moneyTitleBlock)
                }
                composer.endReplaceableGroup()
                composer.call {
                    Text(
                        earningsStatistics.totalMoneyEarningsTitle,
                        with(scopeInComposition) { Modifier.constrainAs(component12, moneyTitleBlock as (ConstrainScope) -> Unit) },
                        style = Design.typography.caption.secondary
                    )
                }

                composer.startReplaceableGroup(1157296644)
                // The money amount's block is built from the money caption ref and is keyed on it.
                val moneyValueChanged = composer.changed(component12)
                var moneyValueBlock = composer.rememberedValue()
                if (moneyValueChanged || moneyValueBlock == Composer.Empty) {
                    moneyValueBlock = TotalEarningEarningsTitleConstraints(component12)
                    composer.updateRememberedValue(moneyValueBlock)
                }
                composer.endReplaceableGroup()
                composer.call {
                    Text(
                        earningsStatistics.totalMoneyEarnings,
                        with(scopeInComposition) { Modifier.constrainAs(component22, moneyValueBlock as (ConstrainScope) -> Unit) },
                        style = Design.typography.body.primary
                    )
                }
                // The barrier sits at the end of whichever is wider, the money caption or the
                // money amount, so the plus sign placed from it follows the longer one.
                val barrier = scopeInComposition.createEndBarrier(component12, component22)

                composer.startReplaceableGroup(511388516)
                // The non-short-circuit or runs both composer.changed calls on every pass, which
                // keeps the composer's slot reads in the same order each time.
                val plusSignChanged = composer.changed(barrier) or composer.changed(component22)
                var plusSignBlock = composer.rememberedValue()
                if (plusSignChanged || plusSignBlock == Composer.Empty) {
                    plusSignBlock = TotalEarningAmountConstraints(barrier, component22)
                    composer.updateRememberedValue(plusSignBlock)
                }
                composer.endReplaceableGroup()
                composer.call {
                    Text(
                        "+",
                        with(scopeInComposition) { Modifier.constrainAs(component3, plusSignBlock as (ConstrainScope) -> Unit) },
                        style = Design.typography.body.primary
                    )
                }

                composer.startReplaceableGroup(511388516)
                // The bonus caption's block uses the bonus amount ref and the money caption ref,
                // and is rebuilt when either changes.
                val bonusTitleChanged = composer.changed(component5) or composer.changed(component12)
                var bonusTitleBlock = composer.rememberedValue()
                if (bonusTitleChanged || bonusTitleBlock == Composer.Empty) {
                    bonusTitleBlock = TotalEarningPointsConstraints(component5, component12)
                    composer.updateRememberedValue(bonusTitleBlock)
                }
                composer.endReplaceableGroup()
                composer.call {
                    Text(
                        earningsStatistics.totalBonusEarningsTitle,
                        with(scopeInComposition) { Modifier.constrainAs(component4, bonusTitleBlock as (ConstrainScope) -> Unit) },
                        style = Design.typography.caption.secondary
                    )
                }

                composer.startReplaceableGroup(511388516)
                // The bonus amount's block reads component3 and component22, so it is keyed on
                // both.
                val bonusValueChanged = composer.changed(component3) or composer.changed(component22)
                var bonusValueBlock = composer.rememberedValue()
                if (bonusValueChanged || bonusValueBlock == Composer.Empty) {
                    // Placed after the plus sign and aligned to the baseline of the money amount
                    bonusValueBlock = { displayStub: ConstrainScope ->
                        displayStub.start.linkTo(
                            component3.end,
                            Dimensions.dp(12)
                        )
                        displayStub.baseline.linkTo(
                            component22.baseline
                        )
                    }
                    composer.updateRememberedValue(bonusValueBlock)
                }
                composer.endReplaceableGroup()
                composer.call {
                    Text(
                        earningsStatistics.totalBonusEarnings,
                        with(scopeInComposition) { Modifier.constrainAs(component5, bonusValueBlock as (ConstrainScope) -> Unit) },
                        style = Design.typography.body.primary
                    )
                }
            } else {
                // This skip still reaches the helper check below, unlike the outer skip.
                composer.skipToGroupEnd()
            }
            // Helpers such as the end barrier feed helpersHashCode, so a value different from the
            // one read before reset means the helpers differ and the owner is notified.
            if (constraintScope.helpersHashCode != ltoken) onHelpersChanged()
        }
    }
}
