/*
 * Declares the same two pairing calls as PairingService in a separate Retrofit interface, each
 * returning an RxJava 1 Observable.
 */
package remote.control

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface AltPairingService {

    /**
     * The whole Response is returned so the caller can read the status and headers; Retrofit
     * leaves out any query parameter passed as null.
     */
    @Headers("Content-Type: application/json", "cache-control: no-cache")
    @POST("ws/pairing")
    fun pair(
            @Query("step") step: String?,
            @Query("app_id") appId: String?,
            @Query("device_id") deviceId: String?,
            @Body body: RequestBody?
    ): Observable<Response<ResponseBody>>

    @DELETE("ws/apps/CloudPINPage/run")
    fun stopCloudPin(): Observable<ResponseBody>

}
