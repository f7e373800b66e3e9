package app.repository

import com.normebex.eps.model.dataclass.StoreIndexObject

class StoreFilter(
    private val store: StoreRepository,
    private val variant: Int
) : (StoreIndexObject) -> Boolean {

    // The variant selects which of the city, type and keyword filters apply
    override fun invoke(obj: StoreIndexObject): Boolean {
        // Variants 0, 2, 3 and 4 need displayKeyword to be non-null, or `!!` throws
        // NullPointerException. Variants 3 and above also reject any obj whose city is not in
        // selectedCities.
        return when (variant) {
            0 -> {
                A7.d.a.a("StoreTest enter type ${store.areaFilter} ${store.displayKeyword}")
                store.matchesActType(obj, store.areaFilter) &&
                        store.matchesKeyword(obj, store.displayKeyword!!)
            }

            1 -> {
                store.matchesActType(obj, store.areaFilter)
            }

            2 -> {
                store.matchesKeyword(obj, store.displayKeyword!!)
            }

            3 -> {
                store.selectedCities.contains(obj.city) &&
                        store.matchesActType(obj, store.areaFilter) &&
                        store.matchesKeyword(obj, store.displayKeyword!!)
            }

            4 -> {
                store.selectedCities.contains(obj.city) &&
                        store.matchesKeyword(obj, store.displayKeyword!!)
            }

            else -> {
                store.selectedCities.contains(obj.city) &&
                        store.matchesActType(obj, store.areaFilter)
            }
        }
    }
}
