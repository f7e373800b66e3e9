package compat

import android.app.Activity
import startup.StartupThemeApi31

/** The launch theme before API 31; same work as StartupThemeApi31. */
class StartupThemeCompat(activity: Activity, val kind: Int) : StartupThemeApi31(activity)
