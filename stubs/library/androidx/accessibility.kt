// Stand-in for androidx.core's AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26/Api19 (package-
// private there) under the accessibility names MultiRoleDelegate uses.
package accessibility

import android.view.accessibility.AccessibilityNodeProvider

/** The platform node provider that forwards to the compat provider (API 26 and later). */
class NodeProviderApi26(val compat: Any) : AccessibilityNodeProvider()

/** The platform node provider that forwards to the compat provider (before API 26). */
class NodeProviderLegacy(val compat: Any) : AccessibilityNodeProvider()
