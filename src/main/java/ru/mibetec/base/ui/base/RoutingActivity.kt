package ru.mibetec.base.ui.base

/** The activity a screen fragment routes through. */
typealias RoutingActivity = com.zenberel.delivery.ui.BaseActivity
