/*
 * Base view for check boxes: it keeps the checked flag, redraws on every change and hands drawing
 * to the subclass's onChecked or onUnChecked. A click flips the flag and reports the new value to
 * the optional listener. The padded content rectangle is recomputed on each size change for
 * subclasses to draw in.
 */
package fx.common.widget.checkbox.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import fx.common.R

abstract class AbsCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), ICheckBox {
    override var isChecked=false
        set(value) { field=value
                        invalidate()
        }

    init{
        if(attrs!=null){
            val array=context.obtainStyledAttributes(attrs, R.styleable.AbsCheckBox)
            // The android:checked XML attribute sets the starting state, which is false if the
            // attribute is absent.
            isChecked=array.getBoolean(R.styleable.AbsCheckBox_android_checked,isChecked)
            array.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        if(isChecked){
            onChecked(canvas!!)
        }else{
            onUnChecked(canvas!!)
        }
    }

    /**
     * 点击后,调用onClickListener的监听方法
     */
    override fun performClick(): Boolean {
       isChecked = !isChecked
        invalidate()
        // The listener receives the state after the toggle.
        onCheckListener?.onCheck(isChecked)
        return super.performClick()
    }

    //需要绘制的矩形
    protected val mRectF=RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRectF.left=paddingLeft.toFloat()
        mRectF.top=paddingTop.toFloat()
        mRectF.right=(measuredWidth-paddingRight).toFloat()
        mRectF.bottom=(measuredHeight-paddingBottom).toFloat()
    }

    private var onCheckListener:OnCheckListener?=null

    fun setOnCheckListener(onCheckListener: OnCheckListener){
        // Registering a listener makes the view clickable, so performClick runs on taps.
        if(!isClickable){
            isClickable=true
            isLongClickable=true
        }
        this.onCheckListener=onCheckListener
    }
}
