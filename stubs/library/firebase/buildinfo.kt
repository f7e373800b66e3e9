// Stand-in for Crashlytics' BuildIdInfo (firebase-crashlytics is not served).
package buildinfo

class BuildIdMapping(val arch: String, val libraryName: String, val buildId: String)
