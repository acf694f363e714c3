/*
 * Displays a single sign by reading the category name, image resource id, title and description
 * from intent extras, which SignListActivity fills when a row is tapped.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mimerix.drivetest.R;

public class SignDetails extends Activity {

    @Bind(R.id.tv_sign_list_name) TextView tvSignListName;
    @Bind(R.id.iv_sign_icon) ImageView ivSignIcon;
    @Bind(R.id.tv_sign_main_meaning) TextView tvMainMeaning;
    @Bind(R.id.tv_sign_detail) TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_details);
        ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {
        tvSignListName.setText(getIntent().getStringExtra("sign_list_name"));
        // If sign_image_id is absent, 123 is passed to setImageResource instead.
        ivSignIcon.setImageResource(getIntent().getIntExtra("sign_image_id", 123));
        tvMainMeaning.setText(getIntent().getStringExtra("sign_title"));
        tvDetail.setText(getIntent().getStringExtra("sign_detail"));
    }
}
