// Stand-in for play-services-measurement's flag classes, which the SDK publishes under these short names (not on
// the class path); each answers its flag's default.
package com.google.android.gms.internal.measurement

object zzpb {
    @JvmStatic fun zzab(): Long = 0L
}

object zzrp {
    @JvmStatic fun zzc(): Boolean = false
}

object zzpn {
    @JvmStatic fun zzc(): Boolean = false
}

object zzrd {
    @JvmStatic fun zzc(): Boolean = false
}
