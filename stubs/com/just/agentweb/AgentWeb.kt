// Stand-in for the AgentWeb web library (com.just.agentweb), which no registry serves here. It holds
// only the members the app calls, under the library's names (h_2 keeps its obfuscated one), each
// doing its work on a plain WebView.
package com.just.agentweb

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView

/** The library's start-up hook: keeps the application's context. */
object h_2 {
    var context: Context? = null

    fun b(context: Context) {
        this.context = context
    }
}

open class WebChromeClient : android.webkit.WebChromeClient()

open class WebViewClient : android.webkit.WebViewClient()

/** A web view built by [AgentWeb.with] and the calls on it. */
class AgentWeb private constructor(private val webView: WebView) {
    companion object {
        fun with(activity: Activity) = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private lateinit var webView: WebView

        /** Puts a new WebView into [parent]. */
        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams): Builder {
            // Unlike AgentWeb, which wraps the WebView in its own layout, this puts it straight
            // into parent as its child.
            webView = WebView(activity)
            parent.addView(webView, params)
            return this
        }

        /** The default progress indicator: nothing to draw here. */
        fun useDefaultIndicator() = this

        fun setWebChromeClient(client: WebChromeClient) = apply { webView.webChromeClient = client }

        fun setWebViewClient(client: WebViewClient) = apply { webView.webViewClient = client }

        /** Creates and readies the web view: nothing more to do here. */
        fun createAgentWeb() = this

        fun ready() = this

        fun go(url: String): AgentWeb {
            webView.loadUrl(url)
            return AgentWeb(webView)
        }
    }

    inner class WebCreator {
        val webView get() = this@AgentWeb.webView
    }

    inner class AgentWebSettings {
        val webSettings: WebSettings get() = webView.settings
    }

    inner class JsAccessEntrace {
        /** Calls the page's JavaScript function [method] with no arguments. */
        fun quickCallJs(method: String, callback: ValueCallback<String>) =
            webView.evaluateJavascript("$method()", callback)
    }

    val webCreator = WebCreator()

    val agentWebSettings = AgentWebSettings()

    val jsAccessEntrace = JsAccessEntrace()

    /** Goes back in the web view's history when it can, and says whether it did. */
    fun back() = webView.canGoBack().also { if (it) webView.goBack() }
}
