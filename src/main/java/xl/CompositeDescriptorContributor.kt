package xl

import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.name.f_2

/**
 * Each call is passed to every inner contributor in list order, all writing into the same result.
 * Nothing is deduplicated, so an entry given by two contributors appears twice.
 */
class CompositeDescriptorContributor(private val inner: List<DescriptorContributor>) :
    DescriptorContributor {
    override fun getContributedDescriptors(
        thisDescriptor: d_2,
        result: MutableList<c_2>
    ) {
        for (i in inner.indices) {
            inner[i].getContributedDescriptors(thisDescriptor, result)
        }
    }

    override fun getContributedFunctions(
        thisDescriptor: d_2,
        name: f_2,
        result: MutableCollection<r0_2>
    ) {
        for (i in inner.indices) {
            inner[i].getContributedFunctions(thisDescriptor, name, result)
        }
    }

    override fun getContributedVariables(
        thisDescriptor: d_2,
        name: f_2,
        result: MutableCollection<r0_2>
    ) {
        for (i in inner.indices) {
            inner[i].getContributedVariables(thisDescriptor, name, result)
        }
    }

    override fun getFunctionNames(thisDescriptor: d_2): List<f_2> {
        // A new list is built on each call. Names are concatenated in contributor order, and
        // repeats across contributors are kept.
        val answer = ArrayList<f_2>()

        for (i in inner.indices) {
            answer.addAll(inner[i].getFunctionNames(thisDescriptor))
        }

        return answer
    }

    override fun getVariableNames(thisDescriptor: d_2): List<f_2> {
        val answer = ArrayList<f_2>()

        for (i in inner.indices) {
            answer.addAll(inner[i].getVariableNames(thisDescriptor))
        }

        return answer
    }
}
