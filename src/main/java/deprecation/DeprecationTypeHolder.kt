/*
 * Declares a single anonymous user-data key object whose value type is StableDeprecationOrdered.
 */
package deprecation

val typeToken: kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<StableDeprecationOrdered> =
    object : kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<StableDeprecationOrdered> {}
