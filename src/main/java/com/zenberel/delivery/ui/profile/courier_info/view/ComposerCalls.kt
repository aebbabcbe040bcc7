package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content from lowered code that holds its Composer itself, the way the Compose
 * runtime starts a composition's root content.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.call(content: @Composable () -> T): T =
    (content as (Composer, Int) -> T).invoke(this, 1)
