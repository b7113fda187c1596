/*
 * Holds the argument key and grid column count used by the bus number dialog.
 */
@file:JvmName("BusNumberInputDialogKt")

package com.welrevel.znzi.business.bussafe.dialog

const val BUS_NUMBER_TAG = "busNumber"
const val BUS_NUMBER_SPAN_COUNT = 3
