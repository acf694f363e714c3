/*
 * Holds two checks that span several screens. The first starts the results screen with three
 * mistakes and draws its badge onto a bitmap canvas. It expects an oval in the expected color with
 * the text "3". The second starts five screens and expects exactly one AdView in each adView
 * layout. It then answers the first study question and reads the tracker's last two hits.
 */
package com.mimerix.drivetest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.mimerix.drivetest.R;
import com.mimerix.drivetest.TSApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppWideTest {

    @Test
    public void resultsBadgeShowsTheMistakesOfItsIntent() {
        TestResultsActivity results = Robolectric.buildActivity(TestResultsActivity.class,
                new Intent().putExtra("MISTAKES", 3)).setup().get();
        Drawable badge = results.ivMistakesNumber.getDrawable();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        // A drawable draws nothing without bounds, so it is given its intrinsic size.
        badge.setBounds(0, 0, badge.getIntrinsicWidth(), badge.getIntrinsicHeight());
        badge.draw(canvas);
        // The shadow canvas records drawText calls; event 0 is the first text drawn and must be
        // the MISTAKES value from the intent.
        assertEquals("3", shadowOf(canvas).getDrawnTextEvent(0).text);
        assertTrue(((ShapeDrawable) badge).getShape() instanceof OvalShape);
        assertEquals(results.getResources().getColor(R.color.color_fd4701), ((ShapeDrawable) badge).getPaint().getColor());
    }

    @Test
    public void screensPlaceTheirBannerAndReportToTheTracker() {
        Class<?>[] screens = {TheoryStudyDBActivity.class, TheoryStudyQuestionActivity.class,
                TheoryStudyTestActivity.class, SignListActivity.class, TheoryTamrursActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            LinearLayout adView = (LinearLayout) activity.findViewById(R.id.adView);
            // A count of one shows that placing the banner cleared the layout before adding to it;
            // the screen's name is the failure message.
            assertEquals(screen.getSimpleName(), 1, adView.getChildCount());
            assertTrue(adView.getChildAt(0) instanceof AdView);
        }

        TheoryStudyDBActivity study = Robolectric.setupActivity(TheoryStudyDBActivity.class);
        study.chooseAnswer1(null);
        List<Map<String, String>> hits = ((TSApp) study.getApplication())
                .getTracker(TSApp.TrackerName.APP_TRACKER).getHits();
        // The screen view must be the second to last hit and the answer event the last, so the
        // screen reports its view before the answer.
        Map<String, String> view = hits.get(hits.size() - 2);
        Map<String, String> answer = hits.get(hits.size() - 1);
        assertEquals("screenview", view.get("type"));
        assertEquals("DB Activity", view.get("screen"));
        // The answer event carries the question id as its label and, as its action, whether answer
        // 0 is correct.
        assertEquals("" + study.questions[0].id, answer.get("label"));
        assertEquals(study.questions[0].isTrue(0) ? "true" : "false", answer.get("action"));
    }
}
