/*
 * Wires CategoriesActivity's rvCategories field to the rv_categories view when the activity binds,
 * and clears it on unbind so the activity stops holding that view.
 */
package com.mimerix.drivetest.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mimerix.drivetest.R;

public class CategoriesActivity$$ViewBinder<T extends com.mimerix.drivetest.activities.CategoriesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_categories, "field 'rvCategories'");
    target.rvCategories = finder.castView(view, R.id.rv_categories, "field 'rvCategories'");
  }

  /**
   * After unbind the field is null, so the activity must be bound again before touching the list.
   */
  @Override public void unbind(T target) {
    target.rvCategories = null;
  }
}
