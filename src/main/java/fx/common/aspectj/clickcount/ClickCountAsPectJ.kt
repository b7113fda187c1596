package fx.common.aspectj.clickcount

import fx.common.aspectj.clickcount.annotation.ClickCount
import fx.common.utils.LogUtil

import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.reflect.MethodSignature

/**
 * @describe 使用ClickCount 在连击达到 count 次时执行 点击事件是否过快由single click 处理
 * single click 只要处于屏蔽时间点击就会被拦截,但是ClickCount只有在达到点击次数时才算成功
 * 一次事件距离指需要在一定范围内的事件才算成功
 */
@Aspect
class ClickCountAsPectJ {
    //上一次点击的时间记录
    private  var mLastClickTime :Long = 0
    //点击总数..
    private  var mClickCount = 0

    /**
     * These flags are global and mutable; changes affect every advised click immediately.
     */
    companion object {

        const  val CLICK_COUNT_METHOD = "execution(@fx.common.aspectj.clickcount.annotation.ClickCount * *(..))"

        const  val CLICK_METHOD =  "execution(* android.view.View.OnClickListener.onClick(..))"

        const  val SINGLE_CLICK_METHOD = "execution(@fx.common.aspectj.clickcount.annotation.SingleClick * *(..))"


        //是否开启点击屏蔽功能....
        var SINGLE_CLICK_IS_OPEN = false

        //默认单击事件间隔
        var SINGLE_CLICK_DISTANCE = 1000

        //连击事件的时间间隔..
        var ONE_EVENT_DISTANCE = 1000

        val logUtil: LogUtil = LogUtil.getInstance(LogUtil.Level.Error,"ClickCountAsPectJ")
    }

    /**
     * ClickCount 注解方法的拦截, 连击次数达到注解值时才执行.
     * @param proceedingJoinPoint ProceedingJoinPoint..
     */
    @Around(CLICK_COUNT_METHOD)
    fun dealingClickCount(proceedingJoinPoint: ProceedingJoinPoint) {
        val signature = proceedingJoinPoint.signature as MethodSignature
        val method = signature.method
        val isAnnotation = method.isAnnotationPresent(ClickCount::class.java)
        if (isAnnotation) {
            //获取 count 点击的次数...
            val clickCount = method.getAnnotation(ClickCount::class.java).value
            //当前点击的时间..
            val temp = System.currentTimeMillis()
            // The window is measured from the first click of a run, because mLastClickTime is not
            // refreshed on increment. With count 3 and 1000 ms, clicks at 0, 400 and 900 run the
            // method at 900; clicks at 0, 600 and 1200 restart at 1 on the third.
            if (temp - mLastClickTime > ONE_EVENT_DISTANCE) {
                //超出间隔,从本次点击开始重新累计...
                mLastClickTime = temp
                mClickCount = 1
            } else {
                mClickCount++
            }
            // Equality, not >=, so extra clicks after the target keep counting past it. Resetting
            // the time here makes them continue the same run, and the method runs again only after
            // a gap longer than ONE_EVENT_DISTANCE restarts the count.
            if (mClickCount == clickCount) {
                proceedingJoinPoint.proceed()
                mLastClickTime = temp
            }
        } else {
            proceedingJoinPoint.proceed()
        }
    }

    /**
     * 点击事件拦截...
     * @param proceedingJoinPoint ProceedingJoinPoint..
     */
    @Around(CLICK_METHOD)
    fun dealingClick(proceedingJoinPoint:ProceedingJoinPoint){
        // When off, every onClick runs and the shared timestamp is left untouched.
        if (!SINGLE_CLICK_IS_OPEN) {
            proceedingJoinPoint.proceed()
        } else {
            val temp = System.currentTimeMillis()
            // A blocked click does not move the timestamp. With 1000 ms, a click at 0 passes, one
            // at 999 is dropped and one at 1000 passes. The timestamp moves after proceeding, so a
            // single-click advice on the same onClick still lets it through.
            if (temp - mLastClickTime >=SINGLE_CLICK_DISTANCE) {
                proceedingJoinPoint.proceed()
                mLastClickTime = temp
            } else {
                logUtil.printDebug("屏蔽点击")
            }
        }
    }

    /**
     * 单击事件拦截.
     * @param proceedingJoinPoint ProceedingJoinPoint..
     */
    @Around(SINGLE_CLICK_METHOD)
    fun dealingSingleClick(proceedingJoinPoint: ProceedingJoinPoint) {
        val temp = System.currentTimeMillis()
        // This throttle applies whether or not SINGLE_CLICK_IS_OPEN is set, and it shares
        // mLastClickTime with the other two advices.
        if ((temp - mLastClickTime) >= SINGLE_CLICK_DISTANCE) {
            mLastClickTime = temp
            proceedingJoinPoint.proceed()
        } else {
            logUtil.printDebug("屏蔽点击")
        }
    }
}
