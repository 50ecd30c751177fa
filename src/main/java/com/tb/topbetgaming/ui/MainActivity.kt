/*
 * Shows one AgentWeb page inside R.id.layout, starting at homeUrl. The chrome client sends the
 * page's file-chooser requests to a system GET_CONTENT picker and keeps the callback in
 * filePathCallback until onActivityResult answers it. The view client keeps web URLs in the same
 * WebView and hands other schemes to outside apps. It also calls a page function each time a page
 * starts, and shows the home button once a loaded resource's URL contains homeQuery. Tapping that
 * button reloads homeUrl and hides it again, and Back walks the AgentWeb history before the
 * activity finishes.
 */
package com.tb.topbetgaming.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams.MATCH_PARENT
import android.widget.Toast
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tb.topbetgaming.R

class MainActivity : Activity() {

    private lateinit var mAgentWeb: AgentWeb

    // Views already looked up by id
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val homeUrl = "https://sssgame03.com"
    /**
     * Matched as a plain substring of each resource URL, so both "?home=1" and "?nohome=10" count
     * as a match.
     */
    val homeQuery = "home=1"

    private fun prepareFileChooser() {
        // Offers every MIME type but only openable content; the picker's answer arrives in
        // onActivityResult.
        startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 1
        )
    }

    private val timeoutMillis = 10000


    fun findCachedView(id: Int): View? {
        // getOrPut caches only views that exist: when findViewById gives null, the non-local
        // return exits with null before anything is stored, so a later call looks the id up again.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    private fun goHome(view: View) {
        // The button stays hidden until onLoadResource sees another resource URL containing
        // homeQuery.
        mAgentWeb.webCreator.webView.loadUrl(homeUrl)
        (findCachedView(R.id.ivHome) as ImageView).visibility=View.GONE

    }

    /**
     * Only RESULT_OK with a data Uri passes that Uri to the stored chooser callback. Otherwise it
     * gets null, so the page can ask again, and any result but RESULT_OK also shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data?.data != null) {
                // The Uri is rebuilt from dataString, and the picker yields one item, so the page
                // gets a one-element array.
                val uri = Uri.parse(data.dataString)
                filePathCallback?.onReceiveValue(arrayOf(uri))
            } else filePathCallback?.onReceiveValue(null)
        } else {
            filePathCallback?.onReceiveValue(null)
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Set by onShowFileChooser and read in onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        // findCachedView's result is cast without a null check, so the main layout must hold
        // R.id.layout as a RelativeLayout.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findCachedView(R.id.layout) as RelativeLayout,
                RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            .useDefaultIndicator()
            .setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    this@MainActivity.filePathCallback = filePathCallback
                    prepareFileChooser()
                    // Returning true tells the WebView the request is handled and that the
                    // callback will be answered later.
                    return true
                }
            })
            .setWebViewClient(object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // Runs at every page start, before the new page's own scripts have loaded; the
                    // empty callback ignores whatever the call returns.
                    mAgentWeb.jsAccessEntrace.quickCallJs("callNativeMethod", ValueCallback<String> {
                    })

                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

                // Every URL the WebView can load is loaded into this same WebView; any other scheme
                // (tel:, mailto:, intent:, an app's own) opens the app that handles it, if any.
                // Returning true stops the default handling.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    // isValidUrl is false for null, so url!! is reached only with a non-null url;
                    // a null url goes to parseUri instead, and runCatching absorbs its failure.
                    if (URLUtil.isValidUrl(url)) view.loadUrl(url!!)
                    else runCatching {
                        // The BROWSABLE category and a cleared component mean the intent is
                        // resolved by category and data. With no app to handle it, startActivity
                        // throws and runCatching drops the error.
                        startActivity(Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            .addCategory(Intent.CATEGORY_BROWSABLE).setComponent(null))
                    }
                    return true
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    super.onLoadResource(view, url)
                    if (url?.contains(homeQuery) == true) {
                        (findCachedView(R.id.ivHome) as ImageView).visibility = View.VISIBLE
                    }
                }


            })
            .createAgentWeb()
            .ready().go(homeUrl)

        // These settings are applied after go(homeUrl) has already started the first load.
        mAgentWeb.agentWebSettings.webSettings.setSupportMultipleWindows(true)
        mAgentWeb.agentWebSettings.webSettings.setDomStorageEnabled(true)
        mAgentWeb.agentWebSettings.webSettings.setJavaScriptEnabled(true)
        mAgentWeb.agentWebSettings.webSettings.setAllowUniversalAccessFromFileURLs(false)
        mAgentWeb.agentWebSettings.webSettings.setAllowFileAccessFromFileURLs(false)
        mAgentWeb.agentWebSettings.webSettings.setAllowContentAccess(true)
        mAgentWeb.agentWebSettings.webSettings.setAllowFileAccess(true)
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        mAgentWeb.agentWebSettings.webSettings.setSupportZoom(true)
        mAgentWeb.agentWebSettings.webSettings.builtInZoomControls = true
        mAgentWeb.agentWebSettings.webSettings.displayZoomControls = false

        (findCachedView(R.id.ivHome) as ImageView).setOnClickListener(::goHome)
        // Remote debugging of the web contents is turned on only when the app is built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When mAgentWeb.back() returns true, back is reported as not consumed. Otherwise the
        // activity finishes and the key counts as consumed.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.back()) {
                false
            } else {
                finish()
                true
            }
        } else {
            // Keys other than Back keep the default Activity handling.
            super.onKeyDown(keyCode, event)
        }
    }
}
