/*
 * Uploads an error report to the server. It logs the app version, builds a log file through
 * LogFileHelper, then in an AsyncTask sends that log with an optional screenshot, topic id, OS
 * version and description, and passes the outcome to an optional ReportCallback. sendReport is a
 * shorthand for an automatic, text-only report, and sendReportWithAttachments does the work. When
 * no log file can be made, nothing is sent and the callback gets UNKNOWN_ERROR through a Handler
 * post instead.
 */
package com.zenberel.delivery.ui.messages;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import app.ids.AsyncExecutors;
import log.LogFileHelper;
import app.log.Logger;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.server.ApiResult;
import com.zenberel.delivery.model.server.RequestExecutor;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.utils.BitmapUtils;

import java.io.File;

import config.ApiSettings;

import ru.mibetec.base.model.network.Consts;

public abstract class ErrorReportSender
{
    /**
     * Public, mutable prefix that sendReport puts before every text it sends.
     */
    public static String logTag = "AutoReport";

    public static void sendReport(String text)
    {
        // Example: sendReport("crash") sends the description "AutoReport crash" with no topic, no
        // screenshot, is_automatic set and no callback, so the outcome is only logged.
        sendReportWithAttachments(logTag + " " + text, null, null, true, null);
    }

    public static void sendReportWithAttachments(final String description, final Long topicId, final File screenshot, final boolean isAutomatic, final ReportCallback callback)
    {
        {
            // The extra braces only limit the scope of this string.
            String appVersionString = "App version: " + ApiSettings.INSTANCE.getVersionName() + " (" + ApiSettings.INSTANCE.getBuildNumber() + ")";
            Logger.debug(appVersionString);
        }

        File logFile = null;
        try
        {
            // Any failure here is logged and leaves logFile null, which the check below treats
            // like a missing file.
            logFile = LogFileHelper.createLogFile(DApplication.getInstance());
        }
        catch (Exception e)
        {
            Logger.errorWithStackTrace("Cannot form log", e);
        }

        if (logFile == null || !logFile.exists())
        {
            // new Handler() binds to the calling thread's Looper, so the callback runs on that
            // thread after this method returns; calling from a thread without a Looper throws.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (callback != null)
                    {
                        callback.onError(Consts.Errors.UNKNOWN_ERROR);
                    }
                }
            });
            return;
        }

        final File logFileCopy = logFile;

        AsyncTask<Void, Void, ApiResult> task = new AsyncTask<Void, Void, ApiResult>()
        {
            @Override
            protected ApiResult doInBackground(Void... voids)
            {
                // Every exception while building or executing the request is logged and becomes a
                // null result, which onPostExecute reports as UNKNOWN_ERROR.
                try
                {
                    ServerRequest request = new ServerRequest(Consts.Methods.REPORT_ERROR);
                    if (screenshot != null)
                    {
                        // If decoding the screenshot throws, the catch below abandons the whole
                        // report, log included.
                        Bitmap bitmap = BitmapUtils.decodeFile(screenshot);
                        request.addPart(new ServerRequest.BitmapPart("screenshot", bitmap));
                    }
                    request.addPart(new ServerRequest.TextFilePart("log", logFileCopy));

                    if (topicId != null)
                    {
                        request.addParam("report_topic_id", String.valueOf(topicId));
                    }
                    request.addParam("device_os_version", Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
                    request.addParam("description", description);
                    // Manual reports leave is_automatic out rather than sending false.
                    if (isAutomatic)
                    {
                        request.addParam("is_automatic", "true");
                    }
                    return RequestExecutor.execute(request);
                }
                catch (Exception e)
                {
                    Logger.errorWithStackTrace("Failed to send log to server", e);
                }

                return null;
            }

            @Override
            protected void onPostExecute(ApiResult apiResult)
            {
                // Runs on the main thread. A successful result calls onSuccess, a failed one
                // passes the server's error, and null from the background step gives
                // UNKNOWN_ERROR.
                if (callback != null)
                {
                    if (apiResult != null)
                    {
                        if (apiResult.isSuccess())
                            callback.onSuccess();
                        else
                            callback.onError(apiResult.getError());
                    }
                    else
                        callback.onError(Consts.Errors.UNKNOWN_ERROR);
                }
            }
        };

        task.executeOnExecutor(AsyncExecutors.getExecutor());
    }

    /**
     * Receives one outcome per sendReportWithAttachments call when a callback was supplied.
     */
    public interface ReportCallback
    {
        void onError(Consts.Errors code);
        void onSuccess();
    }
}
