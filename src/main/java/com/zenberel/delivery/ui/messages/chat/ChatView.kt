/*
 * Inflates the chat layout into this RelativeLayout and forwards taps on its start button to a
 * callback that can be replaced.
 */
package com.zenberel.delivery.ui.messages.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.delivery.korea.R

class ChatView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The callback is read when the tap happens, so one assigned after construction still takes
     * effect. By default a tap does nothing.
     */
    var onStartChatClicked: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.intercom_chat_view, this, true)
        findViewById<View>(R.id.startChatButton).setOnClickListener { onStartChatClicked() }
    }
}
