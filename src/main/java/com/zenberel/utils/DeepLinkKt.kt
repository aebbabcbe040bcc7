/*
 * Reads app deep links from an Intent's data URI, whose first path segment must be
 * "courier-app-links".
 */
@file:JvmName("DeepLinkKt")

package com.zenberel.utils

import android.content.Intent

/**
 * For /courier-app-links/order/42, the segments [courier-app-links, order, 42] become [order, 42],
 * and the last segment is "42".
 */
val Intent.deepLinkSegments: List<String>
  get() = if (isDeepLinkIntent) data!!.pathSegments.let { segments ->
    if (segments.size == 1) emptyList()
    else segments.subList(1, segments.size)
  } else emptyList()

@get:JvmName("lastDeepLinkSegment")
val Intent.lastDeepLinkSegment: String?
  get() = deepLinkSegments.lastOrNull()

/**
 * Null data or no path segments gives false.
 */
val Intent.isDeepLinkIntent: Boolean
  get() = data?.pathSegments?.let { pathSegments ->
    return@let pathSegments.size > 0 && pathSegments[0] == "courier-app-links"
  } ?: false
