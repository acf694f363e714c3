/*
 * Turns each category name into a row: createView inflates item_category and bindView writes the
 * name into it. bindView casts the row's root view to TextView, so that layout's root must be a
 * TextView.
 */
package com.mimerix.drivetest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mimerix.drivetest.R;

/**
 * One row per sign category, showing its name.
 */
public class CategoriesAdapter extends RecyclerArrayAdapter<String> {

    public CategoriesAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
    }

    @Override
    protected void bindView(View view, String category) {
        ((TextView) view).setText(category);
    }
}
