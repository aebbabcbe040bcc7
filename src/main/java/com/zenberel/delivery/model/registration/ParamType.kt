/*
 * Names the kind of value a registration parameter carries; FileField accepts only FILE and throws
 * for any other type.
 */
package com.zenberel.delivery.model.registration

enum class ParamType {
    TEXT,
    IMAGE,
    FILE,
    BOOLEAN,
}
