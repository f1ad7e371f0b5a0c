/*
 * Retrofit POST with no body to a URL the caller supplies, returning the full Response.
 */
package remote.control

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Observable

interface UrlPostService {

    @POST
    fun postUrl(@Url url: String?): Observable<Response<ResponseBody>>

}
