package fy.library.views.swipelayout

/**
 * Where a SwipeLayout child sits; the XML attribute "align" gives the ordinal.
 */
enum class Align {
    Left, Top, Right, Bottom, Center
}

/** Status of an edge view: shown or hidden. */
const val Show = 0
const val Hide = 1
