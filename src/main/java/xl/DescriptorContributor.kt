package xl

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.name.f_2

/**
 * Implementations append their results into the collection the caller passes in. They do not
 * return them.
 */
interface DescriptorContributor {
    companion object {
        /**
         * This composite has no members, so each contribute call adds nothing and each name query
         * returns an empty list.
         */
        val EMPTY = CompositeDescriptorContributor(emptyList())
    }

    fun getContributedDescriptors(
        thisDescriptor: d_2,
        result: MutableList<c_2>
    )

    fun getContributedFunctions(
        thisDescriptor: d_2,
        name: f_2,
        result: MutableCollection<r0_2>
    )

    fun getContributedVariables(
        thisDescriptor: d_2,
        name: f_2,
        result: MutableCollection<r0_2>
    )

    fun getFunctionNames(thisDescriptor: d_2): List<f_2>

    fun getVariableNames(thisDescriptor: d_2): List<f_2>
}
