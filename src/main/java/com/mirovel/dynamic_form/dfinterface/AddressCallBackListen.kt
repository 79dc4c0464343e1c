/*
 * Single-method callback that delivers an area id string to its listener.
 */
package com.mirovel.dynamic_form.dfinterface

interface AddressCallBackListen {
    fun callBack(areaId:String)
}
