package xl

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

class JavaClassResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // A source class with a qualified name is answered only from the cache. A null from the
        // cache is returned as is and does not fall through.
        if (fqName != null && javaClass.lightClassOriginKind == LightClassOriginKind.SOURCE) {
            return javaResolverCache.getClassResolvedFromSource(fqName)
        }

        // A class with an outer class is found by resolving the outer class recursively and then
        // looking up this class's name. The result is null if the outer class fails or the found
        // item is not a ClassDescriptor.
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            val outerClassScope = resolveClass(outerClass)?.unsubstitutedInnerClassesScope

            return outerClassScope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)
                as? ClassDescriptor
        }

        // With no outer class and no qualified name, there is nothing left to resolve.
        if (fqName == null) return null

        // Only the first fragment of the parent package is asked. If that package has no fragment,
        // the result is null.
        return (packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull() as LazyJavaPackageFragment?)
            ?.`findClassifierByJavaClass$descriptors_jvm`(javaClass)
    }
}
