/*
 * Builds and holds the state of the filter screen. The constructor wires the Apply, item,
 * select-all and select-none listeners to the activity's views. It then loads the items for the
 * filter type named in the launching intent, taken either from the list saved on the Applic
 * instance or freshly from Applic's reference data. The listeners edit displayItems, a copy of
 * those items, and set changed; only ApplyClickListener writes them back. noneMode is a static
 * flag that the select-none listener sets and the other listeners clear.
 */
package com.tordeno.filter;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.District;
import com.tordeno.resources.RestaurantTypeEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FilterController {

	public static boolean noneMode = false;
	/**
	 * The items as loaded or saved; they are not edited here, since the screen works on copies.
	 */
	private ArrayList<FilterItem>  originalItems;
	/**
	 * Copies that are shown and toggled by the listeners, and stored on Applic when applied.
	 */
	ArrayList<FilterItem> displayItems;
	FilterAdapter adapter;
	/**
	 * Read from the FILTER_TYPE extra; it chooses the item source, the saved slot and the result
	 * code.
	 */
	String filterType = null;
	/**
	 * The actual_place extra, defaulting to 0; it only decides which extra order options appear.
	 */
	private int actualPlace = 0;

	FilterList activity;
	/**
	 * Set by any toggle, select-all or select-none, and forced on apply for the order filter; when
	 * it is false, Apply only closes the screen.
	 */
	boolean changed = false;

	/**
	 * The listeners are attached before initItems runs; they read displayItems and adapter, which
	 * initItems sets afterwards.
	 */
	public FilterController(FilterList act) {
		this.activity = act;
		activity.buttonApply.setOnClickListener(new ApplyClickListener(this));
		activity.listView.setOnItemClickListener(new ItemClickListener(this));
		activity.buttonAll.setOnClickListener(new SelectAllClickListener(this));
		activity.buttonNone.setOnClickListener(new SelectNoneClickListener(this));
		changed = false;

		initItems();
	}

	/**
	 * Collects the ids of checked items in list order; a null list gives an empty list. For items
	 * with ids 3, 1 and 2 where only 1 is checked, the result is [1].
	 */
	public static ArrayList<Integer> getSelectedIds(
			final ArrayList<FilterItem> list) {
		List<FilterItem> checked = new ArrayList<FilterItem>();
		if (list != null) {
			final Iterator<FilterItem> iter = list.iterator();
			while (iter.hasNext()) {
				final FilterItem irem = iter.next();
				if (irem.isChecked())
					checked.add(irem);
			}
		}

		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < checked.size(); i++) {
			ids.add(checked.get(i).getId());
		}

		return ids;
	}

	private void initItems() {
        noneMode = false;
        originalItems = new ArrayList<FilterItem>();

        // Without extras, filterType stays null, and the equals calls below need it set.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            filterType = activity.getIntent().getExtras()
                    .getString("FILTER_TYPE");
            actualPlace = activity.getIntent().getExtras()
                    .getInt("actual_place");
        }

        if (filterType.equals("restaurant_type_extra")) {
            // A saved list is used as it is, keeping the user's earlier checks. Otherwise every
            // type with a positive sort order becomes a checked item named with that order in
            // parentheses: a type named Sushi with order 4 appears as Sushi (4).
            if (Applic.getInstance().getFiltersAll() == null) {
                final List<RestaurantTypeEntry> list = Applic.getInstance().getRestaurantTypes();
                if (list != null) {
                    final Iterator<RestaurantTypeEntry> iter = list.iterator();
                    while (iter.hasNext()) {
                        final RestaurantTypeEntry rte = iter.next();
                        if(rte.getSortOrder() > 0) {
                            FilterItem item = new FilterItem();
                            item.setId(rte.getId());
                            item.setChecked(true);
                            item.setName(rte.getName() + " (" + rte.getSortOrder() + ")");

                            originalItems.add(item);
                        }
                    }
                }
            } else {
                originalItems = Applic.getInstance().getFiltersAll();
            }
        } else if (filterType.equals("attraction_category_extra")) {
            // Works the same way for attraction categories, using the region slot.
            if (Applic.getInstance().getFiltersRegion() == null) {
                final List<AttractionCategory> list = Applic.getInstance().getAttractionCategories();

                if (list != null) {
                    final Iterator<AttractionCategory> iter = list.iterator();
                    while (iter.hasNext()) {
                        final AttractionCategory rte = iter.next();
                        if(rte.getSortOrder() > 0) {
                            FilterItem item = new FilterItem();
                            item.setId(rte.getId());
                            item.setChecked(true);
                            item.setName(rte.getName() + " (" + rte.getSortOrder() + ")");

                            originalItems.add(item);
                        }
                    }
                }
            } else {
                originalItems = Applic.getInstance().getFiltersRegion();
            }
        } else if (filterType.equals("restaurant_district_extra")) {
            // Districts use their rank in place of a sort order, and only this freshly built list
            // is sorted, by accent-stripped name including the rank suffix.
            if (Applic.getInstance().getFiltersCity() == null) {
                final List<District> list = Applic.getInstance().getDistricts();

                if (list != null) {
                    final Iterator<District> iter = list.iterator();

                    while (iter.hasNext()) {
                        final District rte = iter.next();
                        if(rte.getRank() > 0) {
                            FilterItem item = new FilterItem();
                            item.setId(rte.getId());
                            item.setChecked(true);
                            item.setName(rte.getName() + " (" + rte.getRank() + ")");
                            originalItems.add(item);
                        }
                    }

                    if(originalItems != null && originalItems.size() > 0) {
                        Collections.sort(originalItems);
                    }
                }
            } else {
                originalItems = Applic.getInstance().getFiltersCity();
            }

        } else if (filterType.equals("restaurant_order_extra")) {
            // O filtro restaurante ORDER é uma lista de selecao unica, deve
            // Ficar sem botoes de vazio
            activity.buttonAll.setVisibility(View.INVISIBLE);
            activity.buttonNone.setVisibility(View.INVISIBLE);
            activity.frameDivider.setVisibility(View.INVISIBLE);

            // Default order options are distance (id 3, checked) and popularity (id 1). Price (id
            // 2) is added only when actual_place is 3, and review count (id 4) only when it is 2.
            // With actual_place 3, the list is distance, popularity, price.
            if (Applic.getInstance().getFiltersSelected() == null) {

                // Filtro por distancia
                FilterItem itemNearby = new FilterItem();
                itemNearby.setId(3);
                itemNearby.setChecked(true);
                itemNearby.setName(Applic.getInstance().getString(
                        StringResources.places_list_button_bar_order_distance));
                originalItems.add(itemNearby);

                // Filtro por popularidade
                FilterItem itemRelevance = new FilterItem();
                itemRelevance.setId(1);
                itemRelevance.setChecked(false);
                itemRelevance.setName(Applic.getInstance().getString(
                        StringResources.places_list_button_bar_order_popular));
                originalItems.add(itemRelevance);

                if (actualPlace == 3) {
                    // Filtro por preco
                    FilterItem itemPrice = new FilterItem();
                    itemPrice.setId(2);
                    itemPrice.setChecked(false);
                    itemPrice.setName(Applic
                            .getInstance()
                            .getString(
                                    StringResources.places_list_button_bar_order_price));
                    originalItems.add(itemPrice);
                }

                if (actualPlace == 2) {
                    // Filtro por numero de reviews
                    FilterItem itemReviewNumber = new FilterItem();
                    itemReviewNumber.setId(4);
                    itemReviewNumber.setChecked(false);
                    itemReviewNumber
                            .setName(Applic
                                    .getInstance()
                                    .getString(
                                            StringResources.places_list_button_bar_order_number_reviews));
                    originalItems.add(itemReviewNumber);
                }
            } else {
                originalItems = Applic.getInstance()
                        .getFiltersSelected();
            }
        }

        // Working on copies means edits that are never applied leave the saved lists untouched.
        displayItems = copyItems(originalItems);

        // The adapter gets the same displayItems list that the listeners change.
        adapter = new FilterAdapter(activity, displayItems);
        activity.listView.setAdapter(adapter);
	}

	/**
	 * Each FilterItem is cloned field by field. Its id, name and checked fields are primitive or
	 * an immutable String, so the copies are independent of the originals.
	 */
	private static ArrayList<FilterItem> copyItems(
			final ArrayList<FilterItem> list) {
        ArrayList<FilterItem> copy = new ArrayList<FilterItem>(list.size());
        try {
            final Iterator<FilterItem> iter = list.iterator();
            while (iter.hasNext()) {
                final FilterItem irem = iter.next();
                copy.add(irem.copy());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
		return copy;
	}
}
