/*
 * Screen for composing either a support message or a bug report, chosen by the "is_report" intent
 * extra, with a picked topic, text and an optional photo. onCreate reads order and topic extras,
 * resolves a topic name from the cached topic list when only an id is given, and wires the
 * buttons; topic picking and photo picking come back through onActivityResult, which updates
 * themeId or photoFile. The send listener checks the topic and, for reports, the text length and a
 * shared throttle, then hands off to SendMessageTask or ErrorReportSender; the sending flag blocks
 * repeat taps until a callback clears it.
 */
package com.zenberel.delivery.ui.messages;

import dagger.android.AndroidInjection;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.delivery.korea.R;
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopic;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.BaseActivity;
import com.zenberel.utils.ActionThrottle;
import com.zenberel.utils.BitmapUtils;
import com.zenberel.utils.SelectImageUtils;

import app.picker.MessageDialogs;
import app.ids.AsyncExecutors;
import app.log.Logger;
import app.messages.MessageTopicListSource;

import java.io.File;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.ui.alerts.DProgressDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.BugReportSent;
import ru.mibetec.model.analytics.screens.MessageScreen;

public class NewMessageActivity extends BaseActivity {
    private Button sendButton;
    private Button attachPhotoButton;
    private RelativeLayout photoContainer;
    private ImageView photoView;
    private EditText messageField;
    private TextView themeView;
    private TextView lockedView;
    private TextView reportDescriptionView;
    /**
     * Id from the "order_id" extra; null when none was passed, which also decides whether the
     * topic picker lists order topics.
     */
    private String orderId;
    /**
     * Selected topic id; -1 means no topic chosen and makes the send listener stop with a
     * pick-topic error.
     */
    private long themeId = -1;
    /**
     * Set at the start of a send and cleared on every early return and in each callback, so a
     * second tap while a request is pending does nothing.
     */
    private boolean sending = false;
    /**
     * Attached image or null; whether it is set decides if the attach button or the preview is
     * shown.
     */
    private File photoFile;
    @Inject
    MessageTopicListSource topicsResource;
    @Inject
    Country country;

    /**
     * Static and shared by all instances; each onCreate assigns a fresh ActionThrottle bound to
     * the newest activity.
     */
    private static ActionThrottle sendThrottle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so topicsResource and country are set before any
        // later step reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_message_activity);

        orderId = getIntent().getStringExtra("order_id");
        String orderTitle = getIntent().getStringExtra("order_title");
        String themeName = getIntent().getStringExtra("theme_name");
        themeId = getIntent().getLongExtra("theme_id", -1);

        ActivityBar activityBar = findViewById(R.id.activityBar);
        // With an order title, the title resource is used as a format string with the title filled
        // in under Locale.US; otherwise the plain title resource is shown.
        if (!TextUtils.isEmpty(orderTitle)) {
            activityBar.setTitle(String.format(Locale.US, getString(R.string.activity_title_new_message_order), orderTitle));
        } else {
            activityBar.setTitle(R.string.activity_title_new_message);
        }
        messageField = findViewById(R.id.messageField);
        sendButton = findViewById(R.id.sendButton);
        attachPhotoButton = findViewById(R.id.attachPhotoButton);
        photoContainer = findViewById(R.id.photoContainer);
        photoView = findViewById(R.id.photoView);
        themeView = findViewById(R.id.themeTextView);
        lockedView = findViewById(R.id.messagesLockedTextView);
        reportDescriptionView = findViewById(R.id.reportDescriptionTextView);

