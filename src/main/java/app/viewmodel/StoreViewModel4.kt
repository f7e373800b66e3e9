package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.StoreRepository
import app.result.Result2

class StoreViewModel4(
    val storeRepo: StoreRepository
) : ViewModel() {

    /**
     * storeView and listView refer to these same MutableLiveData instances.
     */
    val storeLive = MutableLiveData<Result2>()
    val storeView = storeLive

    val listLive = MutableLiveData<Result2>()
    val listView = listLive
}
