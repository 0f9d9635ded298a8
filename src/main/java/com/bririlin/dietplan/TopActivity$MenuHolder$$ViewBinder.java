/*
 * Fills a drawer-row holder's icon and title fields from views found by id in the given row view,
 * and nulls both on unbind. The ButterKnife.bind(this, view) call in MenuHolder's constructor is
 * what runs it for each inflated row.
 */
package com.bririlin.dietplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TopActivity$MenuHolder$$ViewBinder<T extends TopActivity.MenuHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_menu_icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.iv_menu_icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_menu_title, "field 'title'");
    }

    @Override public void unbind(T target) {
        target.icon = null;
        target.title = null;
    }
}
