// Stand-in for Firebase Remote Config (a sign-in and config service, not rebuilt): it serves the
// defaults the app sets from its XML resource; with no server, a fetch changes nothing.
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import androidx.annotation.XmlRes
import com.google.android.gms.tasks.Task
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, String>()

    companion object {
        private val instance = FirebaseRemoteConfig()

        fun getInstance() = instance
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Task(null)

    /**
     * Reads a defaults map: entry elements, each with a key and a value.
     */
    fun setDefaultsAsync(@XmlRes resourceId: Int): Task<Void?> {
        val parser = ActivityThread.currentApplication().resources.getXml(resourceId)
        var key = ""
        var tag = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") values[key] = parser.text
                XmlPullParser.END_TAG -> tag = ""
            }
        }
        return Task(null)
    }

    /**
     * Always false, fetching nothing; Firebase fetches from its server.
     */
    fun fetchAndActivate(): Task<Boolean> = Task(false)

    /**
     * Only "true", in any case, reads as true; Firebase also takes "1", "yes" and the like.
     */
    fun getBoolean(key: String): Boolean = values[key].toBoolean()
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
