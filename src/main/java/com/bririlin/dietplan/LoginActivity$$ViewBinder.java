/*
 * Binds the login screen's views and click handlers onto a LoginActivity. The two email buttons
 * and the login panel are found in the source, cast and stored in the target's fields. Clicks on
 * the two email buttons and the Facebook button are forwarded to the matching target method.
 */
package com.bririlin.dietplan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // this button cannot bind.
    view = finder.findRequiredView(source, R.id.btn_email_login, "field 'emailLoginButton' and method 'emailLogin'");
    target.emailLoginButton = finder.castView(view, R.id.btn_email_login, "field 'emailLoginButton'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap starts at most one
    // login screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.emailLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_email_signup, "field 'emailSignupButton' and method 'emailSignup'");
    target.emailSignupButton = finder.castView(view, R.id.btn_email_signup, "field 'emailSignupButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.emailSignup();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_login, "field 'layoutLogin'");
    target.layoutLogin = view;
    // Only a click method is wired here; the Facebook button has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_fb_login, "method 'fbLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fbLogin();
      }
    });
  }

  /**
   * Clears only the stored view references; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.emailLoginButton = null;
    target.emailSignupButton = null;
    target.layoutLogin = null;
  }
}
