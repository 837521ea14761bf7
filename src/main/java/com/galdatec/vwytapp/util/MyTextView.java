/*
 * TextView that draws a gray dashed 2 px rule 20 px below the baseline of every line, the last one
 * included, on top of the normal text.
 */
package com.galdatec.vwytapp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
	private Paint paint;
	private Rect bounds;
	
	public MyTextView(Context context) {
		super(context);
		initPaint();
	}
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint() {
		bounds = new Rect();
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE); // 设置画笔样式
		paint.setColor(0xFFCCCCCC);  //设置画笔颜色(灰色)
		paint.setStrokeWidth(2);  //画笔粗细
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = this.getLineCount(); //得到控件的行数
		Rect r = bounds;  //行边框
		Paint tp = paint; //画笔
        
		Path path = new Path();
		// Dash pattern: 5 px on and 5 px off, with a phase of 12.
		PathEffect effects = new DashPathEffect(new float[]{5,5,5,5},12);
		tp.setPathEffect(effects);
		
		// getLineBounds supplies each baseline and fills r with the line's bounds; for example,
		// baseline 40 puts the dashed rule at y 60, running from r.left to r.right.
		for(int i = 0; i < count; i++){
           int baseline = this.getLineBounds(i, r);   //基行的Y坐标
           path.moveTo(r.left, baseline+20);
           path.lineTo(r.right, baseline+20);
           canvas.drawPath(path, tp);
		}
	}
}
