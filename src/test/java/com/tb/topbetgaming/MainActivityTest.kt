/*
 * Runs the main screen under Robolectric and checks, through the web view's shadow, what the
 * screen loads and how its clients, back key, home button and file chooser behave. JUnit builds a
 * fresh instance for each test, so each test gets its own resumed activity.
 */
package com.tb.topbetgaming

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.RelativeLayout
import com.tb.topbetgaming.app.DamanApp
import com.tb.topbetgaming.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import services.StartupService
import tasks.BackgroundExecutor

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val home = "https://sssgame03.com"
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val web = activity.findViewById<RelativeLayout>(R.id.layout).getChildAt(0) as WebView
    private val client = shadowOf(web).webViewClient
    private val homeButton = activity.findViewById<View>(R.id.ivHome)

    @Test
    fun appStartsStartupServiceInTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DamanApp)
        // The executor runs its tasks one at a time, in order. Waiting on this empty task
        // therefore means any work the app queued on it at start-up has finished before the
        // started service is read.
        BackgroundExecutor.getInstance().submit {}.get()
        assertEquals(StartupService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun mainScreenLoadsHomeWithItsSettings() {
        assertEquals(home, shadowOf(web).lastLoadedUrl)
        with(web.settings) {
            // Each expected flag pairs with the getter at the same position. Both file-URL access
            // flags and the on-screen zoom controls must be off.
            assertEquals(
                listOf(true, true, true, false, false, true, true, true, true, true, false),
                listOf(
                    supportMultipleWindows(), domStorageEnabled, javaScriptEnabled,
                    allowUniversalAccessFromFileURLs, allowFileAccessFromFileURLs, allowContentAccess,
                    allowFileAccess, useWideViewPort, supportZoom(), builtInZoomControls, displayZoomControls
                )
            )
        }
    }

    @Test
    fun linksLoadInTheSameWebView() {
        // The call returns true and the URL then shows as last loaded, so the client loads web
        // links itself in this web view.
        assertTrue(client.shouldOverrideUrlLoading(web, "$home/games"))
        assertEquals("$home/games", shadowOf(web).lastLoadedUrl)
        // A tel: link is also claimed, but the web view keeps its last URL and the link goes out
        // as a view intent instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:123"))
        assertEquals("$home/games", shadowOf(web).lastLoadedUrl)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "tel:123"), listOf(opened.action, opened.dataString))
    }

    @Test
    fun homeButtonShowsOnHomeQueryAndLoadsHome() {
        client.shouldOverrideUrlLoading(web, "$home/games")
        // A resource without the home query leaves the button hidden, even after leaving the home
        // page.
        client.onLoadResource(web, "$home/app.js")
        assertEquals(View.GONE, homeButton.visibility)
        client.onLoadResource(web, "$home/api?home=1")
        assertEquals(View.VISIBLE, homeButton.visibility)
        homeButton.performClick()
        assertEquals(home, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, homeButton.visibility)
    }

    @Test
    fun pageStartCallsTheNativeMethod() {
        // Any page start makes the activity call the page's callNativeMethod with no arguments.
        client.onPageStarted(web, home, null)
        assertEquals("callNativeMethod()", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun backKeyGoesBackThenCloses() {
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        shadowOf(web).pushEntryToHistory(home)
        shadowOf(web).pushEntryToHistory("$home/games")
        shadowOf(web).pushEntryToHistory("$home/games/1")
        // While history remains, back moves the web view back and onKeyDown returns false. After
        // the first press, one step is still left.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertTrue(web.canGoBack())
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertFalse(activity.isFinishing)
        // With no history left, the key is consumed and the activity finishes.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fileChooserHandsThePickedFileToThePage() {
        val picked = mutableListOf<List<Uri>?>()
        // Open mode for any type. createIntent returns null, so the intent checked below is not
        // built from these parameters.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = null
        }
        // Each call opens a new chooser with a new callback, checks that it was accepted, and
        // returns the intent the activity started for a result.
        val choose = {
            assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { picked += it?.toList() }, params))
            shadowOf(activity).nextStartedActivityForResult.intent
        }
        val request = choose()
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("*/*", request.type)
        val file = Uri.parse("content://files/1")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(file))
        // An OK result with no data and a cancelled one both hand the page null, rather than
        // leaving the callback unanswered.
        shadowOf(activity).receiveResult(choose(), Activity.RESULT_OK, null)
        shadowOf(activity).receiveResult(choose(), Activity.RESULT_CANCELED, null)
        assertEquals(listOf(listOf(file), null, null), picked)
        // Only the latest toast is checked, so this does not show whether the OK result without
        // data raised one too.
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast())
    }
}
