package app.repository

import app.result.ErrorResult
import app.result.SuccessResult
import com.normebex.eps.model.dataclass.BrowsingHistory
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import java.util.Date

class BrowsingHistorySaver(private val repository: UserRepository,private val pageName:String) {
    suspend operator fun ProducerScope<Any>.invoke(){
       try {
           // The new entry's timestamp is taken once, before the user data is read.
           val newBroswing = BrowsingHistory(T2.q_2(Date()).a,pageName)
           val result = repository.getUserData()

           if(result is SuccessResult){

               //along with updating this row of data,check length of data need to remove?
               val list = result.data.browsingHistory.toMutableList()
               // Exactly one entry is removed before inserting, so a list holding 10 stays at 10,
               // newest first.
               if(list.size>=10){
                   list.removeLast()
               }
               // Index 0 holds the newest page, so removeLast always drops the oldest one.
               list.add(0,newBroswing)
               hashMapOf("browsingHistory" to list).also {
                   // Only SuccessResult and ErrorResult are forwarded; any other update result
                   // sends nothing.
                   when(val mapResult = repository.updateUserInfo(it,useForSignIn = false)){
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
