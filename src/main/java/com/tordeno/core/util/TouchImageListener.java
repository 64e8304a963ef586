/*
 * Handles the touch gestures of a TouchImageView. Every event first goes to the scale detector,
 * and one-finger drags then pan the image through its shared matrix. mode is shared with
 * TouchImageScaleListener: 1 while dragging, 2 once scaling begins, 0 after a release. A tap that
 * barely moves counts as a click.
 */
package com.tordeno.core.util;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/*
 * Listens to touch events happening in the image.
 */
final class TouchImageListener implements View.OnTouchListener {
    final TouchImageView image;

    TouchImageListener(TouchImageView image) {
        this.image = image;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Runs first on every event so pinch gestures can switch mode to 2 and stop the drag
        // branch below.
        image.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
            image.lastPoint.set(curr);
            // Recorded separately from lastPoint, which moves with the drag, so ACTION_UP can
            // measure total travel.
            image.startPoint.set(image.lastPoint);
            image.mode = 1;
            break;

        case MotionEvent.ACTION_MOVE:
            if (image.mode == 1) {
                float deltaX = curr.x - image.lastPoint.x;
                float deltaY = curr.y - image.lastPoint.y;
                // The raw finger delta is passed through limitDragDelta along with the view size
                // and the scaled image size, then fixTranslation corrects the result.
                float fixTransX = TouchImageView.limitDragDelta(deltaX, image.viewWidth, image.imageWidth
                        * image.currentScale);
                float fixTransY = TouchImageView.limitDragDelta(deltaY, image.viewHeight, image.imageHeight
                        * image.currentScale);
                image.matrix.postTranslate(fixTransX, fixTransY);
                image.fixTranslation();
                // Updated after each step so the next move uses only the new distance.
                image.lastPoint.set(curr.x, curr.y);
            }
            break;

        case MotionEvent.ACTION_UP:
            image.mode = 0;

            // A release close to the start point counts as a click.
            int xDiff = (int) Math.abs(curr.x - image.startPoint.x);
            int yDiff = (int) Math.abs(curr.y - image.startPoint.y);
            // Uses truncated whole pixels. For example, starting at (100,100) and releasing at
            // (102.9,101) gives diffs 2 and 1, which counts as a click.
            if (xDiff < 3 && yDiff < 3) {
                image.performClick();
            }
            break;

        case MotionEvent.ACTION_POINTER_UP:
            image.mode = 0;
            break;
        }

        image.setImageMatrix(image.matrix);
        image.invalidate();
        // Consumes every event, so the view keeps receiving the move and up events of the gesture.
        return true;
    }
}
