/*
 * Feeds a list from GLVListItem rows of two kinds, plain items and section headers. The adapter
 * only routes: view type, clickability and view building are all asked of the item at the given
 * position.
 */
package com.quaveren.groupedlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class GLVArrayAdapter extends ArrayAdapter<GLVListItem> {

	private LayoutInflater mInflater;

	public enum RowType {
		LIST_ITEM,
		HEADER_ITEM
	}

	public GLVArrayAdapter(Context context, List<GLVListItem> items) {
		// Resource 0 is passed because the base class never inflates here; getView is overridden.
		super(context, 0, items);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows report HEADER_ITEM, so they are not clickable or selectable; only LIST_ITEM
		// rows are.
		return getItem(position).getViewType() == RowType.LIST_ITEM.ordinal();
	}

	@Override
	public int getViewTypeCount() {
		// Two types give the list a separate recycle pool for each kind, so a header is never
		// handed an item's convertView; every getViewType value must stay below this count.
		return RowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public void insert(GLVListItem object, int index) {
		super.insert(object, index);
	}

	@Override
	public void remove(GLVListItem object) {
		super.remove(object);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(mInflater, convertView);
	}
}
