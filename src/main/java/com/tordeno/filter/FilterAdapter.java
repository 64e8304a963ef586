/*
 * Adapts a list of FilterItem to rows that show name text and a check box, reusing recycled rows
 * through an ItemViewHolder kept in each row's tag. The list is supplied at construction and can
 * be swapped with setItems, which refreshes the list view. The controller passes the same list it
 * edits, so toggling items and then calling setItems redraws them.
 */
package com.tordeno.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;

import java.util.List;

public final class FilterAdapter extends BaseAdapter {
	private Activity activity;
	private List<FilterItem> items;
	private LayoutInflater inflater = null;

	private FilterItem getItemAt(final int position) {
		return items.get(position);
	}

	/**
	 * Callers pass the list they changed to trigger a redraw; the adapter keeps that reference.
	 */
	public final void setItems(final List<FilterItem> list) {
		this.items = list;
		notifyDataSetChanged();
	}

	public FilterAdapter(Activity act, final List<FilterItem> list) {
		this.activity = act;
		this.items = list;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Row ids are positions, not FilterItem ids.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ItemViewHolder holder;
		View siv = convertView;
		// Only a fresh row is inflated, has its views looked up and gets the font; a recycled row
		// takes its holder from the tag.
		if (siv == null) {
			siv = inflater.inflate(LayoutRes.widget_list_item_filter,
					null);

			holder = new ItemViewHolder();
			holder.nameView = (TextView) siv
					.findViewById(ResourceIds.widget_list_item_filter_text_name);

			holder.checkBox = (CheckBox) siv
					.findViewById(ResourceIds.widget_list_item_filter_check_item);

			CityHelper.isCityFeatureOn();
			CoreUtils.applyFont(activity, holder.nameView,
					"Roboto-Light.ttf");

			siv.setTag(holder);
		} else {
			holder = (ItemViewHolder) siv.getTag();
		}

		// Keeps the row from taking clicks or focus so the ListView's item click listener receives
		// taps.
		siv.setClickable(false);
		siv.setFocusable(false);

		// Cleared first so a recycled row never shows the previous item's name when this item has
		// none.
		holder.nameView.setText("");
		if (getItemAt(position).getName() != null) {
			holder.nameView.setText(getItemAt(position).getName());
		}
		holder.checkBox.setChecked(getItemAt(position).isChecked());

		// Checked items get black text and unchecked items grey; both branches of the city feature
		// check set these same colours.
		final boolean cityFeature = com.tordeno.CityHelper.isCityFeatureOn();
		if (cityFeature) {
			if (getItemAt(position).isChecked()) {
                holder.nameView.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#999999"));
            }
		} else {
			if (getItemAt(position).isChecked()) {
				holder.nameView.setTextColor(Color.parseColor("#000000"));
			} else {
                holder.nameView.setTextColor(Color.parseColor("#999999"));
            }
		}

		return siv;
	}
}
