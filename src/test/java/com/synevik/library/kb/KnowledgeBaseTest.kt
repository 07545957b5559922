package com.synevik.library.kb

import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.utils.koinInstance
import com.synevik.library.ui.models.knowledge_base.KbConfigData
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseArticleFragment
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.testing.ChatTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Each test gets a fresh server and a freshly started library from ChatTestBase's setup, so no
 * test depends on another's state.
 */
class KnowledgeBaseTest : ChatTestBase() {

    /** Opens the support screen as the app does and taps its knowledge-base tab; waits for the categories. */
    private fun openKnowledgeBase(): FragmentActivity {
        initialize()
        val activity = tapChat()
        // Looked up again on every call because the tab bar may not exist yet; the tab is the
        // child tagged with the Int 1.
        val kbTab = { activity.findViewById<ViewGroup>(R.id.navigationChatKb)?.findViewWithTag<View>(1) }
        // Waits 30 seconds rather than runUntil's 15-second default, and on timeout reports every
        // request the server saw.
        check(runUntil(30_000) { kbTab() != null }) { "no tabs; requests: ${server.log}" }
        kbTab()!!.performClick()
        // Ready means the categories fragment is present with its view, and one of its visible
        // texts reads exactly "Ordering".
        check(runUntil(30_000) { shows(activity, "HcKbCategoriesFragment", "Ordering") }) { "no categories; requests: ${server.log}" }
        return activity
    }

    /**
     * True only when a fragment with that tag exists, has a view, and one of its visible text
     * views reads exactly text; a null at any step gives false through the == true.
     */
    private fun shows(activity: FragmentActivity, tag: String, text: String): Boolean =
        fragment(activity, tag)?.view?.let { text in texts(it) } == true

    /** Taps the clickable row that holds [text] under [fragment]'s view. */
    private fun tap(fragment: Fragment, text: String) = clickText(fragment.requireView(), text)

    /**
     * The !! fails the test when the server has no such organisation; reading it again on each
     * call lets waits see what the server recorded since.
     */
    private fun kb(domain: String = "demo") = server.organization(domain)!!.getAsJsonObject("kb")

    /** Taps the category, then its article, and returns the article's web view once its page is given. */
    private fun openArticle(activity: FragmentActivity, category: String, title: String): WebView {
        tap(fragment(activity, "HcKbCategoriesFragment")!!, category)
        // The category's details screen lists the article title once that category's articles
        // arrive.
        check(runUntil { shows(activity, "HcKbCategoryDetailsFragment", title) }) { "no article \"$title\"" }
        tap(fragment(activity, "HcKbCategoryDetailsFragment")!!, title)
        val web = { fragment(activity, "HcKbArticleFragment")?.view?.findViewById<WebView>(R.id.articleWebView) }
        check(runUntil { web() != null }) { "no article screen" }
        // the web view finishes loading the pages it is given
        shadowOf(web()).performSuccessfulPageLoadClientCallbacks()
        // The shadow records the data passed to loadData, so a non-null value means the fragment
        // has handed the article's HTML to the web view.
        check(runUntil { shadowOf(web()).lastLoadData != null }) { "no article page" }
        return web()!!
    }

