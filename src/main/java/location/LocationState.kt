package location

/** What ClosebyFragment can do with the device's location: service switch and permission together. */
enum class LocationState { ENABLED, SERVICE_DISABLED, PERMISSION_DENIED, PERMISSION_AND_SERVICE_DISABLED }
