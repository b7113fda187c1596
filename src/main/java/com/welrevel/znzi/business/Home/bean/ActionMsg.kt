/*
 * Declares an empty class with no members, so it carries no data.
 */
package com.welrevel.znzi.business.Home.bean

class ActionMsg
