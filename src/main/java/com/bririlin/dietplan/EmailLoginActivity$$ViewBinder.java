/*
 * Connects EmailLoginActivity to its layout. bind finds the email and password fields by id and
 * hooks the login button to emailLogin, and unbind clears the two field references.
 */
package com.bririlin.dietplan;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EmailLoginActivity$$ViewBinder<T extends EmailLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // casts the found view to the field's EditText type.
    view = finder.findRequiredView(source, R.id.et_login_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_login_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_login_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_email_login, "method 'emailLogin'");
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a quick double tap runs emailLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.emailLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etEmail = null;
    target.etPassword = null;
  }
}
