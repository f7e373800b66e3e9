// Stand-in for Firebase Analytics' connector (AnalyticsConnectorImpl's SDK holder) under the analytics name.
package analytics

import com.google.android.gms.measurement.api.AppMeasurementSdk

class MeasurementBridge(@JvmField val sdk: AppMeasurementSdk)
