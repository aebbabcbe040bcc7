package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0_2
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.f_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.d2_2
import androidx.compose.ui.text.c0_2
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.d_2
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.Image
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState
import com.zenberel.utils.NetworkImage
import com.zenberel.utils.PicassoIconTransformation
import app.design.Design
import q0.h_2

/**
 * Content of the personal info ConstraintLayout: photo, full name and the rating row.
 */
class PersonalInfoRowContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val personalInfo: CourierInfoViewState.PersonalInfo,
    private val onRatingHelpClicked: () -> Unit,
    private val dirty: Int,
) : (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changedFlags: Int) {
        // The masked bits must equal exactly 2 for this test to pass. For example, flags 2 and 6
        // both give 2 after "and 0xb", but 3 gives 3.
        if (((changedFlags and 0xb) xor 2) == 0 && composer.i()) {
            composer.G()
        } else {
            // This hash is taken before the content runs and compared again at the end.
            // onHelpersChanged is called only when the two values differ.
            val helpersHash = scope.i()
            scope.k()
            val constraintScope = scope
            // The shift and masks apply from left to right. Worked example: changed 0x380 shr 3 is
            // 0x70; "and 0x70" gives 0x70; "or 8" gives 0x78.
            val groupChanged = changed shr 3 and 0x70 or 8
            val groupFlags = if ((groupChanged and 0xe) == 0) {
                groupChanged or (if (composer.P(constraintScope)) 4 else 2)
            } else {
                groupChanged
            }
            if ((groupFlags and 0x5b) == 18 && composer.i()) {
                composer.G()
            } else {
                val refs = constraintScope.o()
                val photoRef: d_2 = refs.a()
                val nameRef: d_2 = refs.b()
                val ratingRef: d_2 = refs.c()
                // The name and rating refs are passed together with ConstrainTopAndBottomBlock, so
                // the pair shares one constraint block.
                constraintScope.b(
                    constraintScope.h(arrayOf(nameRef, ratingRef), androidx.constraintlayout.compose.c_2.c.b()),
                    ConstrainTopAndBottomBlock
                )
                val design = Design
                val modifierCompanion = e_2.D
                // AvatarConstrainBlock places the photo. The name and the rating row are then laid
                // out relative to photoRef.
                val photoModifier = constraintScope.m(modifierCompanion, photoRef, AvatarConstrainBlock)
                design.NetworkImage(
                    personalInfo.photoUrl,
                    photoModifier,
                    null,
                    null,
                    PicassoIconTransformation(),
                    composer,
                    262152,
                    12
                )

                // Constraints of the name are remembered while the photo reference is unchanged
                composer.x(1157296644)
                val photoChanged = composer.P(photoRef)
                var nameConstraints = composer.y()
                // Reusing the stored instance keeps the name's constraint block identical between
                // passes. It is replaced only when photoRef differs or the slot matches g_2.a.a().
                if (photoChanged || nameConstraints == g_2.a.a()) {
                    nameConstraints = PhotoConstrainBlock(photoRef)
                    composer.q(nameConstraints)
                }
                composer.O()
                // This cast depends on the slot holding the block stored just above.
                @Suppress("UNCHECKED_CAST")
                val nameModifier = constraintScope.m(
                    modifierCompanion,
                    nameRef,
                    nameConstraints as (ConstrainScope) -> Unit
                )
                val nameText = personalInfo.fullName
                val nameStyle: c0_2 = design.typography.header.title
                TextKt.c(
                    nameText, nameModifier, design.colors(composer, 8).text, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, null, nameStyle, composer, 0, 0, 32760
                )

                // Constraints of the rating row are remembered while the photo reference is unchanged
                composer.x(1157296644)
                val photoChangedForRating = composer.P(photoRef)
                var ratingConstraints = composer.y()
                if (photoChangedForRating || ratingConstraints == g_2.a.a()) {
                    // The rating row takes only the start constraint from the photo, so it uses
                    // PhotoStartConstrainBlock rather than the name's block.
                    ratingConstraints = PhotoStartConstrainBlock(photoRef)
                    composer.q(ratingConstraints)
                }
                composer.O()
                @Suppress("UNCHECKED_CAST")
                val ratingModifier = constraintScope.m(
                    modifierCompanion,
                    ratingRef,
                    ratingConstraints as (ConstrainScope) -> Unit
                )

                // Inlined Row layout
                val verticalAlignment = androidx.compose.ui.a_2.a.i()
                composer.x(693286680)
                val rowMeasurePolicy: w_2 = RowKt.a(Arrangement.a.g(), verticalAlignment, composer, 48)
                composer.x(-1323940314)
                val density: q0.e_2 = composer.m(CompositionLocalsKt.e())
                val layoutDirection: LayoutDirection = composer.m(CompositionLocalsKt.k())
                val viewConfiguration: d2_2 = composer.m(CompositionLocalsKt.o())
                val nodeCompanion = ComposeUiNode.F
                val nodeFactory: () -> ComposeUiNode = nodeCompanion.a()
                val rowContent: (a1_2<ComposeUiNode>, g_2, Int) -> Unit = LayoutKt.c(ratingModifier)
                if (composer.j() !is androidx.compose.runtime.e_2) {
                    f_2.c()
                }
                composer.C()
                if (composer.f()) {
                    composer.D(nodeFactory)
                } else {
                    composer.p()
                }
                composer.E()
                // Every pass through the updater writes four values to the row node: measure
                // policy, density, layout direction and view configuration.
                val updater = Updater.a(composer)
                Updater.c(updater, rowMeasurePolicy, nodeCompanion.d())
                Updater.c(updater, density, nodeCompanion.b())
                Updater.c(updater, layoutDirection, nodeCompanion.c())
                Updater.c(updater, viewConfiguration, nodeCompanion.f())
                composer.c()
                rowContent.invoke(a1_2.a(a1_2.b(composer)), composer, 0)
                composer.x(2058660585)
                composer.x(-678309503)
                val rowScope = RowScopeInstance.a
                com.talledor.base.ui.compose.components.Image(i0.c_2.c(R.drawable.ic_rating, composer, 0), null, composer, 72, 2)
                // The gap of 4 is used three times: after the rating icon, before the hint text,
                // and before the help button.
                val spacing = 4f
                h0_2.a(SizeKt.C(modifierCompanion, h_2.m(spacing)), composer, 6)
                val ratingText = personalInfo.rating.text
                val ratingStyle: c0_2 = design.typography.header.subtitle
                TextKt.c(
                    ratingText, null, design.colors(composer, 8).text, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, null, ratingStyle, composer, 0, 0, 32762
                )
                composer.x(-1289558119)
                // This block appears only when the rating has a hint. It adds a gap of 8, the
                // activity icon, a gap of 4, and the hint text, all in the accent colour.
                if (personalInfo.rating.hint != null) {
                    h0_2.a(SizeKt.C(modifierCompanion, h_2.m(8f)), composer, 6)
                    IconKt.a(
                        i0.c_2.c(R.drawable.ic_activity, composer, 0),
                        null,
                        null,
                        design.colors(composer, 8).accent,
                        composer,
                        56,
                        4
                    )
                    h0_2.a(SizeKt.C(modifierCompanion, h_2.m(spacing)), composer, 6)
                    val hintText = personalInfo.rating.hint
                    val hintStyle: c0_2 = design.typography.header.subtitle
                    TextKt.c(
                        hintText, null, design.colors(composer, 8).accent, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, null, hintStyle, composer, 0, 0, 32762
                    )
                }
                composer.O()
                // This trailing gap appears whether or not a hint is shown.
                h0_2.a(SizeKt.C(modifierCompanion, h_2.m(spacing)), composer, 6)
                // Shifts the help button 8dp to the left
                val helpModifier = GraphicsLayerModifierKt.c(
                    modifierCompanion, 0.0f, 0.0f, 0.0f,
                    -composer.m(CompositionLocalsKt.e()).q0(h_2.m(8f)),
                    0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, false, null, 0L, 0L, 65527, null
                )
                // The flags argument is built from dirty in the same way as groupChanged. For
                // example, dirty 0x380 gives 0x78.
                com.talledor.base.ui.compose.components.IconButton(
                    onRatingHelpClicked,
                    helpModifier,
                    false,
                    null,
                    R.drawable.ic_help_small_filled,
                    null,
                    composer,
                    dirty shr 3 and 0x70 or 8,
                    44
                )
                // The four x() calls opened for the row are matched by the four O() calls here.
                // Keep the counts equal when adding or removing either call.
                composer.O()
                composer.O()
                composer.r()
                composer.O()
                composer.O()
            }
            if (scope.i() != helpersHash) {
                onHelpersChanged()
            }
        }
    }
}
