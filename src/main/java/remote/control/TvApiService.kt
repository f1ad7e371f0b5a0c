/*
 * Retrofit interface that posts key input under a versioned path and reads system information.
 */
package remote.control

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

interface TvApiService {

    /**
     * The api argument fills {api}, so for example "6" posts to 6/input/key.
     */
    @POST("{api}/input/key")
    fun sendInputKey(
            @Body body: RequestBody?,
            @Path("api") api: String
    ): Observable<ResponseBody>

    @GET("1/system")
    fun getSystem(): Observable<ResponseBody>

    /**
     * Same GET as getSystem, but wrapped in Response so the status code is visible.
     */
    @GET("1/system")
    fun getSystemResponse(): Observable<Response<ResponseBody>>

}
