package com.welrevel.znzi.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tsy.sdk.myutil.DeviceUtils;
import com.tsy.sdk.myutil.StringUtils;
import com.welrevel.znzi.R;

/**
 * Draws a score gauge: a grey track arc, a coloured progress arc with a glow, a thin translucent
 * inner arc, the score with a unit sign, and one or two caption lines below. The constructor
 * starts a background thread that grows the progress sweep by one degree every 5 ms and updates
 * the score text, asking for a redraw through postInvalidate. onDraw reads those two fields on the
 * UI thread. The only constructor takes extra arguments, so the view is created in code rather
 * than inflated from XML.
 */
public class Yuan extends View {

    /**
     * Percentage to show; each point maps to 2.24 degrees of the 224-degree track.
     */
    private float percentum = 0;// 百分比
    private int StrokeWidth = 15;
    private float prassTime = 0;
    /**
     * Sweep currently drawn, in degrees, advanced by the animation thread.
     */
    private float unitJinDu = 0;
    private float prassJinDu = 0;
    private String strut;
    private int color;
    private Paint paint;
    private RectF oval2;
    private int score = 0;
    private int scoreStep = 0;
    private String scoreStr = "";
    private String bottonDes = "";
    private Context mContext;
    private Context mActivity;

    public Yuan(Context context, AttributeSet attrs, float percentum, float prassTime, String strut, int color, String bottonDes) {
        super(context, attrs);
        mActivity = context;
        this.paint = new Paint();
        this.color = color;
        mContext = context;
        this.percentum = percentum;
        this.prassTime = prassTime;
        this.strut = strut;
        this.bottonDes = bottonDes;

        // 进度弧总角度为 224 度
        prassJinDu = percentum * 2.24f;
        // The target sweep is percentum times 2.24, e.g. 50 gives 112 degrees, and the animation
        // starts from zero.
        unitJinDu = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (!this.isInterrupted()) {
                    // The thread stops once the sweep reaches the target, e.g. a target of 112
                    // takes 112 steps, about 0.56 s plus scheduling.
                    if (unitJinDu >= prassJinDu) {
                        return;
                    }
                    // The text comes from the sweep before this step's increment. At sweep 111 it
                    // is ceil(49.55) = 50, the last value shown for a target of 112.
                    scoreStr = (int) java.lang.Math.ceil(unitJinDu * 100 / 224f) + "";
                    // postInvalidate is used because this runs off the UI thread, where invalidate
                    // may not be called.
                    postInvalidate();
                    unitJinDu += 1;
                    try {
                        sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //第一层灰色背景
        RectF r = new RectF(mActivity.getResources().getDimension(R.dimen.size12), mActivity.getResources().getDimension(R.dimen.size12), mActivity.getResources().getDimension(R.dimen.size137), mActivity.getResources().getDimension(R.dimen.size137));
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(mActivity.getResources().getColor(R.color.COLOR_ECECEC));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size5));
        // Android measures angles clockwise from three o'clock, so starting at 158° with a 224°
        // sweep ends at 382°, i.e. 22°. The arc is symmetric about the top, with its gap at the
        // bottom.
        canvas.drawArc(r, 158f, 224f, false, this.paint);
        //第二层当前完成度进度条
        RectF oval = new RectF(mActivity.getResources().getDimension(R.dimen.size12), mActivity.getResources().getDimension(R.dimen.size12), mActivity.getResources().getDimension(R.dimen.size137), mActivity.getResources().getDimension(R.dimen.size137));
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        // SOLID blur draws the stroke unchanged and adds a 20-pixel glow outside it.
        this.paint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID));//光圈效果
        this.paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size5));
        canvas.drawArc(oval, 158f, unitJinDu, false, this.paint);
        //第三层 内侧半透明细圈
        RectF nnn = new RectF(mActivity.getResources().getDimension(R.dimen.size20), mActivity.getResources().getDimension(R.dimen.size20), mActivity.getResources().getDimension(R.dimen.size129), mActivity.getResources().getDimension(R.dimen.size129));
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
        // Alpha 125 of 255 makes this arc about half opaque.
        this.paint.setAlpha(125);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DeviceUtils.dip2px(mActivity, 1));
        // Starting at 155° with a 230° sweep makes this arc reach 3° past the track at each end.
        canvas.drawArc(nnn, 155f, 230f, false, this.paint);
//第四层 文字
        paint = new Paint();
        paint.setColor(color);
        paint.setTextScaleX(1.f);
        paint.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size3));
        paint.setTextSize(mActivity.getResources().getDimension(R.dimen.size38));
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rectMain = new Rect();
        paint.getTextBounds(scoreStr, 0, scoreStr.length(), rectMain);
        Paint paint1 = new Paint();
        paint1.setColor(color);
        paint1.setTextScaleX(1.f);
        paint1.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size3));
        paint1.setTextSize(mActivity.getResources().getDimension(R.dimen.text14));
        paint1.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint1.getTextBounds("分", 0, "分".length(), rect);
        // The score is shifted left by half the unit's width so score and unit sit as one block
        // around the centre. The baseline at centre plus half the text height centres it
        // vertically. E.g. for width 200, score 60 wide and unit 20 wide, the score spans 60 to
        // 120 and the unit starts at 130.
        canvas.drawText(scoreStr, getMeasuredWidth() / 2 - rectMain.width() / 2 - rect.width() / 2, getMeasuredHeight() / 2 + rectMain.height() / 2, paint);
        //单位
        canvas.drawText("分", getMeasuredWidth() / 2 + rectMain.width() / 2, getMeasuredHeight() / 2 + rectMain.height() / 2, paint1);
        Paint paint3 = new Paint();
        paint3.setColor(color);
        paint3.setTextScaleX(1.f);
        paint3.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size3));
        paint3.setTextSize(mActivity.getResources().getDimension(R.dimen.text14));
        paint3.setTextAlign(Paint.Align.LEFT);
        Rect rect1 = new Rect();
        paint3.getTextBounds(strut, 0, strut.length(), rect1);
        if (!StringUtils.isEmpty(this.bottonDes)) {
            // With a second caption, the first is raised 4/3 of its own height above the bottom
            // and the second sits 2 pixels above the bottom.
            canvas.drawText(strut, getMeasuredWidth() / 2 - rect1.width() / 2, getMeasuredHeight() - rect1.height() * 4 / 3, paint3);
            // paint4 gets no colour, so this caption uses the Paint default, black.
            Paint paint4 = new Paint();
            paint4.setTextScaleX(1.f);
            paint4.setStrokeWidth(mActivity.getResources().getDimension(R.dimen.size3));
            paint4.setTextSize(mActivity.getResources().getDimension(R.dimen.text10));
            paint4.setTextAlign(Paint.Align.LEFT);
            Rect rect4 = new Rect();
            paint4.getTextBounds(this.bottonDes, 0, this.bottonDes.length(), rect4);
            canvas.drawText(this.bottonDes, getMeasuredWidth() / 2 - rect4.width() / 2, getMeasuredHeight() - 2, paint4);
        } else {
            canvas.drawText(strut, getMeasuredWidth() / 2 - rect1.width() / 2, getMeasuredHeight() - rect1.height() / 2, paint3);
        }
    }


}
