/*
 * Lets a tester choose which API host the app talks to. The list holds the country's production
 * and test hosts, chosen by build type. Country.RU adds extra test hosts, and every list ends with
 * localhost and an editable custom entry; the entry equal to selectedUrl is marked. Picking a row
 * only changes selectedUrl in memory. On back, a host that differs from the stored one wipes app
 * files and the session, stores the new URL under "api_override" and restarts the process.
 */
package com.zenberel.delivery.ui.test_utils.api_url

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.test_utils.list.TestListAdapter
import com.zenberel.delivery.ui.util.ProcessPhoenix
import config.ApiSettings
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.session.SessionStore
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.utils.fragmentDpToPxInt as dpToPxInt
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import java.io.File

class ApiUrlFragment : BaseScreenFragment() {
    /**
     * Must be assigned before onCreate, because onCreate reads currentDomain, whose fallback value
     * comes from country.baseApiUrl.
     */
    lateinit var country: Country

    /**
     * Used only by clearAppData to drop the saved session.
     */
    lateinit var sessionProvider: SessionStore

    private var adapter: TestListAdapter? = null

    /**
     * Serves both to build the RU test hosts and to decide in onBackPressed whether a host gets
     * https.
     */
    private val baseDomain: String by lazy {
        ApiSettings.getBaseDomain()
    }

    /**
     * Read once, lazily, from preferences; when no override is stored, the country's baseApiUrl is
     * used.
     */
    private val currentUrl: String by lazy {
        Consts.getPreferences(requireContext())
            .getString("api_override", country.baseApiUrl)!!
    }

    private val currentDomain: String by lazy {
        currentUrl.replace("https?://".toRegex(), "")
    }

    /**
     * Holds a host without a scheme, in the same form as ApiUrlItem.url. onCreate seeds it with
     * currentDomain.
     */
    private var selectedUrl: String = ""

    override fun getScreen(): Screen =
        AnalyticsScreens.apiUrl

    /**
     * Items come back with isSelected unset; both callers mark the row whose url equals
     * selectedUrl.
     */
    private fun buildUrlItems(): MutableList<ApiUrlItem> {
        // Global builds list two hosts, other builds three, all with the scheme removed.
        val urls = if (ApiSettings.isGlobalBuild()) {
            mutableListOf(
                ApiUrlItem(
                    "Production",
                    country
                        .getGlobalApiUrl("robot")
                        .replace("https?://".toRegex(), ""),
                ),
                ApiUrlItem(
                    "Test",
                    country
                        .getGlobalApiUrl("robottest")
                        .replace("https?://".toRegex(), ""),
                )
            )
        } else {
            mutableListOf(
                ApiUrlItem(
                    "Production",
                    country
                        .getLocalApiUrl("robot")
                        .replace("https?://".toRegex(), ""),
                ),
                ApiUrlItem(
                    "Test",
                    country
                        .getLocalApiUrl("robottest")
                        .replace("https?://".toRegex(), ""),
                ),
                ApiUrlItem(
                    "API Test",
                    country
                        .getLocalApiUrl("robotapitest")
                        .replace("https?://".toRegex(), ""),
                ),
            )
        }

        // Only Country.RU gets the numbered test hosts 2 to 10 under baseDomain.
        if (country == Country.RU) {
            urls.addAll(
                listOf(
                    ApiUrlItem(
                        "Test 2",
                        "robottest2.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 3",
                        "robottest3.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 4",
                        "robottest4.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 5",
                        "robottest5.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 6",
                        "robottest6.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 7",
                        "robottest7.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 8",
                        "robottest8.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 9",
                        "robottest9.$baseDomain",
                    ),
                    ApiUrlItem(
                        "Test 10",
                        "robottest10.$baseDomain",
                    ),
                )
            )
        }

        urls.add(
            ApiUrlItem(
                "Localhost",
                "localhost:4088",
            ),
        )

        val customDomain = urls.find { it.url == selectedUrl }
            ?.let { "<any domain>" }
            ?: selectedUrl

        urls.add(
            ApiUrlItem(
                "Custom domain",
                customDomain,
                isCustom = true,
            ),
        )

        return urls
    }