    @Test
    fun aRatingKeptByTheFirstVersionOfTheDatabaseOutlivesItsUpgrade() {
        // No database file may exist yet, so the file written below is the first one the library
        // opens.
        check(!app.getDatabasePath("hc.sdk.database").exists())
        // The file is written with plain SQLite, not through the library, and the databases
        // directory is created first because it may not exist yet.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("hc.sdk.database").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE DAgent (id INTEGER NOT NULL, avatar TEXT NOT NULL, role TEXT NOT NULL, fullName TEXT NOT NULL, locale TEXT NOT NULL, " +
                "isOnline INTEGER NOT NULL, isDisabled INTEGER NOT NULL, isVisible INTEGER NOT NULL, PRIMARY KEY(id))")
            it.execSQL("CREATE TABLE DDraftMessage (text TEXT, chatId INTEGER NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(chatId))")
            // This version-1 rating table has no locale column.
            it.execSQL("CREATE TABLE DRatingHistory (historyId INTEGER NOT NULL, articleId INTEGER NOT NULL, type INTEGER NOT NULL, " +
                "customerId INTEGER NOT NULL, PRIMARY KEY(articleId, customerId))")
            it.execSQL("INSERT INTO DRatingHistory VALUES (5, 102, 1, 1)")
            // Marking the file as version 1 makes the library's Room database upgrade it when the
            // database is next opened.
            it.version = 1
        }
        // Opening the readable database through Koin runs the upgrade; the query then needs the
        // locale column that the upgrade adds.
        koinInstance().get<HcSdkDatabase>().openHelper.readableDatabase.query("SELECT articleId, locale FROM DRatingHistory").use {
            assertTrue(it.moveToFirst())
            // The old row keeps article 102, and its added locale reads as an empty string rather
            // than null.
            assertEquals(102 to "", it.getInt(0) to it.getString(1))
        }
    }

    @Test
    fun aCategoryListsItsArticlesAndAnArticleShowsItsTextAndTakesARating() {
        val activity = openKnowledgeBase()

        val web = openArticle(activity, "Ordering", "How do I track my order?")
        // The article opens over the category's list, so that list's fragment still has a view
        // that shows the other article.
        assertTrue(shows(activity, "HcKbCategoryDetailsFragment", "Is there a minimum order?"))
        // Opening the article records exactly one view on the server.
        assertTrue(runUntil { kb().getAsJsonArray("views").size() == 1 })
        val page = shadowOf(web).lastLoadData.data
        // The page itself is the failure message, so a failing check shows the HTML that arrived.
        assertTrue(page, "The rider's position updates" in page)
        // The title must also appear in the fragment's own views, not only in the HTML.
        assertTrue(runUntil { shows(activity, "HcKbArticleFragment", "How do I track my order?") })
        // its author, the organisation's agent whom the server names
        assertTrue(shows(activity, "HcKbArticleFragment", "Written by Asha Rai"))
        val article = fragment(activity, "HcKbArticleFragment")!!

        // the faces of the rating block, from "not helpful" to "helpful"
        val faces = (article.view<ViewGroup>(R.id.ratingBlockContainer).getChildAt(0) as ViewGroup)
            .let { block -> block.getChildAt(block.childCount - 1) as ViewGroup }
        // Sends a press and then a release at the middle of one face, dispatched through the face
        // row.
        fun touchFace(index: Int) {
            val face = faces.getChildAt(index)
            // A face that has not been laid out has zero size, and the computed touch point would
            // then not land on it.
            check(face.width > 0) { "rating faces not laid out" }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                val now = SystemClock.uptimeMillis()
                // A child's left, right, top and bottom are measured within its parent, so the
                // point is in the row's own coordinates. For example, a face spanning 100 to 160
                // horizontally is touched at x = 130.
                faces.dispatchTouchEvent(MotionEvent.obtain(now, now, it, (face.left + face.right) / 2f, (face.top + face.bottom) / 2f, 0))
            }
        }
        // The first face, the "not helpful" end; the assertions expect it to arrive as type 1.
        touchFace(0)
        assertTrue(runUntil { kb().getAsJsonArray("ratings").size() == 1 })
        val rating = kb().getAsJsonArray("ratings")[0].asJsonObject
        assertEquals(102, rating.get("article").asInt)
        assertEquals(1, rating.get("type").asInt)
        // the app keeps the rating's id once answered, and the next face changes that rating
        val kept = { SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("hc.sdk.database").path, null,
            SQLiteDatabase.OPEN_READONLY).use { DatabaseUtils.queryNumEntries(it, "DRatingHistory") } }
        // Each check reopens the library's database file read-only and counts its rating-history
        // rows until exactly one is there.
        assertTrue(runUntil { kept() == 1L })

        // another face changes the stored rating instead of adding one
        touchFace(2)
        // rating was read from the server's data once before the second tap, so this wait passes
        // only if the server changes that same object.
        assertTrue(runUntil { rating.get("type").asInt == 3 })
        assertEquals(1, kb().getAsJsonArray("ratings").size())
    }

    @Test
    fun aLinkInAnArticleToAnotherArticleOpensThatArticle() {
        val activity = openKnowledgeBase()
        val web = openArticle(activity, "Ordering", "How do I track my order?")
        // Takes the first href in the article's HTML; the !! fails the test when the page has no
        // link.
        val href = Regex("href=\"([^\"]+)\"").find(shadowOf(web).lastLoadData.data)!!.groupValues[1]

        // the customer taps the link in the page
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(href)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

        // the linked article opens over the first one; its web view finishes loading the pages it is given
        val next = { fragment(activity, "HcKbArticleFragment")?.view?.findViewById<WebView>(R.id.articleWebView)?.takeIf { it !== web } }
        // Each pass completes the new web view's load callbacks, and a failure shows the last five
        // requests the server saw.
        assertTrue("requests: ${server.log.takeLast(5)}", runUntil {
            next()?.let { shadowOf(it).performSuccessfulPageLoadClientCallbacks() }
            shows(activity, "HcKbArticleFragment", "Is there a minimum order?")
        })
        // The link was resolved through the server's URL-parsing request before the article
        // opened.
        assertTrue(server.log.contains("GET gateway parse-url"))
    }

    @Test
    fun pickingALocaleReloadsTheKnowledgeBaseInIt() {
        val activity = openKnowledgeBase()
        // The toolbar belongs to the base article fragment, and the !! assumes that fragment's
        // binding is still set.
        val toolbar = (fragment(activity, "HcKbBaseArticleFragment") as HcKbBaseArticleFragment).binding!!.toolbar
        // Gives the position of the menu item with id 500 among the items of the toolbar's current
        // state, or -1. That position is then used as a child index in menuContainer.
        val globe = { toolbar.menuItems[toolbar.currentState].orEmpty().indexOfFirst { it.id == 500 } }
        check(runUntil { globe() >= 0 }) { "no locale button" }
        toolbar.menuContainer.getChildAt(globe()).performClick()
        check(runUntil { fragment(activity, "KbLocalePickerDialog")?.view != null }) { "no locale picker" }
        // the dialog's list is laid out with the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // the customer scrolls to the second language
        fragment(activity, "KbLocalePickerDialog")!!.view<RecyclerView>(R.id.recyclerView).scrollToPosition(1)
        // Another frame lets the list bind the row it scrolled to, so that the tap below can find
        // that row's text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Finds the row by the display name that KbConfigData.Language gives for "ne", so the test
        // follows whatever that name is.
        tap(fragment(activity, "KbLocalePickerDialog")!!, KbConfigData.Language("ne").name)

        assertTrue(runUntil { shows(activity, "HcKbCategoriesFragment", "अर्डर") })
        // The English category name must be gone, not merely joined by the new one.
        assertFalse(shows(activity, "HcKbCategoriesFragment", "Ordering"))
        // The categories were fetched again from the server for the chosen locale.
        assertTrue(server.log.contains("GET crunch api/kb/ne/categories"))
    }

    @Test
    fun searchFindsAnArticleByAWordInItsText() {
        val activity = openKnowledgeBase()
        val categories = fragment(activity, "HcKbCategoriesFragment")!!

        categories.view<View>(R.id.svSearch).findViewById<EditText>(R.id.text).setText("seven")
        // idle() runs only tasks that are already due, so the main looper's clock is moved on 600
        // ms to let any task posted with a delay up to that length run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The article that matches a word in its body is listed on the categories screen.
        assertTrue(runUntil { shows(activity, "HcKbCategoriesFragment", "When will I get my refund?") })
        assertTrue(server.log.contains("GET crunch api/kb/en/search"))
    }

    /** Opens the protected knowledge base of the "private" organisation, which asks for its password. */
    /** An article's address handed to the open support screen (as a tapped link does) opens that article. */
    @Test
    fun anArticleAddressHandedToTheOpenScreenOpensThatArticle() {
        initialize()
        val activity = tapChat()
        check(runUntil { fragment(activity, "HCChatsListFragment")?.view != null })
        // The last controller is the chat screen's, and its new intent carries an article's
        // address to the screen that is already open.
        main.controllers.last().newIntent(Intent(activity, SyneVikMainActivity::class.java)
            .putExtra("kb_article_url", "https://demo.crunch.test/en/articles/minimum-order"))
        assertTrue(runUntil {
            // Each pass completes the load callbacks of whichever article web view is present.
            fragment(activity, "HcKbArticleFragment")?.view?.findViewById<WebView>(R.id.articleWebView)?.let { shadowOf(it).performSuccessfulPageLoadClientCallbacks() }
            shows(activity, "HcKbArticleFragment", "Is there a minimum order?")
        })
    }

    /** In knowledge-base-only mode an article's address opens the knowledge base with no tab bar. */
    @Test
    fun anArticleAddressInKnowledgeBaseOnlyModeShowsNoTabs() {
        initialize("private")
        // Starts the library's screen directly with an article's address. The controller is added
        // to main.controllers so that tear-down destroys it.
        val activity = Robolectric.buildActivity(SyneVikMainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SyneVikMainActivity::class.java)
            .putExtra("kb_article_url", "https://private.crunch.test/en/articles/riders")).setup().also { main.controllers.add(it) }.get()
        // The protected knowledge base shows its password form before any article.
        check(runUntil { fragment(activity, "HcKbAuthenticationFragment")?.view != null })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.navigationChatKb).visibility)
    }

    /**
     * Starts the app with the "private" organisation's chat account, taps chat, and returns the
     * screen together with the password form shown on it.
     */
    private fun openPasswordForm(): Pair<FragmentActivity, Fragment> {
        initialize("private")
        val activity = tapChat()
        check(runUntil { fragment(activity, "HcKbAuthenticationFragment")?.view != null }) { "no password form" }
        return activity to fragment(activity, "HcKbAuthenticationFragment")!!
    }

    @Test
    fun theRightKnowledgeBasePasswordOpensIt() {
        val (activity, form) = openPasswordForm()

        // The password that the server's data accepts for this organisation.
        form.view<EditText>(R.id.passwordInput).setText("staff-only-2024")
        form.view<View>(R.id.signInButton).performClick()

        assertTrue(runUntil { shows(activity, "HcKbCategoriesFragment", "Riders") })
        // The sign-in opened exactly one session on the server.
        assertEquals(1, kb("private").getAsJsonArray("sessions").size())
    }

    @Test
    fun aWrongKnowledgeBasePasswordIsRefused() {
        val (activity, form) = openPasswordForm()

        form.view<EditText>(R.id.passwordInput).setText("guess")
        form.view<View>(R.id.signInButton).performClick()

        val refused = app.getString(R.string.hc_error_placeholder_description)
        // The refusal shows the library's error placeholder text inside the form's fragment.
        assertTrue(runUntil { refused in texts(form.requireView()) })
        assertTrue(server.log.contains("POST crunch api/kb/auth"))
        // The server's knowledge-base data has no sessions entry at all after a refused password.
        assertNull(kb("private").get("sessions"))
        assertFalse(shows(activity, "HcKbCategoriesFragment", "Riders"))
    }

    @Test
    fun afterARefusedPasswordTheFormComesBackAndTheRightPasswordOpensIt() {
        val (activity, form) = openPasswordForm()
        form.view<EditText>(R.id.passwordInput).setText("guess")
        form.view<View>(R.id.signInButton).performClick()
        assertTrue(runUntil { app.getString(R.string.hc_error_placeholder_description) in texts(form.requireView()) })

        // the form is there again for another try
        assertTrue(form.view<View>(R.id.contentLayout).isShown)
        form.view<EditText>(R.id.passwordInput).setText("staff-only-2024")
        form.view<View>(R.id.signInButton).performClick()

        assertTrue(runUntil { shows(activity, "HcKbCategoriesFragment", "Riders") })
    }
}
