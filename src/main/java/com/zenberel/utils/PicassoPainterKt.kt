/*
 * Creates a PicassoPainter that lives as long as the calling composition remembers it.
 */
package com.zenberel.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

@Composable
fun Picasso.rememberPainter(
    key: Any? = null,
    onError: ((Exception?) -> Unit)? = null,
    request: (Picasso) -> RequestCreator,
): Painter {
    // A new painter and request are made only when key changes. Changing request or onError
    // without changing key has no effect.
    return remember(key) { PicassoPainter(this, request, onError) }
}
