/*
 * Pairs an organization id with its name, both empty strings by default.
 */
package com.mirovel.dynamic_form.model

data class OrganizationData(val id: String = "", val name: String = "")