        // A given theme name wins; failing that, a theme id is matched against the cached topics,
        // and if the cache is null or holds no match the topic view keeps its layout text.
        if (!TextUtils.isEmpty(themeName)) {
            themeView.setText(themeName);
            themeView.setTextColor(getResources().getColor(R.color.black));
        } else if (themeId != -1) {
            List<MessageTopic> topics = topicsResource.getMessages().getCurrentData();
            if (topics != null) {
                // The loop does not stop at the first match, so with duplicate ids the last
                // matching topic's name is shown.
                for (MessageTopic topic : topics) {
                    if (topic.getId() == themeId) {
                        themeView.setText(topic.getName());
                        themeView.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        }

        themeView.setOnClickListener(this::openTopicPicker);
        attachPhotoButton.setOnClickListener(this::pickPhoto);
        sendButton.setOnClickListener(sendClickListener);
        photoContainer.setOnClickListener(this::removePhoto);

        // Sets the initial visibility of the attach button, the preview and the report
        // description, and enables the compose views.
        refreshPhotoPreview();

        sendThrottle = new ActionThrottle(this, 60000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.setScreen(MessageScreen.INSTANCE);
    }

    private void openTopicPicker(View view) {
        Intent i;
        // Reports pick from ReportTopicsActivity. Messages pick from ValvoRoActivity,
        // limited to order topics only when an order id was passed.
        if (!getIntent().getBooleanExtra("is_report", false)) {
            i = new Intent(this, ValvoRoActivity.class);
            // Only whether an order id exists matters here, not its value.
            boolean orderRelated = orderId != null;
            i.putExtra("IS_ORDER_RELATED_EXTRA",orderRelated);
        }else{
            i = new Intent(this, ReportTopicsActivity.class);
        }
        // 1005 is the request code onActivityResult uses to tell a topic result from an image
        // result.
        startActivityForResult(i, 1005);

    }

    private void pickPhoto(View view) {
        SelectImageUtils.pickImage(this, EnumSet.of(SelectImageUtils.MediaType.PHOTO));
    }

    private void removePhoto(View view) {
        // The file is deleted from disk before the reference is dropped, so removing a photo
        // cannot be undone.
        if (photoFile != null && photoFile.exists()) {
            photoFile.delete();
        }
        photoFile = null;
        refreshPhotoPreview();
    }

    private final View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (sending) {
                return;
            } else {
                sending = true;
            }

            boolean isReport = getIntent().getBooleanExtra("is_report", false);
            final String message = messageField.getText().toString().trim();

            // Checked for messages and reports alike, before any length check.
            if (themeId == -1) {
                MessageDialogs.showMessageResource(R.string.error_pick_topic);
                sending = false;
                return;
            }


            // Example: a three-character report such as "bad" passes when country is Country.KR
            // but fails elsewhere, where ten characters are needed; length is measured after trim,
            // and the check applies only to reports.
            int minMessageLength = (country == Country.KR)? 3 : 10;
            if (message.length() < minMessageLength && isReport) {
                MessageDialogs.showMessageResource(R.string.error_message_too_short);
                sending = false;
                return;
            }

            if (!isReport) 	{
                // Messages go through SendMessageTask on the shared executor with the trimmed
                // text, the order id (possibly null), the topic and the optional photo.
                new SendMessageTask(NewMessageActivity.this, message, orderId, themeId, photoFile, new SendMessageTask.SendMessageCallback() {

                    @Override
                    public void onSuccess() {
                        sending = false;
                        hideKeyboard();
                        setResult(RESULT_OK);
                        finish();
                        // The confirmation is scheduled on uiHandler with a 1000L delay after
                        // finish rather than shown directly.
                        uiHandler.postDelayed(() -> showSentMessage(), 1000L);
                    }

                    @Override
                    public void onError(Consts.Errors errors) {
                        sending = false;
                        // OFF_HOURS shows the error's own message; every other error falls back to
                        // a generic not-sent text.
                        if (errors == Consts.Errors.OFF_HOURS) {
                            MessageDialogs.showResourceTitledMessage(R.string.error, errors.getMessage());
                        } else {
                            MessageDialogs.showTitledMessageResources(R.string.error, R.string.message_not_sent);
                        }
                    }

                    private void showSentMessage() {
                        MessageDialogs.showMessageResource(R.string.message_sent);
                    }
                }).executeOnExecutor(AsyncExecutors.getExecutor());
            } else {
                // Reports are rate-limited by sendThrottle; markActionDone is called only in the
                // success callback, so a failed report never marks the throttle.
                if (!sendThrottle.isReady()) {
                    sending = false;
                    MessageDialogs.showTitledMessageResources(R.string.error, R.string.report_too_often);
                    return;
                }

                // The progress dialog is dismissed in both callbacks.
                final DProgressDialog progressDialog = DProgressDialog.showDialog(
                        NewMessageActivity.this,
                        getString(R.string.please_wait), getString(R.string.message_sending));

                // Sends the field text, the topic and the optional photo; each callback clears
                // sending and closes the progress dialog.
                ErrorReportSender.sendReportWithAttachments(messageField.getText().toString(), themeId, photoFile, false, new ErrorReportSender.ReportCallback() {

                    @Override
                    public void onSuccess() {
                        Analytics.logEvent(BugReportSent.INSTANCE);
                        sending = false;
                        progressDialog.dismiss();
                        hideKeyboard();
                        setResult(RESULT_OK);
                        finish();
                        sendThrottle.markActionDone();
                        uiHandler.postDelayed(() -> showReportSent(), 0);
                    }

                    @Override
                    public void onError(final Consts.Errors errors) {
                        sending = false;
                        progressDialog.dismiss();
                        if (errors == Consts.Errors.OFF_HOURS) {
                            MessageDialogs.showResourceTitledMessage(R.string.error, errors.getMessage());
                        } else {
                            MessageDialogs.showTitledMessageResources(R.string.error,
                                    R.string.report_error);
                        }
                    }

                    private void showReportSent() {
                        MessageDialogs.showTitledMessageWithResource(null, R.string.report_sent);
                    }
                });
            }
        }
    };


    /**
     * If decoding the photo throws, the file reference is dropped and the method calls itself once
     * more, which then takes the no-photo branch, so the recursion ends after one step.
     */
    private void refreshPhotoPreview() {
        if (photoFile == null) {
            attachPhotoButton.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.GONE);
        } else {
            attachPhotoButton.setVisibility(View.GONE);
            photoContainer.setVisibility(View.VISIBLE);
            try {
                photoView.setImageBitmap(BitmapUtils.decodeFile(photoFile));
            } catch (Exception e) {
                Logger.errorWithStackTrace("Cannot find screenshot", e);
                photoFile = null;
                refreshPhotoPreview();
            }
        }

        // The report hint is shown only for reports and is set again on each refresh.
        if (getIntent().getBooleanExtra("is_report", false)) {
            reportDescriptionView.setVisibility(View.VISIBLE);
        } else {
            reportDescriptionView.setVisibility(View.GONE);
        }

        showComposeViews();
    }

