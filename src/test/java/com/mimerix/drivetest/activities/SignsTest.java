/*
 * Drives the sign screens through their views. The category list opens a sign list, a sign row
 * opens its details, and the list's next and back buttons step through categories and close the
 * screen. The signs grid opens a dialog per sign. The intent each screen records is used to build
 * the next one, so screens are linked as the app links them. The helpers reach the inner
 * RecyclerView and flush the main looper so rows are bound before they are read.
 */
package com.mimerix.drivetest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimerix.drivetest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignsTest {

    private static RecyclerView rows(android.view.View easyRecyclerView) {
        // Runs pending main-looper work so the RecyclerView has laid out and bound its rows;
        // before that, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The list widget holds its RecyclerView as its first child.
        return (RecyclerView) ((android.view.ViewGroup) easyRecyclerView).getChildAt(0);
    }

    private static String text(SignListActivity list, int position) {
        // Reads the title of the row bound at that position; a row that is not laid out yields
        // null and this throws NullPointerException.
        return ((TextView) rows(list.rvSignList).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.sign_title)).getText().toString();
    }

    /**
     * The back and next buttons ignore a tap until the one before has been handled.
     */
    private static void tap(android.view.View button) {
        button.performClick();
        // Idling here also lets the following assertions see the category the tap switched to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SignListActivity signList(Intent intent) {
        // setup runs the whole start sequence, so the list is filled before the test reads it.
        return Robolectric.buildActivity(SignListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryShowsItsSignsAndASignItsDetails() {
        CategoriesActivity categories = Robolectric.setupActivity(CategoriesActivity.class);
        RecyclerView categoryRows = rows(categories.rvCategories);
        // Eight categories; row 3 is used below because its list holds exactly two signs.
        assertEquals(8, categoryRows.getAdapter().getItemCount());
        assertEquals("Mandatory signs",
                ((TextView) categoryRows.findViewHolderForAdapterPosition(3).itemView).getText().toString());
        categoryRows.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Starts the list with the exact intent the category tap produced, so the extra it carries
        // picks the category.
        SignListActivity list = signList(shadowOf(categories).getNextStartedActivity());

        assertEquals("Mandatory signs", list.tvCategoryName.getText().toString());
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_category_4, shadowOf(list.ivCategoryIcon.getDrawable()).getCreatedFromResId());
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("Turn right", text(list, 0));
        assertEquals("Keep left", text(list, 1));

        // Row 1 is "Keep left", whose details are checked next.
        rows(list.rvSignList).findViewHolderForAdapterPosition(1).itemView.performClick();
        SignDetails details = Robolectric.buildActivity(SignDetails.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Mandatory signs", details.tvSignListName.getText().toString());
        assertEquals("Keep left", details.tvMainMeaning.getText().toString());
        assertEquals("Pass the obstacle on its left side, as the \"keep left\" arrow shows.",
                details.tvDetail.getText().toString());
        assertEquals(R.drawable.v8, shadowOf(details.ivSignIcon.getDrawable()).getCreatedFromResId());

        // Next changes the category in place, on the same list activity, without starting a new
        // screen.
        tap(list.findViewById(R.id.btn_next));
        assertEquals("Information signs", list.tvCategoryName.getText().toString());
        assertEquals("Parking", text(list, 0));
        // Back finishes the list instead of stepping to the previous category.
        tap(list.findViewById(R.id.btn_back));
        assertTrue(list.isFinishing());
    }

    @Test
    public void nextWrapsFromTheLastCategoryToTheFirst() {
        // QUESTION_TYPE 7 names the last category, so next must wrap round to the first, whose
        // icon is ic_category_1.
        SignListActivity list = signList(new Intent().putExtra("QUESTION_TYPE", 7));
        tap(list.findViewById(R.id.btn_next));
        assertEquals("Warning signs", list.tvCategoryName.getText().toString());
        assertEquals(R.drawable.ic_category_1, shadowOf(list.ivCategoryIcon.getDrawable()).getCreatedFromResId());
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("Dangerous bend", text(list, 0));
    }

    @Test
    public void signsGridOpensADialogPerSign() {
        TheoryTamrursActivity grid = Robolectric.buildActivity(TheoryTamrursActivity.class,
                new Intent().putExtra("QUESTION_TYPE", 7)).setup().get();
        assertEquals("Road markings", ((TextView) grid.findViewById(R.id.top_text)).getText().toString());
        GridView signs = (GridView) grid.findViewById(R.id.mainmenu);
        assertEquals(2, signs.getCount());
        signs.performItemClick(signs.getChildAt(0), 0, 0);
        // getLatestDialog returns the dialog the click has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Stop line", ((TextView) dialog.findViewById(R.id.text2)).getText().toString());
        assertEquals("The line where you must stop at a \"Stop\" sign or red light.",
                ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        assertEquals(R.drawable.v15, shadowOf(image.getDrawable()).getCreatedFromResId());
        // The OK button closes the dialog; below, tapping the picture closes it too.
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());

        signs.performItemClick(signs.getChildAt(1), 1, 1);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Zebra crossing", ((TextView) dialog.findViewById(R.id.text2)).getText().toString());
        dialog.findViewById(R.id.image).performClick();
        assertFalse(dialog.isShowing());
    }
}