    /**
     * The parent of cacheDir is the app's data directory. Everything in it except "lib" is passed
     * to deleteRecursively, and then the stored session is set to null.
     */
    private fun clearAppData() {
        val pckg = requireContext().cacheDir.parent
        File(pckg).listFiles()
            .filterNot { file -> file.name == "lib" }
            .forEach(::deleteRecursively)

        sessionProvider.saveSession(null)
    }

    /**
     * Walks the directory tree and deletes regular files; directories are entered but not deleted.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            file.listFiles().forEach { deleteRecursively(it) }
        } else {
            file.delete()
        }
    }

    /**
     * The field starts with currentDomain, the stored host, not with the pending selection, and
     * the cursor is placed at its end.
     */
    private fun showDomainEditor() {
        val editText = EditText(context).apply {
            id = R.id.editText
            setText(currentDomain, TextView.BufferType.EDITABLE)
            setSelection(currentDomain.length)
            setPadding(dpToPxInt(4), dpToPxInt(10), dpToPxInt(4), dpToPxInt(10))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark_gray))
            setHighlightColor(ContextCompat.getColor(requireContext(), R.color.grass))
            requestFocus()
            setEms(4)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        }

        val dialog = DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitle("Enter domain name")
                setMessage("For example, 'robotapitest.service.example' or '192.168.0.55:3000'")
                // The list is rebuilt rather than re-marked, so the custom row picks up the typed
                // host through buildUrlItems and is selected.
                setPrimaryButton("Ok") { _, _ ->
                    selectedUrl = editText.text.toString()
                    adapter!!.items = buildUrlItems().apply {
                        forEach { it.isSelected = it.url == selectedUrl }
                    }
                }
                // Cancel leaves selectedUrl and the list unchanged.
                setFlatButton("Cancel", null)
            }.create(),
            editText
        )

        dialog.show()

        val window = dialog.window!!
        // Let the soft keyboard appear for the edit field
        @Suppress("DEPRECATION")
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        )
    }

    /**
     * clear() drops every other key in these preferences first, leaving only api_override.
     * commit() writes synchronously, so the value is on disk before the process restarts.
     */
    private fun saveApiOverride(url: String) {
        Consts.getPreferences(requireContext())
            .edit()
            .clear()
            .putString("api_override", url)
            .commit() // synchronous
    }

    /**
     * Back is consumed (true) whenever the selection differs from the stored host; otherwise
     * normal back handling runs.
     */
    override fun onBackPressed(): Boolean {
        return when {
            selectedUrl == currentDomain -> super.onBackPressed()
            else -> {
                // Selected url does not match current url - save it and restart
                val protocol = if (selectedUrl.contains(baseDomain)) "https" else "http"
                val url = "$protocol://$selectedUrl"

                // Wiping files comes before saving, so the freshly written override is not deleted
                // with the other files in the data directory.
                clearAppData()
                saveApiOverride(url)
                ProcessPhoenix.restart(requireContext())

                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starting from the stored host means pressing back without a change just navigates away.
        selectedUrl = currentDomain
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.api_url_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ActivityBar>(R.id.activityBar)
            .setTitle("API base url")

        // The custom row opens the editor; any other row becomes the selection. Only ApiUrlItem
        // entries are re-marked before a full refresh.
        adapter = TestListAdapter(
            onApiUrlClicked = { item ->
                when {
                    item.isCustom -> {
                        showDomainEditor()
                    }
                    else -> {
                        selectedUrl = item.url
                        adapter!!.items.forEach {
                            if (it is ApiUrlItem) {
                                it.isSelected = it.url == selectedUrl
                            }
                        }
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }
        )

        // Initial list, with the row matching the stored host marked.
        adapter!!.items = buildUrlItems().apply {
            forEach { it.isSelected = it.url == selectedUrl }
        }

        // A vertical divider, a linear layout manager and the adapter are set on the same
        // RecyclerView.
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter
    }

    companion object Factory {

        fun newInstance() = ApiUrlFragment()
    }
}
