/*
 * Serves ticket data from a Firestore collection and a REST API: three methods wrap the read,
 * mark-read and mark-used coroutines in cold callbackFlows, and exchangeTicket posts a ticket
 * exchange as JSON and maps the reply to a SuccessResult or ErrorResult.
 */
package app.repository

import api.ApiService
import app.json.JsonConverter
import com.google.firebase.firestore.CollectionReference
import com.normebex.eps.model.dataclass.ExchangeTicketResponse
import com.normebex.eps.model.dataclass.Ticket
import com.normebex.eps.model.dataclass.TicketExchangeInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber
import app.repository.StorageService as TicketRepository

class TicketExchangeRepository(
    val ticketRef: CollectionReference,
    val apiService: ApiService
) : TicketRepository {
    /**
     * When null, initTickets yields an empty list.
     */
    var ticket: Ticket? = null

    /** The ticket the dialog shows, as the list the ticket view model starts with. */
    override suspend fun initTickets(): MutableList<Ticket> = listOfNotNull(ticket).toMutableList()

    /**
     * No query runs until the flow is collected, and each collection attaches a new listener.
     */
    fun getAllTickets(userNo: String, compNo: String): Flow<Any> = callbackFlow(SubscribeCoroutine(this, userNo, compNo))

    fun markReadCoroutine(ticketId: String): Flow<Any> = callbackFlow(MarkReadCoroutine(this, ticketId))

    fun markUsedCoroutine(ticketId: String): Flow<Any> = callbackFlow(MarkUsedCoroutine(this, ticketId))

    suspend fun exchangeTicket(data: TicketExchangeInfo): Any {
        return try {
            val mediaType = "application/json".toMediaTypeOrNull()
            val json = JsonConverter(1).toJson(data)
            val body: RequestBody =
                json.toRequestBody(mediaType)

            val response = apiService.exchangeTicket(body)

            if (response.isSuccessful && response.body() != null) {
                SuccessResult(response.body()!!)
            } else {
                // string() consumes the error body, so it can be read only once.
                val errorBody = response.errorBody()?.string()
                Timber.d("mTest errorResult :$errorBody")
                val errorResponse =
                    JsonConverter(1).fromJson(ExchangeTicketResponse::class.java, errorBody)
                Timber.d("mTest error $errorResponse")
                val errorMessage = errorResponse?.errorInfo
                // Uses the errorCode entry of errorInfo; a missing body, parse result or key falls
                // back to a fixed text.
                ErrorResult(errorMessage?.get("errorCode") ?: "未知錯誤")
            }

        } catch (e: Exception) {
            // Network and conversion exceptions become an ErrorResult with the exception message,
            // which may be null.
            ErrorResult(e.message)
        }
    }
}
