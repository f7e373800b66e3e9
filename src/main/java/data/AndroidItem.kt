package data

import androidx.annotation.Keep

/**
 * One Android entry of AppUsable's `android` map; nothing reads its fields.
 */
@Keep
class AndroidItem
