/*
 * Shows a localized message with two buttons that open store URIs supplied by
 * InstallationProvider, one for Google Play and one for Huawei AppGallery. start launches the
 * screen and finishes the caller's affinity stack. onCreate injects dependencies, fills the texts
 * and binds the buttons. Each button opens its store URI with a view intent.
 */
package com.zenberel.delivery.ui.invalid_installation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.binding.InvalidInstallationBinding
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import dagger.android.AndroidInjection
import javax.inject.Inject
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.InstallationProvider

class InvalidInstallationActivity : BaseActivity() {

  @Inject lateinit var strings: StringResources
  @Inject lateinit var installationProvider: InstallationProvider

  companion object {

    fun start(activity: Activity) {
      activity.startActivity(Intent(activity, InvalidInstallationActivity::class.java))
      // Finishes the calling activity and those below it with the same affinity, so Back does not
      // return to them.
      activity.finishAffinity()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection happens before super.onCreate so the injected fields are already set when the base
    // class runs its onCreate.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    val binding = InvalidInstallationBinding.inflate(layoutInflater)
    binding.messageView.text = strings.getString(R.string.invalid_installation_message)
    binding.googlePlayButton.text = strings.getString(R.string.invalid_installation_open_in_google_play)
    binding.googlePlayButton.setOnClickListener { onGooglePlayClick(it) }
    binding.huaweiAppGallery.text = strings.getString(R.string.invalid_installation_open_in_app_gallery)
    binding.huaweiAppGallery.setOnClickListener { onAppGalleryClick(it) }
    setContentView(binding.root)
  }

  private fun onAppGalleryClick(view: View) {
    openStore(installationProvider.getStoreUri(InstallationProvider.Store.HUAWEI_APP_GALLERY))
  }

  private fun onGooglePlayClick(view: View) {
    openStore(installationProvider.getStoreUri(InstallationProvider.Store.GOOGLE_PLAY))
  }

  private fun openStore(uri: Uri) {
    startActivity(Intent(Intent.ACTION_VIEW, uri))
  }
}
