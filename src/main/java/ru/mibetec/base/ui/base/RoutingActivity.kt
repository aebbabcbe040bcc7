package ru.mibetec.base.ui.base

/** The activity a screen fragment routes through: any of the app's activities, which all implement [Router]. */
typealias RoutingActivity = com.zenberel.delivery.ui.BaseActivity