    private void enableSendButton() {
        sendButton.setClickable(true);
        sendButton.setFocusable(true);
        sendButton.setEnabled(true);
    }

    /**
     * Re-enables sending and hides the locked notice; this runs on every preview refresh.
     */
    private void showComposeViews() {
        enableSendButton();
        lockedView.setVisibility(View.GONE);
        // Repeats the attach-button rule from refreshPhotoPreview so both stay in agreement.
        attachPhotoButton.setVisibility(photoFile == null ? View.VISIBLE : View.GONE);
        sendButton.setVisibility(View.VISIBLE);
        themeView.setVisibility(View.VISIBLE);
        messageField.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current topic and photo untouched.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 1005) {
            String themeName = data.getStringExtra("theme_name");
            // Falls back to 0 when the extra is absent.
            themeId = data.getLongExtra("theme_id", 0);
            themeView.setText(themeName);
            themeView.setTextColor(getResources().getColor(R.color.black));
        } else {
            // Any other request code is passed to SelectImageUtils; only images are taken, and a
            // chosen one replaces photoFile and refreshes the preview.
            SelectImageUtils.handleResult(this, new SelectImageUtils.SelectImageCallback() {
                @Override
                public void onImageSelected(File file, Intent originalData) {
                    photoFile = file;
                    refreshPhotoPreview();
                }

                @Override
                public void onVideoSelected(File file, Intent originalData) {
                }
            }, false, requestCode, resultCode, data);
        }
    }
}
