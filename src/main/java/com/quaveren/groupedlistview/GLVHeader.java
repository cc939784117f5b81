/*
 * A section title row that shows its name in the separator text of the header layout and carries
 * no tag.
 */
package com.quaveren.groupedlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaveren.rolecast.free.R;

public class GLVHeader implements GLVListItem {

    private final String mName;
    private final Object mTag;

    @Override
    public Object getTag() {
        return null;
    }

    public GLVHeader(String name) {
        mName = name;
        mTag = null;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getViewType() {
        return GLVArrayAdapter.RowType.HEADER_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        View view;
        if (convertView == null) {
            // A given convertView is reused as is, which relies on the adapter handing headers
            // only header views.
            view = inflater.inflate(R.layout.header, null);
        } else {
            view = convertView;
        }
        // Setting the null tag on every bind keeps a reused view from holding another row's tag.
        view.setTag(mTag);
        TextView separator = (TextView) view.findViewById(R.id.separator);
        separator.setText(mName);
        return view;
    }
}
