package app.ref

import kotlin.jvm.internal.Ref

object ObjectRefFactory {

    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun newObjectRef(value: Any?): Ref.ObjectRef<Any> {
        // Rethrows the exception carried by a failed Result
        if (value is Result.Failure) throw value.exception
        // Any other value is not stored, so the new ref always holds null.
        return Ref.ObjectRef()
    }
}
