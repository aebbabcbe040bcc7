package com.zenberel.utils

import app.base.BaseApplication
import org.joda.time.DateTime

object AppRefreshHelper {

    /** Called on every entry of the app into the foreground; records the moment of that entry. */
    @JvmStatic
    fun refresh() {
        AppTimeUtils.setLastApplicationForegroundTime(BaseApplication.getContext(), DateTime.now())
    }
}
