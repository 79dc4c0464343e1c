/*
 * Holds a process-wide list of registered activities so that finishAll can finish each one that is
 * not already finishing.
 */
package com.mirovel.dynamic_form.utils

import android.app.Activity

object UtilActivity {
    private val mutableActivityList2 = ArrayList<Activity>()
    val activityList2: List<Activity>
        get() = mutableActivityList2

    fun addActivity(activity: Activity) {
        mutableActivityList2.add(activity)

    }

    fun removeActivity(activity: Activity) {
        mutableActivityList2.remove(activity)
    }

    /**
     * finish() does not take entries out of the list; only removeActivity does.
     */
    fun finishAll() {
        for (activity in mutableActivityList2) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
