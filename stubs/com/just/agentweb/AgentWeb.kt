// Stand-in for the AgentWeb web library (com.just.agentweb, obfuscated names), which no registry
// serves here. It holds only the members the app calls, each doing its work on a plain WebView.
package com.just.agentweb

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** The library's start-up hook: keeps the application's context. */
object h_2 {
    var context: Context? = null

    fun b(context: Context) {
        this.context = context
    }
}

open class k0_2 : WebChromeClient()

open class v0_2 : WebViewClient()

/** A web view built by [e_2.u] and the calls on it. */
class e_2 private constructor(private val webView: WebView) {
    companion object {
        fun u(activity: Activity) = Builder(activity)
    }

    class Builder(private val activity: Activity) {
        private lateinit var webView: WebView

        /** Puts a new WebView into [parent]. */
        fun J(parent: ViewGroup, params: ViewGroup.LayoutParams): Builder {
            webView = WebView(activity)
            parent.addView(webView, params)
            return this
        }

        /** Default progress indicator, and the creation step: nothing more to do here. */
        fun a() = this

        fun b(client: k0_2) = apply { webView.webChromeClient = client }

        fun c(client: v0_2) = apply { webView.webViewClient = client }

        /** Readies the web view: nothing more to do here. */
        fun b() = this

        fun a(url: String): e_2 {
            webView.loadUrl(url)
            return e_2(webView)
        }
    }

    class Value<T>(private val value: T) {
        fun a() = value
    }

    inner class JsAccess {
        /** Calls the page's JavaScript function [method] with no arguments. */
        fun a(method: String, callback: ValueCallback<String>) =
            webView.evaluateJavascript("$method()", callback)
    }

    fun p() = Value(webView)

    fun h() = Value(webView.settings)

    fun m() = JsAccess()

    /** Goes back in the web view's history when it can, and says whether it did. */
    fun c() = webView.canGoBack().also { if (it) webView.goBack() }
}
