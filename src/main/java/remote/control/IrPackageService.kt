/*
 * Retrofit GET that sends a key by id and symbol as query parameters; a null value drops that
 * parameter.
 */
package remote.control

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface IrPackageService {

    @GET("sendrcpackage")
    fun sendRcPackage(
        @Query("keyid") keyId: String?,
        @Query("keysymbol") keySymbol: String?
    ): Observable<ResponseBody>

}
