/*
 * Retrofit interface that posts a SOAP XML body to the network control endpoint. The SOAPACTION
 * header selects the send-key action, and the full Response exposes the HTTP status.
 */
package remote.control

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import rx.Observable

interface PanasonicSoapService {

    @Headers("Content-Type:text/xml;charset=utf-8", "SOAPACTION:\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\"")
    @POST("nrc/control_0")
    fun sendKey(@Body body: RequestBody): Observable<Response<ResponseBody>>

}
