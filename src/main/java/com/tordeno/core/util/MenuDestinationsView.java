/*
 * A clickable menu row that inflates its own layout of a text label and an icon. It exposes
 * setters for the label text and the icon's visibility.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class MenuDestinationsView extends LinearLayout {

    private TextView titleText = null;
    private ImageView icon = null;

    public MenuDestinationsView(Context context) {
        super(context, null);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below can find them.
        layoutInflater.inflate(LayoutRes.widget_menu_destinations, this, true);

        titleText = (TextView) findViewById(ResourceIds.widget_menu_destinations_text);
        icon = (ImageView) findViewById(ResourceIds.widget_menu_destinations_image_ico);

        setClickable(true);
    }

    public void setIconVisible(boolean visible) {
        // The null checks let both setters do nothing if the layout lacks the expected view.
        if (icon != null) {
            if (visible) {
                icon.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a hidden icon takes up no space and the text can
                // move into its place.
                icon.setVisibility(View.GONE);
            }
        }
    }

    public void setTextMenu(String textMenu) {
        if (titleText != null) {
            titleText.setText(textMenu);
        }
    }

}
