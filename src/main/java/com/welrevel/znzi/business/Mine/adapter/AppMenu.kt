/*
 * One menu entry: key, display name and a mutable badge flag that is off by default.
 */
package com.welrevel.znzi.business.Mine.adapter

class AppMenu(val key: String, val name: String, var isShowBadge: Boolean = false)
