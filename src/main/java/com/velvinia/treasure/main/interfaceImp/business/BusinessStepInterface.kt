/*
 * Contract for moving one step forward or back.
 */
package com.velvinia.treasure.main.interfaceImp.business

interface BusinessStepInterface {

    fun goNext()

    fun goLast()

}
