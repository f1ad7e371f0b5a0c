/*
 * Retrofit interface that sends one remote-control command as a GET with operation, key and mode
 * query parameters, returning only the body.
 */
package remote.control

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface CommandService {

    @GET("remoteControl/cmd")
    fun sendCommand(
            @Query("operation") operation: String,
            @Query("key") key: String,
            @Query("mode") mode: String
    ): Observable<ResponseBody>

}
