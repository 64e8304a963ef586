// Stand-in for osmbonuspack: org.osmdroid.bonuspack.overlays.DefaultInfoWindow, a bubble whose layout has the
// views bubble_title, bubble_description, bubble_subdescription and bubble_image (looked up by name in the
// app's resources); a tap on the bubble closes it.
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.osmdroid.views.MapView;

public class DefaultInfoWindow extends InfoWindow {
    private final int mTitleId, mDescriptionId, mSubDescriptionId, mImageId;

    public DefaultInfoWindow(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
        Context context = mapView.getContext();
        String pkg = context.getPackageName();
        mTitleId = context.getResources().getIdentifier("id/bubble_title", null, pkg);
        mDescriptionId = context.getResources().getIdentifier("id/bubble_description", null, pkg);
        mSubDescriptionId = context.getResources().getIdentifier("id/bubble_subdescription", null, pkg);
        mImageId = context.getResources().getIdentifier("id/bubble_image", null, pkg);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    close();
                }
                return true;
            }
        });
    }

    @Override
    public void onOpen(ExtendedOverlayItem item) {
        String title = item.getTitle();
        setText(mTitleId, title == null ? "" : title);
        String description = item.getDescription();
        setText(mDescriptionId, description == null ? "" : description);
        View sub = mView.findViewById(mSubDescriptionId);
        if (sub instanceof TextView) {
            String subDescription = item.getSubDescription();
            if (subDescription != null && !"".equals(subDescription)) {
                ((TextView) sub).setText(subDescription);
                sub.setVisibility(View.VISIBLE);
            } else {
                sub.setVisibility(View.GONE);
            }
        }
        View image = mView.findViewById(mImageId);
        if (image instanceof ImageView) {
            Drawable d = item.getImage();
            if (d != null) {
                ((ImageView) image).setImageDrawable(d);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClose() {
    }

    private void setText(int id, String text) {
        View v = id == 0 ? null : mView.findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }
}
