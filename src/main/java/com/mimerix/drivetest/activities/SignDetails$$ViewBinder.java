/*
 * Binds SignDetails' four display views, for list name, icon, main meaning and detail text, to
 * their layout ids and nulls them all on unbind. findRequiredView reports an error naming the
 * field if an id is absent from the inflated layout.
 */
package com.mimerix.drivetest.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimerix.drivetest.R;

public class SignDetails$$ViewBinder<T extends com.mimerix.drivetest.activities.SignDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts each found View to the declared type of its field, which is TextView for
    // the texts and ImageView for the icon.
    view = finder.findRequiredView(source, R.id.tv_sign_list_name, "field 'tvSignListName'");
    target.tvSignListName = finder.castView(view, R.id.tv_sign_list_name, "field 'tvSignListName'");
    view = finder.findRequiredView(source, R.id.iv_sign_icon, "field 'ivSignIcon'");
    target.ivSignIcon = finder.castView(view, R.id.iv_sign_icon, "field 'ivSignIcon'");
    view = finder.findRequiredView(source, R.id.tv_sign_main_meaning, "field 'tvMainMeaning'");
    target.tvMainMeaning = finder.castView(view, R.id.tv_sign_main_meaning, "field 'tvMainMeaning'");
    view = finder.findRequiredView(source, R.id.tv_sign_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_sign_detail, "field 'tvDetail'");
  }

  /**
   * Clears every bound field so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.tvSignListName = null;
    target.ivSignIcon = null;
    target.tvMainMeaning = null;
    target.tvDetail = null;
  }
}
