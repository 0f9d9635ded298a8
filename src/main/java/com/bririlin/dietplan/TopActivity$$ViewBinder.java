/*
 * Connects TopActivity to its layout. bind finds the drawer header's name, email and picture views
 * by id in source, casts them into the matching fields of target, and routes clicks on the account
 * button to showAccount. unbind later nulls those three fields.
 */
package com.bririlin.dietplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TopActivity$$ViewBinder<T extends TopActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // or method in that error.
        view = finder.findRequiredView(source, R.id.tv_menu_username, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_menu_username, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_menu_useremail, "field 'tvUserEmail'");
        target.tvUserEmail = finder.castView(view, R.id.tv_menu_useremail, "field 'tvUserEmail'");
        view = finder.findRequiredView(source, R.id.iv_menu_icon, "field 'ivProfile'");
        target.ivProfile = finder.castView(view, R.id.iv_menu_icon, "field 'ivProfile'");
        view = finder.findRequiredView(source, R.id.btn_menu_aacount, "method 'showAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0) {
                target.showAccount();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listener stays attached to the button.
     */
    @Override public void unbind(T target) {
        target.tvUserName = null;
        target.tvUserEmail = null;
        target.ivProfile = null;
    }
}
