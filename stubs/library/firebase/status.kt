// Stand-in for Firebase's datatransport Transformer and Firestore's Util.exceptionFromStatus (not served).
package status

import components.DataAccessException
import components.ErrorCode

interface Transformer {
    fun apply(o: Any?): Any
}

object StatusExceptions {
    /** The Firestore exception for a gRPC status; the status text becomes the message. */
    @JvmStatic
    fun fromStatus(status: Any?): Exception = DataAccessException(status?.toString(), ErrorCode.UNKNOWN, null)
}
