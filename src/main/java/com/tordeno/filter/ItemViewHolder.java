/*
 * Holds a filter row's name text and check box so that recycled rows skip the view lookups.
 */
package com.tordeno.filter;

import android.widget.CheckBox;
import android.widget.TextView;

final class ItemViewHolder {
	TextView nameView;
	CheckBox checkBox;
}
