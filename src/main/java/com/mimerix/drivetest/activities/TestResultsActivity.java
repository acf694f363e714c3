/*
 * Shows a test result as a round badge holding the mistake count, drawn with TextDrawable in a
 * font taken from FontTypeFace.
 */
package com.mimerix.drivetest.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.roboto.FontTypeFace;
import com.mimerix.drivetest.roboto.Unit;

public class TestResultsActivity extends Activity {

    @Bind(R.id.iv_mistakes_number) ImageView ivMistakesNumber;

    private TextDrawable.IBuilder tdBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_new_result);
        ButterKnife.bind(this);

        // The builder is configured once with 80sp text in a 120dp by 120dp circle; Unit converts
        // dp and sp to pixels for this screen's density.
        tdBuilder = TextDrawable.builder()
                .beginConfig()
                .useFont(FontTypeFace.getTypeFace(getAssets(), 2))
                .fontSize((int) Unit.spToPx(this, 80))
                .width((int)Unit.dpToPx(this, 120))
                .height((int)Unit.dpToPx(this, 120))
                .endConfig()
                .round();

        // Draws the mistake count given by the intent's MISTAKES extra, on color_fd4701.
        ivMistakesNumber.setImageDrawable(tdBuilder.build(String.valueOf(getIntent().getIntExtra("MISTAKES", 0)),
                getResources().getColor(R.color.color_fd4701)));
    }
}
