/*
 * Adds the current page to the front of the user's browsing history. invoke loads the user with
 * getUserData, builds the new list, writes it back through updateUserInfo and sends one
 * SuccessResult(true) or ErrorResult. It then waits in awaitClose until the collector cancels.
 * Results of any other type send nothing.
 */
package app.repository

import app.result.ErrorResult
import app.result.SuccessResult
import com.google.firebase.Timestamp
import com.normebex.eps.model.dataclass.BrowsingHistory
import com.normebex.eps.model.dataclass.User
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Date

class BrowsingHistorySaver(private val repository: UserRepository,private val pageName:String) : suspend (ProducerScope<Any>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any>): Unit = with(scope) {
       try {
           // The entry time is stored in whole seconds.
           val newBroswing = BrowsingHistory(Timestamp(Date()).seconds,pageName)
           val result = repository.getUserData()

           if(result is SuccessResult){

               //along with updating this row of data,check length of data need to remove?
               val list = (result.data as User).browsingHistory.toMutableList()
               // With 10 stored entries, one is dropped and the new one is added, giving 10 again;
               // a list already above 10 loses only one entry.
               if(list.size>=10){
                   list.removeAt(list.lastIndex)
               }
               // Index 0 holds the newest page, so removeAt(lastIndex) always drops the oldest one.
               list.add(0,newBroswing)
               hashMapOf<String, Any?>("browsingHistory" to list).also {
                   when(val mapResult = repository.updateUserInfo(it,isUpdateToken = false)){
                       is SuccessResult ->  trySend(SuccessResult(true))
                       is ErrorResult ->  trySend(ErrorResult(mapResult.message))
                       else -> {}
                   }
               }
           }else if(result is ErrorResult){
               trySend(ErrorResult(result.message))
           }
       }catch (e:Exception){
           trySend(ErrorResult(e.message))
       }
        awaitClose { }
    }
}
