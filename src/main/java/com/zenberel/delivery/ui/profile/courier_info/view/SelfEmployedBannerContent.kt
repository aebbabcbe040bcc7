/*
 * Draws a banner's title, message, arrow icon and image inside a ConstraintLayoutScope owned by
 * the caller, taking each child's constraints from the small constraint classes in this package.
 * On each invocation the scope is cleared, four references and a start barrier over the arrow and
 * image are created, and the title and message are made to end at that barrier so the text stops
 * before those two elements. Constraint objects that take references are remembered, keyed on
 * those references, so they are rebuilt only when the references change. The scope's helper hash
 * is read before and after this work, and onHelpersChanged runs when the two values differ.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoViewState
import app.design.Design as AppTheme

class SelfEmployedBannerContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val selfEmployedBanner: CourierInfoViewState.SelfEmployedBannerInfo,
) {

    @Composable
    operator fun invoke() {
        // Read before reset so the check at the end compares this pass's helper state with the
        // state the scope had before.
        val helpersHashCode = scope.helpersHashCode

        // The scope is reset first so this pass builds its references and barrier on a fresh
        // scope.
        scope.reset()
        val chainIds = scope.createRefs()
        // Only the first four references are destructured, in the order title, message, arrow,
        // image.
        val (titleRef, messageRef, arrowRef, iconRef) = chainIds
        // The barrier follows whichever of the arrow and the image reaches further toward the
        // start, so text ending at it clears both.
        val startBarrier = scope.createStartBarrier(arrowRef, iconRef)

        // The same plain Modifier is the base for every child, and each child adds its own
        // constrainAs.
        val modifier = Modifier
        val titleModifier = with(scope) {
            modifier.constrainAs(
                titleRef,
                remember(startBarrier) {
                    SelfEmployedBannerContainerConstraints(startBarrier)
                }
            )
        }
        Text(
            text = selfEmployedBanner.title,
            modifier = titleModifier,
            style = AppTheme.typography.title.primary
        )
        // The message is laid out below the title and shares its start edge.
        val movingHorizontallyModifier = with(scope) {
            modifier.constrainAs(
                messageRef,
                remember(titleRef, startBarrier) {
                    SelfEmployedBannerTitleConstraints(titleRef, startBarrier)
                }
            )
        }
        Text(
            text = selfEmployedBanner.message,
            modifier = movingHorizontallyModifier,
            style = AppTheme.typography.body.secondary
        )
        // The arrow's constraints have no inputs, so the singleton object is passed directly
        // without remember.
        AppTheme.Icon(
            R.drawable.ic_arrow_smallest,
            with(scope) { modifier.constrainAs(arrowRef, SelfEmployedBannerArrowConstraints) },
            IconTint.ON_PRIMARY
        )
        AppTheme.Image(
            R.drawable.ic_self_employed,
            with(scope) {
                modifier.constrainAs(
                    iconRef,
                    remember(titleRef) {
                        SelfEmployedBannerIconConstraints(titleRef)
                    }
                )
            }
        )

        // Helpers such as barriers changed during this pass, so the layout has to be rebuilt
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged.invoke()
        }
    }

}
