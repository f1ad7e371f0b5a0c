/*
 * Gson fills the private fields by their serialized names; apiVersion() throws a
 * NullPointerException when the answer has no api_version object.
 */
package model

import com.google.gson.annotations.SerializedName

/**
 * The part of a Philips TV's 1/system answer that the remote reads: its API version.
 */
class SystemResponse {
    @SerializedName("api_version")
    private val apiVersion: ApiVersion? = null

    fun apiVersion(): ApiVersion = apiVersion!!

    class ApiVersion {
        @SerializedName("Major")
        private val major = 0

        fun major() = major
    }
}
