/*
 * Hosts a two-page swipe view of notifications and support chat and keeps the selected page across
 * recreation. buildTabs builds a fresh adapter from the injected config and notification list. It
 * runs in onCreate and again whenever the courier listener fires, and that listener is registered
 * only between onResume and onPause. Tapping a notification reports it to the server as last read
 * and, on success, zeroes the shared unread count. An intent carrying a notification also opens it
 * in SingleMessageActivity on first launch.
 */
package com.zenberel.delivery.ui.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import chat.ChatService
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.messages.notifications.NotificationsApi
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.messages.notifications.SetLastReadNotificationReq
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.messages.chat.ChatView
import dagger.android.AndroidInjection
import app.ui.binding.MessagesActivityBinding
import app.log.Logger
import app.network.helpers.ApiCreator
import notifications.NotificationsView
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.MessageScreen
import ru.mibetec.model.appconfig.client.local.ChatType
import ru.mibetec.model.appconfig.AppConfigRepository
import webform.WebFormView
import java.util.LinkedList
import javax.inject.Inject

class MessagesActivity : BaseActivity(), AuthorizationManager.CourierChangedListener {

    /**
     * Created on first use, so the injected api creator must already be set when a notification is
     * first marked read.
     */
    private val api by lazy {
        apiBuilderContract.create(NotificationsApi::class, "NotificationsApi")
    }

    /**
     * Inflated on first access in onCreate's setContentView; every later use works on those same
     * views.
     */
    private val binding by lazy { MessagesActivityBinding.inflate(layoutInflater) }

    @Inject
    lateinit var apiBuilderContract: ApiCreator

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var dateFormatterContact: DateFormatterApi

    @Inject
    lateinit var list: NotificationsList

    @Inject
    lateinit var manager: AuthorizationManager

    @Inject
    lateinit var chatLauncher: ChatService

    /**
     * Index of the page in view: 0 for notifications and 1 for chat, in the order buildTabs adds
     * them. It is written to and read back from the saved state bundle.
     */
    private var displayedPage = 0

    /**
     * Sends this notification's message id as last read. On success the shared unread count drops
     * to 0 rather than by one, so 3 unread becomes 0, not 2. On failure only a log line is written
     * and the count stays as it was.
     */
    private fun markNotificationRead(notification: Notification) {
        api.setLastReadNotification(SetLastReadNotificationReq(notification.messageId))
            .observeOnMainCompletable()
            .subscribe(
                {
                    resetUnreadCount()
                }, {
                    Logger.verboseTagged("MessagesActivity", "failed to set last read notification id")
                }).ignore()
    }

    private fun resetUnreadCount() {
        list.unreadNotificationsCount = 0
    }

    /**
     * Builds and attaches a new adapter on each call, so views from an earlier call are replaced
     * rather than reused.
     */
    private fun buildTabs() {
        val pages = MessagesPagerAdapter()
        val ordersView = NotificationsView(this, dateFormatterContact, list) {
            markNotificationRead(it)
        }

        // INTERCOM and JIVOSITE show a button that starts the chat service. WEB_FORM shows the
        // form at the configured URL, which must be non-null or the !! throws.
        val chatView = when (appConfigProvider.clientConfig.chatTypeCommon) {
            ChatType.INTERCOM,
            ChatType.JIVOSITE -> ChatView(this).apply {
                onStartChatClicked = {
                    chatLauncher.startChat(context)
                }
            }
            ChatType.WEB_FORM -> WebFormView(this, appConfigProvider.clientConfig.chatCommonFormUrl!!)
        }

        // This order fixes the indices that DISPLAYED_PAGE and displayedPage refer to.
        pages.addPage(ordersView, getString(R.string.tab_notifications))
        pages.addPage(chatView, getString(R.string.tab_chat))

        binding.contentContainer.adapter = pages
        binding.pageIndicator.setupWithViewPager(binding.contentContainer)
    }

    override fun onCourierChanged(wrapper: CourierWrapper?) {
        buildTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate and before buildTabs reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.activityBar.setTitle(R.string.activity_title_messages)

        binding.pageIndicator.setSelectedTabIndicatorColor(getColorCompat(R.color.primary))
        binding.pageIndicator.setTabTextColors(
            getColorCompat(R.color.text_primary),
            getColorCompat(R.color.text_primary)
        )

        // Any swipe movement hides the soft keyboard, so a keyboard opened for one page's input
        // does not stay over the other page.
        binding.contentContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(binding.contentContainer.windowToken, 0)
            }

            override fun onPageSelected(position: Int) {
                displayedPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        buildTabs()

        // Set after buildTabs so the pager already has its adapter. A missing extra gives page 0,
        // the notifications tab.
        displayedPage = intent.getIntExtra("DISPLAYED_PAGE", 0)

        binding.contentContainer.currentItem = displayedPage

        // Only on a fresh start: on recreation the bundle is non-null, so the single message is
        // not opened a second time.
        if (savedInstanceState == null && intent.hasExtra("NOTIFICATION")) {
            startActivity(Intent(this, SingleMessageActivity::class.java).apply {
                putExtra("notification", intent.getSerializableExtra("NOTIFICATION"))
            })
        }
    }

    override fun onPause() {
        super.onPause()

        // The listener lives only while the activity is resumed, so a courier change while paused
        // does not rebuild the tabs.
        manager.removeCourierListener(this)
    }

    /**
     * Runs after onCreate, so the saved page takes precedence over the intent's DISPLAYED_PAGE.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        displayedPage = savedInstanceState.getInt("displayedPage")
        binding.contentContainer.currentItem = displayedPage
    }

    override fun onResume() {
        super.onResume()

        Analytics.setScreen(MessageScreen)

        manager.addCourierListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt("displayedPage", displayedPage)
    }

    companion object MessagesIntents {

        /**
         * Opens the notifications page (index 0) and passes the notification on, for onCreate to
         * show in SingleMessageActivity.
         */
        fun createIntent(context: Context, notification: Notification): Intent {
            return Intent(context, MessagesActivity::class.java).apply {
                putExtra("DISPLAYED_PAGE", 0)
                putExtra("NOTIFICATION", notification)
            }
        }
    }

    /**
     * Serves a fixed list of prebuilt views. Titles and views share indices, so addPage adds to
     * both lists together.
     */
    private class MessagesPagerAdapter : PagerAdapter() {

        private val titles = LinkedList<String>()
        private val views = LinkedList<View>()

        fun addPage(view: View, title: String) {
            views.add(view)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): String {
            return titles[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return views.size
        }

        /**
         * The same stored view instance is added back each time and destroyItem only detaches it,
         * so a page keeps its state while it is out of the pager.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        /**
         * An identity check that matches the instance returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
