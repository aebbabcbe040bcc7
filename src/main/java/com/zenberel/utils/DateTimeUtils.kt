package com.zenberel.utils

import app.base.BaseApplication
import org.joda.time.DateTime

object DateTimeUtils {

    /** Records the time of the last successful update of the available orders list. */
    @JvmStatic
    fun registerTime(time: DateTime) {
        AppTimeUtils.setLastAvailableOrdersRefreshTime(BaseApplication.getContext(), time)
    }
}
