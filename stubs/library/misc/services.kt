// Stand-in for a Dagger-style provider pair that a merged factory combines (a Firebase datatransport-style
// component; unidentified), in the services, backends and extras packages MultiRoleDelegate names.
package services

import backends.PrimaryService
import extras.SecondaryService

class CombinedService(val primary: PrimaryService, val secondary: SecondaryService)
