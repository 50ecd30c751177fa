package services

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Started by DamanApp when the app starts; it offers no binding. */
class StartupService : Service() {
    /**
     * Null means clients cannot bind, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
