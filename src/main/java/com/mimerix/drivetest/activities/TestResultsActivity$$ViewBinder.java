/*
 * Binds TestResultsActivity's ivMistakesNumber field to the iv_mistakes_number view, and sets the
 * field back to null on unbind so the activity no longer holds it.
 */
package com.mimerix.drivetest.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mimerix.drivetest.R;

public class TestResultsActivity$$ViewBinder<T extends com.mimerix.drivetest.activities.TestResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mistakes_number, "field 'ivMistakesNumber'");
    target.ivMistakesNumber = finder.castView(view, R.id.iv_mistakes_number, "field 'ivMistakesNumber'");
  }

  @Override public void unbind(T target) {
    target.ivMistakesNumber = null;
  }
}
