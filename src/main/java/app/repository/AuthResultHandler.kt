/*
 * Turns Firestore snapshot callbacks into results chosen by the integer kind. Kinds 0 to 3 cast
 * target to a ProducerScope and send SuccessResult or ErrorResult into it, reading a Favorite
 * query, a User document, a Ticket query or a document's android map. Any other kind casts target
 * to StoreRepository and sets its fields. Each later snapshot calls onEvent again, and target and
 * T must match the kind or the casts fail.
 */
package app.repository

import app.result.ErrorResult
import app.result.SuccessResult
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.normebex.eps.model.dataclass.Favorite
import com.normebex.eps.model.dataclass.StoreIndexList
import com.normebex.eps.model.dataclass.Ticket
import com.normebex.eps.model.dataclass.User
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date

//Snapshot listener; kind selects how the snapshot is read and where the result is sent
class AuthResultHandler<T>(
    private val target: Any,
    private val kind:Int
) : EventListener<T> {
    override fun onEvent(snapshot: T?, exception: FirebaseFirestoreException?) {
        when(kind){
            // A missing snapshot and an empty query both give a success with an empty list, so
            // collectors see no items rather than a failure.
            0->{
                val state = snapshot as QuerySnapshot?
                val producer = target as ProducerScope<Any>
                //if no items,do something...
                if(state !== null && state.isEmpty() || state == null){
                    val favoriteSSealResult = SuccessResult(emptyList<Favorite>())

                    producer.trySend(favoriteSSealResult)
                }else{
                    val favoriteList = state.toObjects(Favorite::class.java)
                    //1.good case
                    //1.1 has favorite,do something with favorite list
                    val favoriteSSealResult = SuccessResult(favoriteList)
                    producer.trySend(favoriteSSealResult)
                }
                //2.error case
                if(exception != null){
                    val error = exception.message
                    val errorSealResult = ErrorResult(error)
                    // This is sent after the success branch, so an error callback, where the
                    // snapshot is null, gives an empty-list success followed by this ErrorResult.
                    producer.trySend(errorSealResult)
                }
                // Every branch returns, so only kinds other than 0 to 3 reach the StoreRepository
                // code at the end.
                return
            }
            1->{
                val state = snapshot as DocumentSnapshot?
                val user = state?.toObject(User::class.java)
                val producer = target as ProducerScope<Any>

                if(user!=null){
                    val userSealResult = SuccessResult(user)
                    producer.trySend(userSealResult)
                }else{
                    // Reached both when the document does not exist and when the snapshot is null;
                    // an exception then adds a second ErrorResult below.
                    val userSealResult = ErrorResult("firebaseUsersDataNotFound")
                    producer.trySend(userSealResult)
                }
                Timber.d("我的最愛測試啦 in repo s $user")

                if(exception!=null){
                    Timber.d("我的最愛測試啦 in repo failed ${exception.message}")
                    val error = exception.message
                    val errorSealResult = ErrorResult(error)
                    producer.trySend(errorSealResult)
                }
                return
            }
            2->{
                val state = snapshot as QuerySnapshot?
                val producer = target as ProducerScope<Any>
                if(exception!=null){
                    val error = exception.message
                    // An exception with no message sends nothing.
                    error?.let {
                        Timber.d("ticket測試 enter getAllTicket failed cause :$it")
                        val errorSealResult = ErrorResult(it)
                        producer.trySend(errorSealResult)
                    }
                }
                if(state != null){
                    val tickets = state.toObjects(Ticket::class.java)

                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    Timber.d("ticket測試 enter getAllTicket in repo and tickets $tickets")
                    // Keeps tickets not yet used whose day has not passed; sorting the yyyy-MM-dd
                    // text orders them from the earliest expiry.
                    val unusedList = tickets.filter {
                        // nextDay is the parsed midnight of the expiry date, in the default time
                        // zone, plus 86,400,000 ms, turned into seconds; for example, a parse
                        // result of 0 ms gives 86,400, so a ticket stays unused through its whole
                        // expiry day.
                        val nextDay = sdf.parse(it.expiredDate)?.time?.plus(86400000)?.div(1_000)
                            ?: throw Exception("變換 nextDay 產生錯誤")
                        !it.beUsed && nextDay>Timestamp(Date()).seconds
                    }.sortedBy { it.expiredDate }

                    val expiredList = tickets.filter {
                        val nextDay = sdf.parse(it.expiredDate)?.time?.plus(86400000)?.div(1_000)
                            ?: throw Exception("變換 nextDay 產生錯誤")
                        it.beUsed || nextDay<Timestamp(Date()).seconds
                    }.sortedBy { it.expiredDate }

                    // Unused tickets come first, then used or expired ones, each group ordered by
                    // expiry date.
                    val ticketList =(unusedList + expiredList)
                    //1.good case
                    //1.1 has ticket,do something with ticket list
                    val ticketSSealResult = SuccessResult(ticketList)
                    producer.trySend(ticketSSealResult)
                }
                return
            }
            3->{
                val state = snapshot as DocumentSnapshot?
                val producer = target as ProducerScope<Any>
                state?.let{
                    // A missing or non-map android field gives an ErrorResult; a null snapshot
                    // sends nothing from this block.
                    val androidUpdate = it.get("android") as? HashMap<String, Any>
                    if(androidUpdate == null){
                        val updateSealResult = ErrorResult("獲取遠端更新資訊時發生錯誤")
                        producer.trySend(updateSealResult)
                    }else{
                        val updateSealResult = SuccessResult(androidUpdate)
                        producer.trySend(updateSealResult)

                        Timber.d("更新版本測試 $androidUpdate")
                    }
                }

                if(exception!=null){
                    val error = exception.message
                    val errorSealResult = ErrorResult(error)
                    producer.trySend(errorSealResult)
                }
                return
            }
        }
        // For other kinds, errors are only logged, and a document that does not exist sends and
        // changes nothing.
        val state = snapshot as DocumentSnapshot?
        if(exception!=null){
            Timber.d("StoreTest enter initSearchIndexList error:${exception.message}")
        }else if(state != null && state.exists()){
            val list = state.toObject(StoreIndexList::class.java)
            Timber.d("StoreTest enter initSearchIndexList value:${list?.indexList}}")
            (target as StoreRepository).searchIndexListStatus = SuccessResult(list!!.indexList)
            (target as StoreRepository).listenerActive = true
        }
    }
}
