/*
 * Mirrors the checkbox state into the owning FoodItemView's checked field on every change, whether
 * it comes from a tap or from setChecked.
 */
package com.tordeno.profile;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final FoodItemView item;
    
    CheckChangeListener(final FoodItemView foodItemView) {
        this.item = foodItemView;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        this.item.checked = isChecked;
    }
}
