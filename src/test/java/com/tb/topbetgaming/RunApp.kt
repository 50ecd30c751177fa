/*
 * Launches the app as the launcher would, from the package's launch intent, and prints the
 * application and screen classes, the URL the web view loaded and whether the home button is
 * shown. It has no assertions, so it fails only when a step throws.
 */
package com.tb.topbetgaming

import android.app.Activity
import android.webkit.WebView
import android.widget.RelativeLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as the launcher does and prints what the screen holds: `mvn -q test -Dtest=RunApp`. */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        val web = activity.findViewById<RelativeLayout>(R.id.layout).getChildAt(0) as WebView
        println("Application: ${app.javaClass.name}, screen: ${screen.name}")
        println("Web view loaded: ${shadowOf(web).lastLoadedUrl}")
        println("Home button shows: ${activity.findViewById<android.view.View>(R.id.ivHome).isShown}")
    }
}
