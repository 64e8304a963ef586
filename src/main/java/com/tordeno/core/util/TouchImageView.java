package com.tordeno.core.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be dragged and pinch-zoomed. The image is fitted into the view and centred;
 * TouchImageListener moves it (mode 1) and TouchImageScaleListener scales it (mode 2) between
 * minScale and maxScale, both keeping it inside the view through fixTranslation.
 */
public class TouchImageView extends ImageView {

	/** 0 none, 1 drag, 2 zoom. */
	int mode = 0;

	Matrix matrix = new Matrix();
	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();

	float minScale = 1f;
	float maxScale = 3f;
	/** Scale applied on top of the fitted image; 1 shows the whole image. */
	float currentScale = 1f;

	float viewWidth, viewHeight;
	/** Size of the fitted image at scale 1. */
	float imageWidth, imageHeight;

	ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new TouchImageScaleListener(this, (byte) 0));
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new TouchImageListener(this));
	}

	public void setMaxZoom(float max) {
		maxScale = max;
	}

	/**
	 * Keeps the image inside the view: a side larger than the view may not show a gap, a smaller one
	 * stays where the fit put it.
	 */
	void fixTranslation() {
		float[] values = new float[9];
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];

		float fixX = limitTranslation(transX, viewWidth, imageWidth * currentScale);
		float fixY = limitTranslation(transY, viewHeight, imageHeight * currentScale);

		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	/** Correction that brings the translation back into the allowed range. */
	static float limitTranslation(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/** A drag moves the image only along a side that is larger than the view. */
	static float limitDragDelta(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| viewWidth == 0 || viewHeight == 0) {
			return;
		}
		// Fits the image into the view and centres it; the zoom starts over.
		float drawableWidth = drawable.getIntrinsicWidth();
		float drawableHeight = drawable.getIntrinsicHeight();
		float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);

		matrix.setScale(scale, scale);
		currentScale = 1f;
		imageWidth = scale * drawableWidth;
		imageHeight = scale * drawableHeight;
		matrix.postTranslate((viewWidth - imageWidth) / 2, (viewHeight - imageHeight) / 2);

		setImageMatrix(matrix);
	}
}
