/*
 * A checkable profile row for one food type. It inflates its layout into itself, looks up a
 * description label, a checkbox and a toggle, and keeps its own checked flag in step with
 * whichever of the two controls the layout provides. CheckChangeListener, ItemToggleListener and
 * ItemClickListener write user actions back into the public checked field, so isChecked reflects
 * the last tap. setChecked pushes a value the other way, into both controls.
 */
package com.tordeno.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;

public final class FoodItemView extends RelativeLayout
{
    public CheckBox checkBox;
    public boolean checked;
    public TextView descText;
    /**
     * Set by ProfileLoadTask to the restaurant type id, and copied into each saved preference by
     * ProfileController.
     */
    public int itemId;
    public ToggleButton toggle;
    
    public FoodItemView(final Context context) {
        super(context, null);
        this.checked = false;
        ((LayoutInflater)this.getContext().getSystemService("layout_inflater")).inflate(LayoutRes.widget_profile_food_that_like_item, this, true);
        this.descText = (TextView)this.findViewById(ResourceIds.widget_profile_food_that_like_item_text_desc);
        this.checkBox = (CheckBox)this.findViewById(ResourceIds.widget_profile_food_that_like_item_checkbox);
        this.toggle = (ToggleButton)this.findViewById(ResourceIds.widget_profile_food_that_like_item_toggle);
        if (this.checkBox != null) {
            this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        }
        if (this.toggle != null) {
            this.toggle.setOnClickListener(new ItemToggleListener(this));
        }
        this.setClickable(true);
        this.setOnClickListener(new ItemClickListener(this));
    }
    
    public final boolean isChecked() {
        return this.checked;
    }
    
    public final void setChecked(final boolean checked) {
        this.checked = checked;
        if (this.checkBox != null) {
            this.checkBox.setChecked(this.checked);
        }
        if (this.toggle != null) {
            this.toggle.setChecked(this.checked);
        }
    }
}
