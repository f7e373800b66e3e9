package startup

import android.app.Activity

/** Applies the activity's launch theme (the one the manifest gives it) before the app theme. */
open class StartupThemeApi31(val activity: Activity) {
    open fun install() {
        val launchTheme = activity.packageManager.getActivityInfo(activity.componentName, 0).themeResource
        if (launchTheme != 0) activity.setTheme(launchTheme)
    }
}
