package app.ref

import kotlin.jvm.internal.Ref

object IntRefFactory {

    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun newIntRef(res: Any?): Ref.IntRef {
        // Rethrows the exception carried by a failed Result
        if (res is Result.Failure) throw res.exception
        return Ref.IntRef()
    }
}
