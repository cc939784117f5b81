/*
 * Contract for list rows: each supplies its name, tag, adapter view type and its own bound view.
 */
package com.quaveren.groupedlistview;

import android.view.LayoutInflater;
import android.view.View;

public interface GLVListItem {
    public Object getTag();
    public String getName();
    public int getViewType();
    public View getView(LayoutInflater inflater, View convertView);
}
