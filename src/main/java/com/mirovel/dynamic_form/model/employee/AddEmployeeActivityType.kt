/*
 * Defines exactly two constants, ADD and MODIFY, for telling the two modes apart.
 */
package com.mirovel.dynamic_form.model.employee

enum class AddEmployeeActivityType {
    ADD,
    MODIFY
}
