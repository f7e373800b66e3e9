package app.repository

import com.normebex.eps.model.dataclass.StoreIndexObject
import timber.log.Timber

class StoreFilter(
    private val store: StoreRepository,
    private val variant: Int
) : (StoreIndexObject) -> Boolean {

    // The variant selects which of the city, type and keyword filters apply
    override fun invoke(obj: StoreIndexObject): Boolean {
        // Variants 0, 2, 3 and 4 need displayStoreSelectedKeyword to be non-null, or `!!` throws
        // NullPointerException. Variants 3 and above also reject any obj whose city is not in
        // selectedCities.
        return when (variant) {
            0 -> {
                Timber.d("StoreTest enter type ${store.areaType} ${store.displayStoreSelectedKeyword}")
                store.matchesActType(obj, store.areaType!!) &&
                        store.matchesStoreKeyword(obj, store.displayStoreSelectedKeyword!!)
            }

            1 -> {
                store.matchesActType(obj, store.areaType!!)
            }

            2 -> {
                store.matchesStoreKeyword(obj, store.displayStoreSelectedKeyword!!)
            }

            3 -> {
                store.selectedCities.contains(obj.city) &&
                        store.matchesActType(obj, store.areaType!!) &&
                        store.matchesStoreKeyword(obj, store.displayStoreSelectedKeyword!!)
            }

            4 -> {
                store.selectedCities.contains(obj.city) &&
                        store.matchesStoreKeyword(obj, store.displayStoreSelectedKeyword!!)
            }

            else -> {
                store.selectedCities.contains(obj.city) &&
                        store.matchesActType(obj, store.areaType!!)
            }
        }
    }
}
