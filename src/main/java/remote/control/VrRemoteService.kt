/*
 * Retrofit interface that posts a caller-built request body to the VR remote endpoint, returning
 * only the body.
 */
package remote.control

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface VrRemoteService {

    @POST("apps/vr/remote")
    fun sendVrRemote(@Body body: RequestBody?): Observable<ResponseBody>

}
