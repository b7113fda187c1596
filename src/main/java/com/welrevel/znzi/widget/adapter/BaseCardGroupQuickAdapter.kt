package com.welrevel.znzi.widget.adapter

/**
 * 用来判断是否是跟多item的列表
 */
const val CARD_TYPE_HEADER = 201
/**
 * These mark an item's place within its card group.
 */
const val CARD_TYPE_BODY = 202
const val CARD_TYPE_FOOTER = 203
const val CARD_TYPE_HEADER_AND_FOOTER = 204
