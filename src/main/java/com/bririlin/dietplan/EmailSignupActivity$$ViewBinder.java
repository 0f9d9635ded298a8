/*
 * Connects EmailSignupActivity to its layout. bind looks up the name, email and password inputs
 * and the terms text by id, and wires taps on the terms text to terms and on the signup button to
 * signup. unbind clears the four field references.
 */
package com.bririlin.dietplan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EmailSignupActivity$$ViewBinder<T extends EmailSignupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The terms view both fills a field and takes a click listener, so one lookup serves both uses
    // and its description names each.
    view = finder.findRequiredView(source, R.id.tv_signup_terms, "field 'tvTermnPolicy' and method 'terms'");
    target.tvTermnPolicy = finder.castView(view, R.id.tv_signup_terms, "field 'tvTermnPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.terms();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_email_signup, "method 'signup'");
    // As on the terms text, the debouncing listener lets a quick double tap reach signup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.signup();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etName = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvTermnPolicy = null;
  }
}
