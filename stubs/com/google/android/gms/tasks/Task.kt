// Stand-in for Google Play services' Task (not rebuilt): a task that is already complete, as the
// Remote Config stand-in returns them.
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Task<T>(private val result: T) {
    fun getResult(): T = result

    /**
     * The listener runs on the main thread, unless the activity is destroyed by then.
     */
    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>): Task<T> {
        Handler(Looper.getMainLooper()).post {
            // Dropped only if destroyed; Play services drops it at onStop.
            if (!activity.isDestroyed) listener.onComplete(this)
        }
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
