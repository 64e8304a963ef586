// Stand-in for osmbonuspack: org.osmdroid.bonuspack.overlays.DefaultInfoWindow, a bubble whose layout has the
// views bubble_title and bubble_description (looked up by name in the app's resources); a tap on the bubble
// closes it.
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.osmdroid.views.MapView;

public class DefaultInfoWindow extends InfoWindow {
    private final int mTitleId, mDescriptionId;

    public DefaultInfoWindow(int layoutResId, MapView mapView) {
        super(layoutResId, mapView);
        Context context = mapView.getContext();
        String pkg = context.getPackageName();
        mTitleId = context.getResources().getIdentifier("id/bubble_title", null, pkg);
        mDescriptionId = context.getResources().getIdentifier("id/bubble_description", null, pkg);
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
