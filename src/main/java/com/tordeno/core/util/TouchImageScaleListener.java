/*
 * Handles pinch zoom for a TouchImageView. It keeps the image's scale within its min and max
 * limits and applies the scale to the shared matrix.
 */
package com.tordeno.core.util;

import android.view.ScaleGestureDetector;

/*
 * Listens for scaling events on the image.
 */
final class TouchImageScaleListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView image;

    private TouchImageScaleListener(TouchImageView image) {
        super();
        this.image = image;
    }

    /**
     * The byte argument only selects this package-visible constructor; its value is not read.
     */
    TouchImageScaleListener(TouchImageView image, byte marker) {
        this(image);
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Mode 2 makes TouchImageListener stop panning while the pinch lasts.
        image.mode = 2;
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        float origScale = image.currentScale;
        image.currentScale *= mScaleFactor;
        // At a limit, the factor is recomputed so the matrix reaches the limit exactly. For
        // example, scale 2.5, max 3 and factor 1.5 give 3.75, which is clamped to 3 with factor
        // 3/2.5 = 1.2.
        if (image.currentScale > image.maxScale) {
            image.currentScale = image.maxScale;
            mScaleFactor = image.maxScale / origScale;
        } else if (image.currentScale < image.minScale) {
            image.currentScale = image.minScale;
            mScaleFactor = image.minScale / origScale;
        }

        // While the scaled image fits the view in either dimension, it zooms about the view's
        // center. Otherwise it zooms about the fingers' focus point.
        if (image.imageWidth * image.currentScale <= image.viewWidth
                || image.imageHeight * image.currentScale <= image.viewHeight) {
            image.matrix.postScale(mScaleFactor, mScaleFactor, image.viewWidth / 2,
                    image.viewHeight / 2);
        } else {
            image.matrix.postScale(mScaleFactor, mScaleFactor, detector.getFocusX(),
                    detector.getFocusY());
        }

        image.fixTranslation();
        return true;
    }
}
