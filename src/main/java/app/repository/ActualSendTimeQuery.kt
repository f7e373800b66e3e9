package app.repository

import app.result.EmptyResult
import app.result.ErrorResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ActualSendTimeQuery(private val repository: MessagesHolder, private val userNo: String,private val compNo:String) {
    suspend operator fun ProducerScope<Any>.invoke(){
        try {
            // Sent before the query is registered, so collectors always see EmptyResult before any
            // query result.
            trySend(EmptyResult)
            // Documents whose actualSendTime equals this value are excluded by the NOT_EQUAL
            // filter.
            val compare=0
            //only messages whose actualSendTime is not 0, ordered by actualSendTime
            repository.messagesRef.i(userNo, "userNo").i(compNo,"compNo")
                .h(
                    F3.q_2(F3.l_2.a("actualSendTime"), H3.k_2.NOT_EQUAL, compare)
                )
               .e("actualSendTime")
               .a(F3.e_2(2, repository, this))
        }catch (e:Exception){
            trySend(ErrorResult(e.message))
        }
        // Keeps the producer open so the listener can keep sending until the collector cancels.
        awaitClose { }
    }
}
