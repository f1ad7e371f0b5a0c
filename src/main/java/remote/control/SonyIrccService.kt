/*
 * Retrofit interface for a SOAP IR-command call and an access-control query.
 */
package remote.control

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import rx.Observable

interface SonyIrccService {

    /**
     * These fixed headers go with every sendIrcc request, the query string repeats the SOAP
     * action, and only the response body comes back.
     */
    @Headers("SOAPAction:\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"", "X-CERS-DEVICE-INFO:iPhone OS5.0.1/3.0.1/iPhone3,3", "X-CERS-DEVICE-ID:987987")
    @POST("IRCC?SOAPAction=urn:schemas-sony-com:service:IRCC:1")
    fun sendIrcc(@Body body: RequestBody?): Observable<ResponseBody>

    @GET("sony/accessControl")
    fun getAccessControl(): Observable<Response<ResponseBody>>

}
