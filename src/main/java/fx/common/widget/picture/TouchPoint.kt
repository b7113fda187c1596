package fx.common.widget.picture

/**
 * One finger tracked by PictureView: its pointer id (-1 when the slot is free) and last position.
 */
class TouchPoint(var mPointId: Int = -1, var mLastX: Float = 0f, var mLastY: Float = 0f)
