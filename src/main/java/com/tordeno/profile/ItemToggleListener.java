/*
 * After a tap, copies the toggle's state into the owning FoodItemView's checked field so the two
 * stay in step.
 */
package com.tordeno.profile;

import android.view.View;

final class ItemToggleListener implements View.OnClickListener
{
    final FoodItemView item;
    
    ItemToggleListener(final FoodItemView foodItemView) {
        this.item = foodItemView;
    }
    
    @Override
    public final void onClick(final View v) {
        this.item.checked = this.item.toggle.isChecked();
    }
}
