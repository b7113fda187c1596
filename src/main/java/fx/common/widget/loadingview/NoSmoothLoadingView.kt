/*
 * Turns the loading view in fixed steps rather than smoothly. It rotates the whole view by
 * mRotateArc degrees on each tick of a delayed task that reposts itself.
 */
package fx.common.widget.loadingview

import android.content.Context
import android.util.AttributeSet

import fx.common.R

class NoSmoothLoadingView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsLoadingView(context, attrs, defStyleAttr) {

    private var mRotateArc = 30

    private var mCurrentRotation=0F

    private var mRefreshTime=1000

    private var mAnimtorIsRunning=false

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                    attrs, R.styleable.NoSmoothLoadingView)
            mRotateArc = array.getInteger(R.styleable.NoSmoothLoadingView_rotate_arc, mRotateArc)
            array.recycle()

            // Using one tick per step keeps a full turn at the configured duration: 1500 ms and 30
            // degrees give 125 ms, which is 12 ticks per turn. Without XML attributes the delay
            // stays at 1000 ms.
            mRefreshTime=durationOfMillions*mRotateArc/360
            logUtil.printDebug("动画刷新时间:$mRefreshTime"+"毫秒")
        }
    }

    private var isResume=false

    override fun start() {
        // The flag lets realStart keep reposting. The running check skips realStart while a chain
        // of ticks is already pending, so repeated starts do not stack.
        isResume=true
        //如果当前动画没有执行,那就执行
        if(!mAnimtorIsRunning) {
            logUtil.printDebug("动画开了")
            realStart()
        }
    }

    override fun stop() {
        // This only clears the flag. The pending tick then ends the chain and resets
        // mAnimtorIsRunning.
        isResume=false
    }

    private fun realStart(){
        if(isResume) {
            mAnimtorIsRunning=true
            postDelayed(object : Runnable {
                override fun run() {
                    mCurrentRotation+=mRotateArc
                    //当角度大于360度,角度恢复角度为0
                    if(mCurrentRotation>=360){
                        mCurrentRotation=0F
                    }
                    rotation=mCurrentRotation

                    invalidate()

                    realStart()
                }
            }, mRefreshTime.toLong())
        }else{
            mAnimtorIsRunning=false
            logUtil.printDebug("动画关了")
        }
    }
}
