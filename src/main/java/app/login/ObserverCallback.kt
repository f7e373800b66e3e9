package app.login

import com.normebex.eps.presentation.ui.fragment.StoreAreaFilterFragment

/**
 * kind 4 (the only one in use): StoreAreaFilterViewModel.loadView, the number of areas the repository
 * holds. A positive count checks those areas' boxes again ("all" checks ck_all), so the dialog
 * opens on the current choice.
 */
class ObserverCallback(val fragment: StoreAreaFilterFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if ((value as Int) > 0) {
            fragment.viewModel.storeRepo.selectedCities.forEach { key ->
                fragment.bindingAreaList.firstOrNull { box ->
                    box.resources.getResourceEntryName(box.id).removePrefix("ck_") == key
                }?.isChecked = true
            }
        }
    }
}
