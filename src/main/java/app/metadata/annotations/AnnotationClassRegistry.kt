/*
 * Holds the JVM annotation class ids that get special treatment when Kotlin binary classes are
 * read, and detects whether a class carries the repeatable-container meta-annotation.
 * hasRepeatableAnnotation runs a one-shot visitor over the class annotations and then reads a
 * BooleanRef flag that the visitor sets as a side effect.
 */
package app.metadata.annotations

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

/**
 * Registry of annotation class ids that have a special meaning.
 */
object AnnotationClassRegistry {
    /**
     * Built once from fully qualified names by wrapping each one as a top-level ClassId, and
     * stored as a Set for membership checks.
     */
    private val annotationClassIds: Set<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).map(ClassId::topLevel).toSet()

    private val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Retrieve all annotations [ClassId]s that have a special meaning
     */
    fun getAnnotationClassIds(): Set<ClassId> = annotationClassIds

    /**
     * Retrieve [ClassId] to detect a repeatable annotation
     */
    fun getRepeatableAnnotationId(): ClassId = repeatableAnnotationId

    /**
     * Checks whether the given class is annotated with `JvmAbi.REPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION`.
     */
    fun hasRepeatableAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        // Mutable holder shared with the visitor, since the visitor reports only through side
        // effects and returns nothing useful.
        val repeatableAnnotationFound = Ref.BooleanRef()
        // The flag is read only after loadClassAnnotations returns, once the class annotations
        // have been offered to the visitor.
        klass.loadClassAnnotations(RepeatableAnnotationVisitor(repeatableAnnotationFound), null)
        return repeatableAnnotationFound.element
    }

    /**
     * Sets [repeatableAnnotationFound] once `JvmAbi.REPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION` is visited.
     */
    private class RepeatableAnnotationVisitor(private val repeatableAnnotationFound: Ref.BooleanRef) :
        KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                repeatableAnnotationFound.element = true
            }
            // Returning null skips each annotation's arguments, because only its class id matters
            // here.
            return null
        }

        /**
         * There is nothing to finish here, since the flag is already set inside visitAnnotation.
         */
        override fun visitEnd() {}
    }
}
