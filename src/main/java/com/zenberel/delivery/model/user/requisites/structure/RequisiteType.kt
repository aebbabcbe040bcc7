package com.zenberel.delivery.model.user.requisites.structure

/** Kind of editor a requisite is filled in with. */
enum class RequisiteType {
    TEXT,
    PHOTO,
    FILE,
    DATE,
    CHECKBOX,
    OPTIONS_LIST
}
