/*
 * Binds the RecordsFragment views: it stores the unit label in the fragment's field and attaches
 * click listeners to the left and right arrow images. Each listener calls the fragment's previous
 * or next handler, and clicks come through ButterKnife's debouncing listener. findRequiredView
 * throws if an id is absent from the inflated layout.
 */
package com.bririlin.dietplan.chart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.dietplan.R;

public class RecordsFragment$$ViewBinder<T extends com.bririlin.dietplan.chart.RecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_record_unit, "field 'tv_record_unit'");
    target.tv_record_unit = finder.castView(view, R.id.tv_record_unit, "field 'tv_record_unit'");
    view = finder.findRequiredView(source, R.id.iv_record_left, "method 'onClickRecordPrev'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRecordPrev();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_record_right, "method 'onClickRecordNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickRecordNext();
        }
      });
  }

  /**
   * Clears only the label field; the arrow listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_record_unit = null;
  }
}
