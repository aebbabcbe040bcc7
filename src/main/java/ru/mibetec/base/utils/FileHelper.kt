package ru.mibetec.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.log.Logger
import java.io.File
import java.net.URLEncoder
import com.delivery.korea.R.string as AlertStrings
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showAlertWithDefaults

/**
 * Helper для работы с файлами.
 */
object FileHelper {

    /**
     * Создает Uri для файла.
     *
     * @param context Контекст
     * @param file Файл, для которого создается Uri
     *
     * @return Uri файла
     */
    private fun createFileUri(context: Context, file: File): Uri {
        // The authority must match a FileProvider declared for packageName + ".provider". This
        // runs outside openPdf's try, so a failure here reaches openFile's caller.
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )
    }

    /**
     * Открывает pdf файл средствами ОС.
     *
     * @param context Контекст
     * @param fileUri Uri файла
     */
    private fun openPdf(context: Context, fileUri: Uri) {
        try {
            val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, "application/pdf")
                // Without this grant the viewer app cannot read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(pdfIntent)
        } catch (e: Exception) {
            Logger.errorWithStackTrace("Cannot open document", e)
            showPdfViewers(context)
        }
    }

    /**
     * Показывает диалог с просьбой установить просмотрщик pdf.
     *
     * @param context Контекст
     */
    private fun showPdfViewers(context: Context) {
        val message = context.getString(AlertStrings.installPdfViewerMessage)
        val install = AlertMessageOption(
            text = "Google Play",
            style = AlertMessageOption.Style.PRIMARY
        ) {
            try {
                val defaultLauncherIntent = Intent(Intent.ACTION_VIEW).apply {
                    val keywords = "pdf viewer"
                    // The market scheme opens Google Play; without it startActivity throws and the
                    // failure is only logged.
                    data = Uri.parse(
                        "market://search?q=${URLEncoder.encode(keywords, "UTF-8")}&c=apps"
                    )
                }
                context.startActivity(defaultLauncherIntent)
            } catch (e: Exception) {
                Logger.errorWithStackTrace("No google play on device", e)
            }
        }

        context.showAlertWithDefaults(
            message = message,
            positive = install,
            negative = AlertMessageOption(
                text = context.getString(AlertStrings.cancel),
                style = AlertMessageOption.Style.FLAT
            )
        )
    }

    /**
     * Открываем локальный файл по Uri.
     *
     * @param context Контекст
     * @param file Файл
     */
    fun openFile(context: Context, file: File) {
        val fileUri = createFileUri(context, file)
        openPdf(context, fileUri)
    }

    /**
     * Открываем удаленный файл по Uri.
     *
     * @param context Контекст
     * @param url URL
     */
    fun openUrl(context: Context, url: String) {
        // The URL is sent typed as PDF whatever it actually serves, so only PDF-capable apps are
        // offered.
        openPdf(context, Uri.parse(url))
    }

}
