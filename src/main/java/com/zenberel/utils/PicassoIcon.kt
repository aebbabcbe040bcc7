/*
 * Shows an image loaded from a URL with Picasso in Compose. It falls back to a placeholder
 * drawable, or an empty spacer, when the URL is null or cannot be parsed. NetworkImage parses the
 * URL once per value and creates a Picasso instance per context, shutting it down when it leaves
 * composition. The load request gets the optional placeholder, error drawable and transformation
 * before being handed to rememberPainter.
 */
package com.zenberel.utils

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.squareup.picasso.Transformation
import app.design.Design

@Composable
private fun ImagePlaceholder(
    @DrawableRes placeholderRes: Int? = null,
) {
    // With no resource, the Spacer still fills the box, so the layout keeps its size.
    if (placeholderRes != null) {
        Image(painter = painterResource(placeholderRes), contentDescription = null, modifier = Modifier.fillMaxSize())
    } else {
        Spacer(Modifier.fillMaxSize())
    }
}

@Composable
fun Design.NetworkImage(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholderRes: Int? = null,
    @DrawableRes errorRes: Int? = null,
    transformation: Transformation? = null,
) {
    val uri =
        remember(url) {
            if (url != null) {
                // Any exception from parsing is treated like a null URL and shows the placeholder.
                runCatching { Uri.parse(url) }.getOrNull()
            } else {
                null
            }
        }
    Box(modifier = modifier) {
        if (uri == null) {
            ImagePlaceholder(placeholderRes)
        } else {
            val context = LocalContext.current
            val picasso = remember(context) { PicassoProvider.createPicasso(context) }
            // Each context gets its own Picasso instance, so it is shut down when the composable
            // leaves or a new instance replaces it.
            DisposableEffect(picasso) { onDispose { picasso.shutdown() } }
            Image(
                painter =
                    picasso.rememberPainter(key = url) {
                        // The raw url string is loaded; the parsed uri only decides whether
                        // loading is attempted.
                        val creator = it.load(url)
                        if (placeholderRes != null) {
                            creator.placeholder(placeholderRes)
                        }
                        if (errorRes != null) {
                            creator.error(errorRes)
                        }
                        if (transformation != null) {
                            creator.transform(transformation)
                        }
                        creator
                    },
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
