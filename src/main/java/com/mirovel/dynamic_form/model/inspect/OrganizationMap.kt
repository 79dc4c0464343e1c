/*
 * Pairs an organization name with its ID; equality compares references, not fields.
 */
package com.mirovel.dynamic_form.model.inspect

class OrganizationMap(
    val organName: String,
    val organId: String
) {
}
