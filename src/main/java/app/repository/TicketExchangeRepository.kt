package app.repository

import api.ApiService
import com.normebex.eps.model.dataclass.ExchangeTicketResponse
import com.normebex.eps.model.dataclass.Ticket
import com.normebex.eps.model.dataclass.TicketExchangeInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.result.ErrorResult
import result.Result

class TicketExchangeRepository(
    val ticketRef: F3.c_2,
    val apiService: ApiService
) : TicketRepository {
    var ticket: Ticket? = null

    suspend fun exchangeTicket(data: TicketExchangeInfo): Any {
        return try {
            val mediaType = "application/json".toMediaTypeOrNull()
            val json = s0.y_2(1).f(data)
            val body: RequestBody =
                json.toRequestBody(mediaType)

            val response = apiService.exchangeTicket(body)

            // Success needs both a 2xx code and a non-null body. A successful response with no
            // body falls into the error branch.
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                val errorBody = response.errorBody()?.string()
                A7.d.a.a("mTest errorResult :$errorBody")
                val errorResponse =
                    s0.y_2(1).c(ExchangeTicketResponse::class.java, errorBody) as ExchangeTicketResponse?
                A7.d.a.a("mTest error $errorResponse")
                val errorMessage = errorResponse?.errorInfo
                // If the parsed response, its errorInfo or its errorCode entry is null, the fixed
                // fallback text is returned instead.
                ErrorResult(errorMessage?.get("errorCode") ?: "未知錯誤")
            }

        } catch (e: Exception) {
            // Request, serialization and parsing exceptions all become an ErrorResult instead of
            // propagating.
            ErrorResult(e.message)
        }
    }
}
