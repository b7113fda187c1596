/*
 * Direction for ChangeDateHelp.changeDate: PRE steps back, NEXT steps forward.
 */
package com.welrevel.znzi.utils.ktx

enum class ChangeType {
    PRE, NEXT
}
