package api

import com.normebex.eps.model.dataclass.CompanyInfo
import com.normebex.eps.model.dataclass.DeleteResult
import com.normebex.eps.model.dataclass.ExchangeTicketResponse
import com.normebex.eps.model.dataclass.LocationInfoRequest
import com.normebex.eps.model.dataclass.LocationInfoResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's HTTP API (base URL set in the Retrofit definition). Routes, all JSON:
 * - POST   api/locationInfo      body LocationInfoRequest{lng, lat, distance} → stores within distance km, nearest first
 * - GET    api/companyList       → CompanyInfo{result: [{taX_ID_NUMBER, vertifY_HINT}]}
 * - DELETE api/user              query phoneNumber, uid → DeleteResult (result.auth/users = "刪除成功")
 * - POST   api/ticket/exchange   body TicketExchangeInfo{userNo, compNo, ticketKind, ticketId} → ExchangeTicketResponse
 *   (an error status carries an ExchangeTicketResponse body with errorInfo.errorCode)
 */
interface ApiService {
    @POST("api/locationInfo")
    suspend fun getLocationInfo(@Body request: LocationInfoRequest): Response<LocationInfoResponse>

    @GET("api/companyList")
    suspend fun getCompanyList(): Response<CompanyInfo>

    @DELETE("api/user")
    suspend fun deleteUser(@Query("phoneNumber") phoneNumber: String, @Query("uid") uid: String): DeleteResult

    @POST("api/ticket/exchange")
    suspend fun exchangeTicket(@Body body: RequestBody): Response<ExchangeTicketResponse>
}
