/*
 * Draws a horizontal bar split into up to four colored segments, each as wide as its share of the
 * summed weights. The bar has half-circle caps colored like its first and last nonzero segments.
 * Colors and weights start from the view's XML styled attributes. setWeight replaces the weights,
 * switches to four fixed resource colors and redraws. onDraw first finds the first and last
 * nonzero weights, then draws both caps and the segment rectangles between them. The code-only
 * constructor always throws, so the view is built only from layout inflation.
 */
package com.welrevel.znzi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welrevel.znzi.R;

public class MulColorLinerView extends View {

    /**
     * A weight of 0 hides that segment entirely; the segment with the same index in mColors
     * supplies its color.
     */
    private float mWeight1; // 权重值
    private float mWeight2;
    private float mWeight3;
    private float mWeight4;

    private int[] mColors;
    private float[] mWeights;

    private int mColor1; // 颜色值
    private int mColor2;
    private int mColor3;
    private int mColor4;

    private int mWidth;
    private int mHeight;
    private Paint mPaint;

    /**
     * 当前条为首位
     */
    private int startPostion = -1;
    /**
     * 从左往右 当前位置
     */
    private int endPostion = -1;


    public MulColorLinerView(Context context) throws Exception {
        super(context);
        throw new Exception("当前view不支持代码生成");
    }

    public MulColorLinerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MulColorLinerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MulColorLinerView);
        //初始化权重值（样式属性下标 4~7）
        mWeight1 = typedArray.getFloat(4, 1);
        mWeight2 = typedArray.getFloat(5, 1);
        mWeight3 = typedArray.getFloat(6, 1);
        mWeight4 = typedArray.getFloat(7, 1);
        //初始化颜色值（样式属性下标 0~3）
        mColor1 = typedArray.getColor(0, Color.BLACK);
        mColor2 = typedArray.getColor(1, Color.BLACK);
        mColor3 = typedArray.getColor(2, Color.BLACK);
        mColor4 = typedArray.getColor(3, Color.BLACK);
        typedArray.recycle();

        //颜色、权重数组
        mColors = new int[]{mColor1, mColor2, mColor3, mColor4};
        mWeights = new float[]{mWeight1, mWeight2, mWeight3, mWeight4};

        //画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(5);
    }


    /**
     * 设置每块颜色值的权重
     *
     * @param w1
     * @param w2
     * @param w3
     * @param w4
     */
    public void setWeight(float w1, float w2, float w3, float w4) {
        mWeight1 = w1;
        mWeight2 = w2;
        mWeight3 = w3;
        mWeight4 = w4;
        // Any colors given through XML attributes are replaced here by four fixed resource colors.
        mColors = new int[]{
                getResources().getColor(R.color.COLOR_74c2f8),
                getResources().getColor(R.color.COLOR_2994de),
                getResources().getColor(R.color.COLOR_0e3faf),
                getResources().getColor(R.color.COLOR_131463)
        };
        mWeights = new float[]{mWeight1, mWeight2, mWeight3, mWeight4};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //减去paddding
        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();
        int p = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        // Drawing area inside the padding; mHeight also serves as the cap diameter.
        mWidth = getWidth() - paddingLeft - p;
        mHeight = getHeight() - paddingBottom - paddingTop;
        //公共
        boolean isZero=true;
        startPostion = -1;
        endPostion = -1;
        // Example: weights [0,2,0,3] give startPostion 1 and endPostion 3; [0,5,0,0] give
        // startPostion 1 and endPostion -1.
        for (int i=0;i<mWeights.length;i++){
            if(mWeights[i]!=0){
                if(startPostion==-1)startPostion=i;
                if(i!=startPostion)endPostion=i;
                isZero=false;
            }
        }
        //如果都为空，则为初始状态
        if(isZero){
            return;
        }
        float nextLeft = paddingLeft;
        RectF rectF;
        // A square of side mHeight at the left edge; the arc from 90 degrees sweeping 180 fills
        // the left half-disk, closed by its vertical chord.
        rectF = new RectF(paddingLeft,paddingTop,paddingLeft+mHeight,paddingTop+mHeight);
        mPaint.setColor(mColors[startPostion]);
        canvas.drawArc(rectF,90,180,false,mPaint);
        if (endPostion == -1){
            mPaint.setColor(mColors[startPostion]);
        }else{
            mPaint.setColor(mColors[endPostion]);
        }
        // Matching square at the right edge; the arc from -90 degrees sweeping 180 fills the right
        // half-disk.
        rectF = new RectF(paddingLeft+mWidth-mHeight,paddingTop,paddingLeft+mWidth,paddingTop+mHeight);
        canvas.drawArc(rectF,-90,180,false,mPaint);
        //总权重值
        float sum = 0;
        for (int i = 0; i < mWeights.length; i++) {
            sum += mWeights[i];
        }
        for (int i = 0; i < mWeights.length; i++) {
            if(mWeights[i]==0)continue;
            // 填充颜色
            mPaint.setColor(mColors[i]);
            // 宽度
            float width = mWidth * mWeights[i] / sum;
            if(i == startPostion) {
                nextLeft += mHeight/2;
                width -= mHeight/2;
                // With one nonzero segment both cap radii come off the same rectangle.
                if(endPostion == -1) {
                    width -= mHeight/2;
                }
            }
            if(endPostion == i){
                width -= mHeight/2;
            }
            // 绘制矩形
            RectF rect = new RectF(nextLeft,paddingTop,nextLeft+ width,paddingTop+ mHeight);
            nextLeft += width;
            canvas.drawRect(rect,mPaint);
        }
    }
}
