/*
 * Declares a private lambda that takes no arguments and does nothing.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

private val PreviewBackClick = {}
