/*
 * Binds SettingsFragment's annotated views and click handlers to an inflated layout; bind runs
 * when ButterKnife.bind is called in onCreateView, and unbind drops the view references again.
 */
package com.bririlin.dietplan.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.dietplan.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // all four ids.
    view = finder.findRequiredView(source, R.id.tv_alarm, "field 'tv_alarm' and method 'onClickAlarmEdit'");
    target.tv_alarm = finder.castView(view, R.id.tv_alarm, "field 'tv_alarm'");
    // Debounced, so taps arriving in quick succession lead to one onClickAlarmEdit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickAlarmEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_am_fm, "field 'tv_amfm'");
    target.tv_amfm = finder.castView(view, R.id.tv_am_fm, "field 'tv_amfm'");
    // Both the time text and the background image open the same picker.
    view = finder.findRequiredView(source, R.id.iv_alarm_background, "field 'iv_bg' and method 'onClickBg'");
    target.iv_bg = finder.castView(view, R.id.iv_alarm_background, "field 'iv_bg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickBg();
      }
    });
    // Only a click handler is wired here; the clear view has no field, so unbind has nothing to
    // reset for it.
    view = finder.findRequiredView(source, R.id.tv_clear_all_datas, "method 'onClickClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickClear();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_alarm = null;
    target.tv_amfm = null;
    target.iv_bg = null;
  }
}
