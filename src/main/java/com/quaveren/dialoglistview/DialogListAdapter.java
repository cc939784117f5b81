/*
 * Renders a list of strings as rows of one inflated layout, each showing its string in lower case
 * in a light, slightly translucent grey.
 */
package com.quaveren.dialoglistview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaveren.rolecast.free.R;

import java.util.List;

/**
 * Keeps its own references to the context, layout id and list, because getView inflates and reads
 * them directly instead of through the base class.
 */
public class DialogListAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private int id;
    private List<String> items;

    public DialogListAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        id = textViewResourceId;
        items = objects;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout root's parameters are not applied; a supplied
            // convertView is reused as it is.
            view = vi.inflate(id, null);
        }

        // The layout passed as textViewResourceId must contain a TextView with id textView, or the
        // setText calls below fail.
        TextView textView = (TextView) view.findViewById(R.id.textView);

        if (items.get(position) != null)
        {
            // Alpha 230 of 255 is about 90% opacity over a near-white grey.
            textView.setTextColor(Color.argb(230, 230, 231, 232));
            // Only the shown text is lowered, so the list entry is unchanged; "Romeo" is shown as
            // "romeo".
            textView.setText(items.get(position).toLowerCase());
        }
        else
            textView.setText(""); // a recycled row keeps no earlier text
        return view;
    }
}
