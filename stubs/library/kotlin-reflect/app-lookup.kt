// Stand-in for kotlin-reflect's NotFoundClasses under the app.lookup name.
package app.lookup

import app.storage.Storage

class MissingClasses(val storage: Storage, val module: Any?)
