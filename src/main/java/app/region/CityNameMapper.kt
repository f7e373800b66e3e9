/*
 * Converts city codes into display names and keeps the input order. Duplicate codes produce
 * repeated names. Unknown codes add nothing and are only logged, so the result can be shorter than
 * the input.
 */
package app.region

import app.logging.LogUtil

object CityNameMapper {

    @JvmStatic
    fun cityNamesFromCodes(cityNoList: List<String>): ArrayList<String> {
        val list = ArrayList<String>()
        for (cityNo in cityNoList) {
            // Matching uses exact string equality, so "1" or " 01" does not match "01" and falls
            // to else. For example, ["02", "99", "all"] yields two names.
            when (cityNo) {
                "01" -> list.add("基隆市")
                "02" -> list.add("台北市")
                "03" -> list.add("新北市")
                "04" -> list.add("桃園市")
                "05" -> list.add("新竹市")
                "06" -> list.add("新竹縣")
                "07" -> list.add("苗栗縣")
                "08" -> list.add("台中市")
                "09" -> list.add("彰化縣")
                "10" -> list.add("南投縣")
                "11" -> list.add("雲林縣")
                "12" -> list.add("嘉義市")
                "13" -> list.add("嘉義縣")
                "14" -> list.add("台南市")
                "15" -> list.add("高雄市")
                "16" -> list.add("屏東縣")
                "17" -> list.add("台東縣")
                "18" -> list.add("花蓮縣")
                "19" -> list.add("宜蘭縣")
                "20" -> list.add("澎湖縣")
                "21" -> list.add("金門縣")
                "22" -> list.add("連江縣")
                "all" -> list.add("全台灣")
                else -> {
                    // The message prints the names collected so far, not the unmatched code.
                    LogUtil.logger.log("getCityName By No enter else $list")
                }
            }
        }
        return list
    }
}
