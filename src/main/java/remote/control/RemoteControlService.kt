/*
 * Retrofit interface with three GETs on one path that differ only in query parameters: none, a
 * code, or a code plus a key. Each returns the full Response.
 */
package remote.control

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface RemoteControlService {

    @GET("pub/remote_control")
    fun getRemoteControl(): Observable<Response<ResponseBody>>

    @GET("pub/remote_control")
    fun sendCode(
        @Query("code") code: String?
    ): Observable<Response<ResponseBody>>

    @GET("pub/remote_control")
    fun sendKey(
        @Query("code") code: String?,
        @Query("key") key: String?
    ): Observable<Response<ResponseBody>>

}
