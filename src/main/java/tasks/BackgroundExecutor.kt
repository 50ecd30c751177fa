package tasks

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One shared executor that runs its tasks, in order, on a background thread. */
object BackgroundExecutor {
    /**
     * One thread runs tasks in submission order; this object never shuts it down.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun getInstance() = executor
}
