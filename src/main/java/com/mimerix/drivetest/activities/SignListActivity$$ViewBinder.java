/*
 * Binds SignListActivity's list, category-name and category-icon fields, and attaches click
 * listeners to the back and next buttons that call onClickBtnBack and onClickBtnNext. The buttons
 * are not stored in fields, so unbind clears only the three view fields.
 */
package com.mimerix.drivetest.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.mimerix.drivetest.R;

public class SignListActivity$$ViewBinder<T extends com.mimerix.drivetest.activities.SignListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_sign_list, "field 'rvSignList'");
    target.rvSignList = finder.castView(view, R.id.rv_sign_list, "field 'rvSignList'");
    view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
    view = finder.findRequiredView(source, R.id.iv_category_icon, "field 'ivCategoryIcon'");
    target.ivCategoryIcon = finder.castView(view, R.id.iv_category_icon, "field 'ivCategoryIcon'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickBtnBack'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBtnBack();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBtnNext();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvSignList = null;
    target.tvCategoryName = null;
    target.ivCategoryIcon = null;
  }
}
