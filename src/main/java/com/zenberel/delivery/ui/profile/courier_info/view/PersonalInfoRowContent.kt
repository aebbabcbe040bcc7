/*
 * Emits the children of a ConstraintLayout scope straight through a Composer: a 72 dp photo at the
 * start and, to its right, the full name stacked over a rating row in a packed vertical chain.
 * Each pass resets the shared scope, creates three references, chains name and rating, then
 * attaches a constraint block to the photo, the name and the row. The row is built by hand as a
 * layout node holding the rating, an optional activity rating and a help button. Every group or
 * node opened on the composer must be closed in reverse order, and the scope's helper hash is
 * checked at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.Image
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState
import com.zenberel.utils.NetworkImage
import com.zenberel.utils.PicassoIconTransformation
import app.design.Design

/**
 * Content of the personal info ConstraintLayout: photo, full name and the rating row.
 */
@OptIn(InternalComposeApi::class)
class PersonalInfoRowContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val personalInfo: CourierInfoViewState.PersonalInfo,
    private val onRatingHelpClicked: () -> Unit,
    private val dirty: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skips the whole body when changedFlags masked with 0xb equals 2 and the composer allows
        // skipping; for example, flags 2 can skip, while flags 3 mask to 3 and are always
        // rendered.
        if (((changedFlags and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The helper hash is read before reset() so that the check at the end can tell whether
            // this pass changed the scope's helpers.
            val helpersHash = scope.helpersHashCode
            // reset() clears what the previous pass left in the shared scope before the references
            // and the chain are created again.
            scope.reset()
            val constraintScope = scope
            // Evaluated as ((changed shr 3) and 0x70) or 8; for changed = 0x380 this gives 0x70 or
            // 8 = 0x78, and changed = 0 gives 8.
            val groupChanged = changed shr 3 and 0x70 or 8
            val groupFlags = if ((groupChanged and 0xe) == 0) {
                groupChanged or (if (composer.changed(constraintScope)) 4 else 2)
            } else {
                groupChanged
            }
            // The inner body is skipped only when groupFlags masked with 0x5b equals 18 and the
            // composer is skipping; otherwise every child below is emitted.
            if ((groupFlags and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The references are destructured in order: the first goes to the photo, the
                // second to the name and the third to the rating row.
                val refs = constraintScope.createRefs()
                val photoRef: ConstrainedLayoutReference = refs.component1()
                val nameRef: ConstrainedLayoutReference = refs.component2()
                val ratingRef: ConstrainedLayoutReference = refs.component3()
                // The packed chain keeps the name and rating adjacent, and linking its top and
                // bottom to the parent centers the pair vertically, just as the photo's own links
                // center the photo.
                constraintScope.constrain(
                    constraintScope.createVerticalChain(nameRef, ratingRef, chainStyle = ChainStyle.Packed),
                    ConstrainTopAndBottomBlock
                )
                val design = Design
                val modifierCompanion = Modifier
                // The photo uses the shared AvatarConstrainBlock object, so its constraint lambda
                // is the same instance on every pass.
                val photoModifier = with(constraintScope) { modifierCompanion.constrainAs(photoRef, AvatarConstrainBlock) }
                composer.call {
                    design.NetworkImage(
                        personalInfo.photoUrl,
                        photoModifier,
                        transformation = PicassoIconTransformation()
                    )
                }

                // Constraints of the name are remembered while the photo reference is unchanged
                composer.startReplaceableGroup(1157296644)
                // changed() and rememberedValue() each read the next slot of this group in turn,
                // so their order must stay the same on every pass; swapping them would pair
                // photoRef with the stored block's slot.
                val photoChanged = composer.changed(photoRef)
                var nameConstraints = composer.rememberedValue()
                // Reusing the stored instance keeps the name's constraint block identical between
                // passes. It is replaced only when photoRef differs or the slot matches Composer.Empty.
                if (photoChanged || nameConstraints == Composer.Empty) {
                    nameConstraints = PhotoConstrainBlock(photoRef)
                    composer.updateRememberedValue(nameConstraints)
                }
                composer.endReplaceableGroup()
                // rememberedValue() is typed Any?, and the cast holds because the only value
                // written to this group's slot is a PhotoConstrainBlock.
                @Suppress("UNCHECKED_CAST")
                val nameModifier = with(constraintScope) { modifierCompanion.constrainAs(
                    nameRef,
                    nameConstraints as (ConstrainScope) -> Unit
                ) }
                val nameText = personalInfo.fullName
                val nameStyle: TextStyle = design.typography.header.title
                composer.call {
                    Text(nameText, nameModifier, design.colors.textPrimary, style = nameStyle)
                }

                // Constraints of the rating row are remembered while the photo reference is unchanged
                composer.startReplaceableGroup(1157296644)
                // This group follows the same pattern as the name's group, but it has its own
                // slots and stores a PhotoStartConstrainBlock instead.
                val photoChangedForRating = composer.changed(photoRef)
                var ratingConstraints = composer.rememberedValue()
                if (photoChangedForRating || ratingConstraints == Composer.Empty) {
                    ratingConstraints = PhotoStartConstrainBlock(photoRef)
                    composer.updateRememberedValue(ratingConstraints)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val ratingModifier = with(constraintScope) { modifierCompanion.constrainAs(
                    ratingRef,
                    ratingConstraints as (ConstrainScope) -> Unit
                ) }

                // Inlined Row layout
                val verticalAlignment = Alignment.CenterVertically
                composer.startReplaceableGroup(693286680)
                // The row places its children from the start and centers each one vertically; the
                // policy reaches the node below through the updater.
                val rowMeasurePolicy: MeasurePolicy = composer.call { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from the current
                // composition locals and handed to the node, so the node follows its surroundings.
                val density: Density = composer.consume(LocalDensity)
                val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
                val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
                val nodeCompanion = ComposeUiNode
                val nodeFactory: () -> ComposeUiNode = nodeCompanion.Constructor
                // The materializer is a ComposableLambda; Kotlin's cast to a 3-argument function type
                // would check its arity and fail, since it first counts as a 2-argument function.
                val rowContent = materializerOf(ratingModifier) as ComposableLambda
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On the first composition the node is created through the factory; on later
                // passes the existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // Updater.set applies each value to the node when inserting or when it differs
                // from the value stored on the last pass; reusing stays disabled while these
                // values are set.
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(rowMeasurePolicy, nodeCompanion.SetMeasurePolicy)
                updater.set(density, nodeCompanion.SetDensity)
                updater.set(layoutDirection, nodeCompanion.SetLayoutDirection)
                updater.set(viewConfiguration, nodeCompanion.SetViewConfiguration)
                composer.enableReusing()
                // The materializer applies ratingModifier, and with it the row's constraints, to
                // the node; 0 passes no changed flags.
                rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val rowScope = RowScopeInstance
                composer.call { design.Image(R.drawable.ic_rating) }
                // The 4 dp spacing separates the rating icon from its text, the activity icon from
                // its value, and the last item from the help button.
                val spacing = 4f
                composer.call { Spacer(modifierCompanion.width(Dp(spacing))) }
                val ratingText = personalInfo.rating.rating
                val ratingStyle: TextStyle = design.typography.header.subtitle
                composer.call {
                    Text(ratingText, color = design.colors.textPrimary, style = ratingStyle)
                }
                // Wrapping the optional block in its own group keeps the slots after it aligned,
                // whether or not the activity items are emitted.
                composer.startReplaceableGroup(-1289558119)
                // When activityRating is null, the row holds only the rating icon, the rating
                // text, the trailing spacer and the help button; otherwise an 8 dp gap, the
                // activity icon, a 4 dp gap and the value are inserted after the rating text.
                if (personalInfo.rating.activityRating != null) {
                    composer.call { Spacer(modifierCompanion.width(Dp(8f))) }
                    composer.call {
                        Icon(
                            painterResource(R.drawable.ic_activity),
                            null,
                            tint = design.colors.activity
                        )
                    }
                    composer.call { Spacer(modifierCompanion.width(Dp(spacing))) }
                    val hintText = personalInfo.rating.activityRating
                    val hintStyle: TextStyle = design.typography.header.subtitle
                    composer.call {
                        Text(hintText, color = design.colors.activity, style = hintStyle)
                    }
                }
                composer.endReplaceableGroup()
                composer.call { Spacer(modifierCompanion.width(Dp(spacing))) }
                // Shifts the help button 8dp to the left
                val helpModifier = modifierCompanion.graphicsLayer(
                    translationX = -with(composer.consume(LocalDensity)) { Dp(8f).toPx() }
                )
                // translationX is minus 8 dp converted to pixels, so at density 2.0 the button is
                // drawn 16 px to the left; graphicsLayer moves only the drawing, not the space the
                // row measures for the button.
                composer.call {
                    design.IconButton(
                        onRatingHelpClicked,
                        helpModifier,
                        icon = R.drawable.ic_help_small_filled
                    )
                }
                // The four startReplaceableGroup() calls opened for the row are matched by the four
                // endReplaceableGroup() calls here.
                // Keep the counts equal when adding or removing either call.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // endNode() closes the node opened by startReusableNode(), and it sits between the
                // two groups opened after that node and the two opened before it, which keeps the
                // nesting order.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // onHelpersChanged is called only when creating the references and the chain left the
            // helper hash different from the value read before reset().
            if (scope.helpersHashCode != helpersHash) {
                onHelpersChanged()
            }
        }
    }
}
