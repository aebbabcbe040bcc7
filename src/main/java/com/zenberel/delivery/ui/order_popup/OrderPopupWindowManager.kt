package com.zenberel.delivery.ui.order_popup

import android.content.Context
import android.view.View

interface OrderPopupWindowManager {

    fun showView(context: Context, view: View)

    fun closeView(view: View)

    fun updateViewLayout(view: View)
}
