/*
 * Rounded progress bar that grows from the left to the ratio of the current value to the total.
 * setProcessValue posts its work to the view's message queue, stores the values, builds a gradient
 * shader and restarts a linear animation from 0 to animatorLength. Each animation frame stores its
 * value and invalidates. onDraw paints the background, then scales the bar width and the reported
 * value by the animation fraction. It reports that value to the listener on every draw. A click
 * reports the unscaled current and total values through the same listener, after a repeat-click
 * filter.
 */
package com.welrevel.znzi.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welrevel.znzi.utils.AntiDoubleUtils;

/**
 * 计划进度条
 */
public class PlanProcessView extends View {


    /*调试工具*/
    private boolean isDebug = false;
    private static final String TAG = "PlanProcessView";
    /*进度条的半径*/
    private float radius = 10;
    /*进度条颜色、背景色*/
    private int processColor = Color.parseColor("#0781d1");
    private int bgColor = Color.parseColor("#EFF0F1");
    private Paint bgPaint;
    private Paint processPaint;
    private float viewWidth;
    private float viewHeight;
    /**
     * Optional; both callbacks are skipped while it is null.
     */
    private OnProcessListener listener = null;
    //总进度值
    private float allProcessValue = 0;
    //当前进度值
    private float curProcessValue = 0;
    //当前进度对应的进度条宽度
    private float relayProcessValue = 0;
    //进度动画
    private ObjectAnimator animator;
    //动画进度
    private float animatorCurProcessValue;
    //动画进度的最大值
    private float animatorLength = 100;
    /**
     * Once built by setGradientShader it takes precedence over processColor for every later draw.
     */
    private Shader curProcessShader;
    private int duration;

    public PlanProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PlanProcessView(Context context) {
        this(context, null);
    }

    public PlanProcessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(bgColor);

        processPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        processPaint.setStyle(Paint.Style.FILL);

        //初始化动画
        animator = new ObjectAnimator();
        animator.setPropertyName("PlanProcessView");
        animator.setTarget(this);//设置目标对象
        animator.setInterpolator(new LinearInterpolator());//设置动画类型为匀速(线性)
        // Every frame stores the animated value and triggers onDraw, which is where the bar width
        // actually changes.
        animator.addUpdateListener(animator -> {
            animatorCurProcessValue = (float) animator.getAnimatedValue();
            if (isDebug) Log.d(TAG, "动画进度: " + animatorCurProcessValue);
            invalidate();
        });

        //点击时回调当前进度
        setOnClickListener(view -> {
            // Clicks the filter reports as invalid are dropped before the listener sees them.
            if( AntiDoubleUtils.isInvalidClick(view)){
                return;
            }
            if (listener != null) {
                listener.OnShowToastProcessValue((int) curProcessValue, (int) allProcessValue);
            }
        });

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient in setGradientShader spans whatever width and height are stored here when
        // it is built.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProcess(canvas);
    }

    /**
     * 绘制进度条背景
     */
    private void drawBackground(Canvas canvas) {
        // The background always covers the full view as a rounded rectangle.
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), radius, radius, bgPaint);
    }

    /**
     * 绘制进度条
     */
    private void drawProcess(Canvas canvas) {

        // 如果有渐变色，则优先设置渐变色
        if (curProcessShader != null) {
            processPaint.setShader(curProcessShader);
        } else {
            processPaint.setColor(processColor);
        }
        //获取实际当天进度原宽度
        relayProcessValue = calculateProgressRatio(allProcessValue, curProcessValue, viewWidth);
        //获取当前动画对应的宽度
        float curAnimatorProcessValue = calculateProgressRatio(animatorLength, animatorCurProcessValue, relayProcessValue);
        //获取当前动画对应的进度值
        float curProcessValue = calculateProgressRatio(animatorLength, animatorCurProcessValue, this.curProcessValue);
        //将动画进度传到UI
        if (listener != null) {
            // Called on every draw, including when the current value is 0, so the listener sees
            // frequent repeated values.
            listener.onCurProcessValue((int) curProcessValue, (int) allProcessValue);
        }

        // With zero progress no bar is drawn and any running animation is stopped.
        if (0 == this.curProcessValue) {
            cancelAnimator();
            return;
        }

        canvas.drawRoundRect(new RectF(0, 0, curAnimatorProcessValue, viewHeight), radius, radius, processPaint);
    }

    public void setOnProcessListener(OnProcessListener listener) {
        this.listener = listener;
    }

    /**
     * 设置进度
     */
    public void setProcessValue(float curProcess, float allProcess) {
        // Uses a 1000 ms animation by default.
        setProcessValue(curProcess, allProcess, 1000);
    }

    /**
     * 设置进度 and 动画
     */
    public void setProcessValue(float curProcess, float allProcess, int duration) {
        post(() -> {
            // A current value above the total is ignored, leaving the previous values and
            // animation untouched.
            if (curProcess > allProcess) return;

            this.curProcessValue = curProcess;
            this.allProcessValue = allProcess;
            this.duration = duration;

            //如果有渐变需求，则设置渐变色
            setGradientShader();

            //开始执行动画
            startAnimator();
        });
    }

    private void setGradientShader() {
        curProcessShader = new LinearGradient(
                0, 0,
                viewWidth, viewHeight,
                Color.parseColor("#029bff"), Color.parseColor("#11b7ea"),
                Shader.TileMode.CLAMP);
    }

    /**
     * 调试
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    private void startAnimator() {
        cancelAnimator();
        // Each call restarts from 0, so the bar regrows from the left edge even when the value
        // only changes slightly.
        this.animator.setFloatValues(0, animatorLength);
        this.animator.setDuration(duration);
        this.animator.start();
    }

    private void cancelAnimator() {
        if (this.animator.isRunning()) animator.cancel();
    }

    private float calculateProgressRatio(float allValue, float curValue, float viewValue) {
        // Equivalent to viewValue * curValue / allValue. A curValue of 0 with a positive allValue
        // yields infinity and then a result of 0. allValue and curValue both 0 yield NaN.
        float processValue = allValue / curValue;
        float realityProcessValue = viewValue / processValue;
        if (isDebug) Log.d(TAG, "真实进度: " + realityProcessValue);
        return realityProcessValue;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation once the view leaves the window, so it no longer invalidates a
        // detached view.
        cancelAnimator();
    }

    /**
     * Both callbacks receive values truncated to int.
     */
    public interface OnProcessListener {

        /**
         * 动画时，获取当前进度，提供回显
         */
        void onCurProcessValue(int curProcessValue, int allProcessValue);

        /**
         * 点击时，显示Toast提示框
         */
        void OnShowToastProcessValue(int curProcessValue, int allProcessValue);

    }
}
