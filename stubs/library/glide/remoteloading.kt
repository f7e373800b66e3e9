// Stand-in for Glide's HttpGlideUrlLoader under the remoteloading name MultiRoleDelegate uses.
package remoteloading

import loading.DataLoader

/** HttpGlideUrlLoader with its model cache (the factory that holds it). */
class UrlDataLoader(val modelCache: Any?) : DataLoader
