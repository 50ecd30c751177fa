/*
 * Sets up the application: before creation it passes the base context to com.just.agentweb.h_2.b,
 * and on creation it stores the installed version name and code in companion fields, then starts
 * StartupService from a BackgroundExecutor task.
 */
package com.tb.topbetgaming.app

import tasks.BackgroundExecutor
import services.StartupService
import android.app.Application
import android.content.Context
import android.content.Intent

class DamanApp(): Application() {
    companion object{
        private var versionName:String=""
        private var versionCode:Int=0
        private var placeholderText=""
        private var defaultVersion="1.000"
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        com.just.agentweb.h_2.b(base)
    }
    override fun onCreate() {
        super.onCreate()
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            versionName = packageInfo.versionName
            versionCode = packageInfo.versionCode
        } catch (e: Exception) {
            // A failed version lookup leaves the companion defaults in place and startup
            // continues.
            e.printStackTrace()
        }
        // Any Throwable from startService is dropped, so a refused start never stops the app.
        BackgroundExecutor.getInstance().execute {
            try {
                startService(
                    Intent(
                        applicationContext,
                        StartupService::class.java
                    )
                )
            } catch (_: Throwable) {
            }
        }

    }

}
