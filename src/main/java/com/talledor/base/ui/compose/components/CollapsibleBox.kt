/*
 * An expandable section: tapping anywhere on the full-width heading row flips one saved flag. The
 * flag drives both the arrow's rotation and the animated visibility of the content below.
 */
package com.talledor.base.ui.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import app.design.Design
import com.delivery.korea.R

/**
 * A heading that shows or hides [expandedContent] when tapped; the arrow points up while the
 * content is shown. Starts expanded.
 */
@Composable
fun Design.CollapsibleBox(
    modifier: Modifier = Modifier,
    headingContent: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
) {
    // rememberSaveable keeps the expanded flag across configuration changes and saved-state
    // restore.
    var expanded by rememberSaveable { mutableStateOf(true) }
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            headingContent()
            // The weighted spacer takes the free width, pushing the arrow to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Design.Icon(
                iconId = R.drawable.ic_arrow_up,
                modifier = Modifier.rotate(if (expanded) 0f else 180f),
                tint = IconTint.SECONDARY,
            )
        }
        // Once the exit animation ends, the content leaves composition, so any plain remember
        // state inside it is lost while collapsed.
        AnimatedVisibility(visible = expanded) {
            expandedContent()
        }
    }
}
