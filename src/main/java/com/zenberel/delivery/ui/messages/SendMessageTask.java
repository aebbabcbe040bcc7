/*
 * Posts a message to the server with an optional recipient, topic and image attachment while a
 * progress dialog is shown. onPreExecute opens the dialog on the main thread, doInBackground
 * builds and runs the SEND_MESSAGE request, and onPostExecute closes the dialog and reports to the
 * optional callback. The task has to be started through execute so that onPreExecute sets
 * progressDialog before onPostExecute dismisses it.
 */
package com.zenberel.delivery.ui.messages;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.delivery.korea.R;
import com.zenberel.delivery.model.server.ApiResult;
import com.zenberel.delivery.model.server.RequestExecutor;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.utils.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;

import app.log.Logger;

import ru.mibetec.base.model.network.Consts;
import ru.mibetec.base.ui.alerts.DProgressDialog;

public class SendMessageTask extends AsyncTask<Void, Void, ApiResult>
{
    private final Context context;
    /**
     * Set only in onPreExecute; the one field that is not final.
     */
    private Dialog progressDialog;
    private final SendMessageCallback callback;
    private final String message;
    private final String recipientId;
    private final Long topicId;
    private final File attachment;

    public interface SendMessageCallback
    {
        void onSuccess();
        void onError(Consts.Errors code);
    }

    public SendMessageTask(final Context context, String message, String recipientId, Long topicId, File attachment, final SendMessageCallback callback)
    {
        this.context = context;
        this.callback = callback;
        this.message = message;
        this.recipientId = recipientId;
        this.topicId = topicId;
        this.attachment = attachment;
    }

    @Override
    protected ApiResult doInBackground(Void... voids)
    {
        ServerRequest request = new ServerRequest(Consts.Methods.SEND_MESSAGE);
        request.addParam("message", message);
        // A null or empty recipient leaves to_id out of the request.
        if (!TextUtils.isEmpty(recipientId))
        {
            request.addParam("to_id", recipientId);
        }
        if (topicId != null) {
            request.addParam("topic_id", String.valueOf(topicId));
        }

        // Add attachment
        if (attachment != null)
        {
            try {
                // A missing file is logged and the message is still sent, just without the
                // attachment.
                Bitmap bitmap = BitmapUtils.decodeFile(attachment);
                request.addPart(new ServerRequest.BitmapPart("attachments[]", bitmap));
            } catch (FileNotFoundException e) {
                Logger.errorWithStackTrace("Can`t find attachment file: ", e);
            }
        }

        request.setHttpMethod("POST");
        return RequestExecutor.execute(request);
    }

    @Override
    protected void onPostExecute(ApiResult result)
    {
        super.onPostExecute(result);
        progressDialog.dismiss();

        // The callback is optional; a failed result hands its own error code on.
        if (result.isSuccess())
        {
            if (callback != null)
            {
                callback.onSuccess();
            }
        }
        else
        {
            if (callback != null)
            {
                callback.onError(result.getError());
            }
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        progressDialog = DProgressDialog.showDialog(context, context.getString(R.string.please_wait), context.getString(R.string.message_sending));
    }
}
