/*
 * Declares a source of extra member descriptors for a class. Callers pass the class descriptor and
 * a collection to fill with all contributions, or with functions or properties of a given name.
 * They can also ask for the available function and variable names. EMPTY wraps no contributors, so
 * none of its methods add anything.
 */
package xl

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface DescriptorContributor {
    companion object {
        val EMPTY = CompositeDescriptorContributor(emptyList())
    }

    fun getContributedDescriptors(
        thisDescriptor: ClassDescriptor,
        result: MutableList<DeclarationDescriptor>
    )

    fun getContributedFunctions(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<SimpleFunctionDescriptor>
    )

    fun getContributedVariables(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: MutableCollection<PropertyDescriptor>
    )

    fun getFunctionNames(thisDescriptor: ClassDescriptor): List<Name>

    fun getVariableNames(thisDescriptor: ClassDescriptor): List<Name>
}
