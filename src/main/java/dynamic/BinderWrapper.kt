/*
 * Wraps objects as local binders so they can ride in parcels.
 */
package dynamic

import android.os.Binder
import android.os.IBinder
import android.os.IInterface

/** An object that travels in a parcel as a binder. */
interface WrappedObject : IInterface

/** Wraps an object in a local binder, so that it can be passed in a parcel and unwrapped in this process. */
class BinderWrapper(val obj: Any?) : Binder(), WrappedObject {
    /**
     * Being its own binder, the wrapper itself is what goes into the parcel.
     */
    override fun asBinder() = this

    companion object {
        @JvmStatic fun wrap(obj: Any?): WrappedObject? = obj?.let(::BinderWrapper)

        /** The wrapper a binder is, or one holding a binder from elsewhere; null for null. */
        @JvmStatic fun fromBinder(binder: IBinder?): WrappedObject? = binder?.let { it as? WrappedObject ?: BinderWrapper(it) }

        /**
         * Returns obj only for a BinderWrapper; for one that fromBinder made around a foreign
         * binder, that obj is the binder itself.
         */
        @JvmStatic fun unwrap(wrapped: WrappedObject?): Any? = (wrapped as? BinderWrapper)?.obj
    }
}
