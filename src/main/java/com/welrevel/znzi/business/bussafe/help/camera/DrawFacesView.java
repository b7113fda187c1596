/*
 * Overlay view that draws faces found by the camera. updateFaces stores a transform matrix and a
 * face array and asks for a redraw. onDraw then strokes each face's rectangle in green, plus
 * points for the eyes and mouth, under that matrix. removeRect sets a one-shot flag so the next
 * draw clears the canvas.
 */
package com.welrevel.znzi.business.bussafe.help.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class DrawFacesView extends View {
	private Paint paint;
	private Camera.Face[] faces;
	private Matrix matrix;
	private boolean isClear;

	public DrawFacesView(Context context) {
		this(context,null);
	}

	public DrawFacesView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public DrawFacesView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(12);
		// Starting with an empty array means a draw before any updateFaces call shows nothing.
		faces = new Camera.Face[] {};
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.setMatrix(matrix);
		for(Camera.Face face : faces) {
			// A null entry ends the loop, so any faces after it in the array are never drawn.
			if(face == null) {
				break;
			}
			//画方框
			canvas.drawRect(face.rect, paint);
			//画右眼
			if(face.rightEye!=null) {
				// Only the x of each point is negated, while the rectangle is not; for example, an
				// eye at (200, -100) is drawn at (-200, -100).
				canvas.drawPoint(0 - face.rightEye.x, face.rightEye.y, paint);
			}
			//画左眼
			if(face.leftEye!=null) {
				canvas.drawPoint(0 - face.leftEye.x, face.leftEye.y, paint);
			}
			//画嘴巴
			if(face.mouth!=null) {
				canvas.drawPoint(0 - face.mouth.x, face.mouth.y, paint);
			}
		}
		// The clear runs after the faces are drawn, so that frame ends blank. The faces array is
		// still kept, though, so the next redraw shows them again.
		if(isClear){
			canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
			isClear=false;
		}
	}

	// 更新face相关数据，更新画布
	public void updateFaces(Matrix matrix, Camera.Face[] faces){
		this.matrix = matrix;
		this.faces = faces;
		invalidate();
	}

	// 清空画布数据
	public void removeRect() {
		isClear = true;
		invalidate();
	}
}
