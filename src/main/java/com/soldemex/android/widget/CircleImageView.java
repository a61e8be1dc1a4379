/*
 * Draws its bitmap clipped to a circle: onMeasure records the measured size and a radius of half
 * the shorter side, and onDraw uses those values to scale a BitmapShader and paint a centered
 * circle, so onDraw relies on onMeasure having run first.
 */
package com.soldemex.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import widget.BaseImageView;

public class CircleImageView extends BaseImageView {

	public final Paint paint = new Paint();// 绘画时使用的画笔
	public float viewWidth;// view的宽度
	public float radius;// 图片的半径
	public float viewHeight;// view的高度
	public final Matrix shaderMatrix;// 图片渲染的矩阵

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);// 抗锯齿
		shaderMatrix = new Matrix();// 实例化矩阵
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context) {
		this(context, null);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();// 获取传入的图片
		if (drawable == null) {
			super.onDraw(canvas);
			return;
		}

		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);// 通过BitmapShader将图片渲染成绘画中所需要的图片

			// 等比缩放，使图片铺满整个view
			float scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight
					/ bitmap.getHeight());
			shaderMatrix.setScale(scale, scale);
			shader.setLocalMatrix(shaderMatrix);
			paint.setShader(shader); // 将渲染图作为画笔的渲染
			canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);// 以view中心为圆心画圆
		} else {
			// Any other drawable type skips the circle and is left to the base class.
			super.onDraw(canvas);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.viewWidth = getMeasuredWidth();// view的宽度
		this.viewHeight = getMeasuredHeight();// view的高度
		// E.g. a 120x80 view gives radius 40, so the circle fits inside both dimensions.
		this.radius = Math.min(viewWidth, viewHeight) / 2;// 图片的半径,取宽、高的最短边
	}
}
