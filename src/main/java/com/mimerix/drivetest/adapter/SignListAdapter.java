/*
 * Shows Sign objects as rows: createView inflates item_sign, and bindView fills its sign_icon from
 * getResId and its sign_title from getTitle.
 */
package com.mimerix.drivetest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.model.Sign;

/**
 * One row per sign, showing its picture and title.
 */
public class SignListAdapter extends RecyclerArrayAdapter<Sign> {

    public SignListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false);
    }

    /**
     * Runs on every bind, so both fields are overwritten when a row view is reused for another
     * sign.
     */
    @Override
    protected void bindView(View view, Sign sign) {
        ((ImageView) view.findViewById(R.id.sign_icon)).setImageResource(sign.getResId());
        ((TextView) view.findViewById(R.id.sign_title)).setText(sign.getTitle());
    }
}
