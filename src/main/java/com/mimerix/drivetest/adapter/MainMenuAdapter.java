/*
 * Feeds a GridView from a fixed array of menu rows. getView inflates menu_item only when no
 * recycled cell is offered, then fills the cell's title and icon from the row at that position.
 */
package com.mimerix.drivetest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimerix.drivetest.R;

/**
 * Grid cells over rows whose [0] is the title and [1] the drawable id of the picture.
 */
public class MainMenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, so the grid shows whatever the caller's array holds when a cell is drawn.
     */
    private final Object[][] items;

    public MainMenuAdapter(Context context, Object[][] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the rows never change order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and both its title and icon are set again below, so
        // nothing from the row it showed before is left.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.menu_title)).setText((String) items[position][0]);
        ((ImageView) view.findViewById(R.id.menu_icon)).setImageResource((Integer) items[position][1]);
        return view;
    }
}
