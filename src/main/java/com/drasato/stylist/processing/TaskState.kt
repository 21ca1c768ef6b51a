/*
 * Task record holding an ID, a status string and a wait_time number.
 */
package com.drasato.stylist.processing

data class TaskState (
    val id: String,
    val status: String,
    val wait_time: Long
)
