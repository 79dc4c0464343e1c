/*
 * Holds one entry of an audit flow as plain strings plus an integer state and its text form; every
 * property has a default.
 */
package com.mirovel.enterprise.dataclass

data class CheckFlowData(
        val stage_string: String = "",
        val time_string: String = "",
        val submit_user_name: String = "",
        val audit_user_name: String = "",
        val audit_result: String = "",
        val audit_state: Int = 0,
        val audit_state_string: String = ""
)
