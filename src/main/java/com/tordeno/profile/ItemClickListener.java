package com.tordeno.profile;

import android.view.View;
import android.widget.ToggleButton;

final class ItemClickListener implements View.OnClickListener
{
    final FoodItemView item;
    
    ItemClickListener(final FoodItemView foodItemView) {
        this.item = foodItemView;
    }
    
    /**
     * Tapping anywhere on the row flips both widgets; the checkbox change reaches the item through
     * CheckChangeListener, and the toggle flip is written to the item's checked field here.
     */
    @Override
    public final void onClick(final View v) {
        if (this.item.checkBox != null) {
            this.item.checkBox.setChecked(!this.item.checkBox.isChecked());
        }
        if (this.item.toggle != null) {
            final ToggleButton toggle = this.item.toggle;
            boolean checked;
            if (!this.item.toggle.isChecked()) {
                checked = true;
            }
            else {
                checked = false;
            }
            toggle.setChecked(checked);
            this.item.checked = checked;
        }
    }
}
