/*
 * A clickable list row built from a name, caption, icon resource, checkbox flag and an opaque tag,
 * which fills the glv_list_item layout on demand. All fields are fixed at construction, and
 * getView rewrites the tag, icon, texts and checkbox visibility on each call, so a recycled view
 * shows this item's data.
 */
package com.quaveren.groupedlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveren.rolecast.free.R;

public class GLVItem implements GLVListItem {

    private final Integer mIcon;
    private final String mName;
    private final String mCaption;
    private final Object mTag;
    private final Boolean mCheckable;

    /**
     * The tag is not read here; it is only stored on the row view so code holding that view can
     * get it back with getTag.
     */
    public GLVItem(String name, String caption, int icon, Boolean checkable, Object tag) {
        mIcon = icon;
        mName = name;
        mCaption = caption;
        mCheckable = checkable;
        mTag = tag;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public int getViewType() {
        return GLVArrayAdapter.RowType.LIST_ITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.glv_list_item, null);
        } else {
            view = convertView;
        }
        // Set on every bind, so a recycled view carries this item's tag rather than the previous
        // row's.
        view.setTag(mTag);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        if (mIcon != null) {
            icon.setImageResource(mIcon);
        } else {
            icon.setVisibility(View.GONE);
        }

        TextView text = (TextView) view.findViewById(R.id.list_name);
        text.setText(mName);
        // The name colour is taken from the off_white colour resource on each bind.
        text.setTextColor(view.getResources().getColor(R.color.off_white));

        TextView description = (TextView) view.findViewById(R.id.list_caption);
        // An empty caption hides its view entirely: "" gives a one-line row, while "Lead" adds a
        // second line.
        if ( !mCaption.isEmpty() ) {
            description.setText(mCaption);
            // a recycled row may have hidden the caption
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }

        CheckBox checkbox = (CheckBox) view.findViewById(R.id.cb_RoleCheck);
        // The checkbox is only shown or hidden here; its checked state is not set by this method.
        checkbox.setVisibility(mCheckable ? View.VISIBLE : View.GONE);

        return view;
    }
}
