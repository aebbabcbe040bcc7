/*
 * Merges several DescriptorContributors into one by forwarding each call to every inner
 * contributor in list order. The contribution methods share the caller's result collection, so
 * each contributor appends after the ones before it. The name queries concatenate each
 * contributor's list into a new ArrayList without removing duplicates. With an empty list it adds
 * nothing and returns empty name lists.
 */
package xl

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositeDescriptorContributor(private val inner: List<DescriptorContributor>) :
    DescriptorContributor {
    override fun getContributedDescriptors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<DeclarationDescriptor>
    ) {
        // List order decides the order of entries appended to result.
        for (i in inner.indices) {
            inner[i].getContributedDescriptors(thisDescriptor, result)
        }
    }

    override fun getContributedFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    ) {
        for (i in inner.indices) {
            inner[i].getContributedFunctions(thisDescriptor, name, result)
        }
    }

    override fun getContributedVariables(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<PropertyDescriptor>
    ) {
        for (i in inner.indices) {
            inner[i].getContributedVariables(thisDescriptor, name, result)
        }
    }

    override fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name> {
        // A new list on each call; for example, contributors returning [a, b] and [b] give [a, b,
        // b].
        val answer = ArrayList<Name>()

        for (i in inner.indices) {
            answer.addAll(inner[i].getFunctionNames(thisDescriptor))
        }

        return answer
    }

    override fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name> {
        val answer = ArrayList<Name>()

        for (i in inner.indices) {
            answer.addAll(inner[i].getVariableNames(thisDescriptor))
        }

        return answer
    }
}
