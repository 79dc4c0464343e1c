/*
 * Pairs an area's identifier with its display name, both as strings.
 */
package com.mirovel.dynamic_form.model.inspect

data class AddressData(val areaId:String,val areaName:String)
