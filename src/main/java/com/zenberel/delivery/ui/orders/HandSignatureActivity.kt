package com.zenberel.delivery.ui.orders

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import androidx.core.view.isVisible
import app.picker.MessageDialogs
import com.delivery.korea.R
import com.zenberel.utils.SelectImageUtils
import java.io.FileOutputStream
import dagger.android.AndroidInjection
import javax.inject.Inject
import ru.mibetec.model.appconfig.AppConfigRepository

/**
 * The recipient signs on screen. The signature goes to the taken-photo file and the result carries
 * the caller's returnable data back, with the recipient's name and position when the config asks
 * for them.
 */
class HandSignatureActivity : HandSignatureLauncher() {

    @Inject
    lateinit var appConfigRepository: AppConfigRepository

    private val isCredentialsRequired: Boolean
        get() = appConfigRepository.clientConfig.isSignatureCredentialsRequired

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hand_signature_activity)
        title = intent.getStringExtra("title")

        val fullNameInput = findViewById<EditText>(R.id.recipientFullNameTextView)
        val positionInput = findViewById<EditText>(R.id.recipientPositionTextView)
        val signatureView = findViewById<SignatureView>(R.id.signatureView)
        fullNameInput.isVisible = isCredentialsRequired
        positionInput.isVisible = isCredentialsRequired

        findViewById<Button>(R.id.clearButton).setOnClickListener { signatureView.clear() }
        findViewById<Button>(R.id.doneButton).setOnClickListener {
            if (isCredentialsRequired) {
                // Same messages as the photo check-in: one for both empty fields, else the first
                // empty one.
                if (TextUtils.isEmpty(fullNameInput.text) && TextUtils.isEmpty(positionInput.text)) {
                    MessageDialogs.showTitledMessageResources(R.string.error, R.string.signature_please_fill_full_name_and_position)
                    return@setOnClickListener
                } else if (TextUtils.isEmpty(fullNameInput.text)) {
                    MessageDialogs.showTitledMessageResources(R.string.error, R.string.signature_please_fill_name)
                    return@setOnClickListener
                } else if (TextUtils.isEmpty(positionInput.text)) {
                    MessageDialogs.showTitledMessageResources(R.string.error, R.string.signature_please_fill_position)
                    return@setOnClickListener
                }
            }
            FileOutputStream(SelectImageUtils.getTakenPhotoFile(this)).use {
                signatureView.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            val result = intent.getParcelableExtra<Parcelable>("INTENT_PARAM_RETURNABLE_DATA")
            setResult(RESULT_OK, Intent().apply {
                putExtra("INTENT_PARAM_RETURNABLE_DATA", result)
                if (isCredentialsRequired) {
                    putExtra("INTENT_PARAM_RECIPIENT_FULL_NAME", fullNameInput.text.toString())
                    putExtra("INTENT_PARAM_RECIPIENT_POSITION", positionInput.text.toString())
                }
            })
            finish()
        }
    }
}
