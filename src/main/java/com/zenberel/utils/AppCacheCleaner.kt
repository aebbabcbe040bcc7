/*
 * Wipes the app's local user data: the cache directory, SQLite databases matching a prefix list,
 * three entries under filesDir, and every shared-preference file not matched by a keep list. All
 * paths come from the base application context, so no Activity is needed.
 */
package com.zenberel.utils

import app.base.BaseApplication
import java.io.File

object AppCacheCleaner {

  fun clearAppData() {
    val context = BaseApplication.getContext()

    context.cacheDir.deleteRecursively()

    // Drop the sqlite databases whose names start with one of these prefixes
    val databasesDeleteWhileList = listOf("actions", "default", "user", "courier")
    context.databaseList()
      .filter { name -> databasesDeleteWhileList.any { name.startsWith(it) } }
      .forEach { context.deleteDatabase(it) }

    File(context.filesDir, "user.data").deleteRecursively()
    File(context.filesDir, "waiting_page_storage").deleteRecursively()
    File(context.filesDir, "registration_form_data").deleteRecursively()

    val sharedPrefsWhiteList = listOf("com.facebook", "com.google", "firebase", "country")
    // Files whose name contains any of these substrings are kept; all other files in the sibling
    // shared_prefs directory are deleted.
    File(context.filesDir, "../shared_prefs").listFiles()?.forEach {
      if (sharedPrefsWhiteList.none { name -> it.name.contains(name) }) {
        it.delete()
      }
    }
  }

  /**
   * As a member extension, this wins over the standard-library function for the calls above; it
   * deletes every plain file in a tree but leaves the directories themselves, and skips missing
   * paths.
   */
  private fun File.deleteRecursively() {
    if (exists()) {
      if (isDirectory) {
        listFiles()!!.forEach { it.deleteRecursively() }
      } else {
        delete()
      }
    }
  }
}
