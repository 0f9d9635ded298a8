/*
 * Connects DailyProgramFragment's annotated fields to views found by id in the inflated layout,
 * and sends clicks on the next and previous buttons to the fragment's moveNext and movePrev. bind
 * must run after the layout is inflated and before the fields are used, and unbind drops every
 * view reference that bind set.
 */
package com.bririlin.dietplan.daily;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.dietplan.R;

public class DailyProgramFragment$$ViewBinder<T extends com.bririlin.dietplan.daily.DailyProgramFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field if the id is absent
   * from source, so a layout change that removes one of these ids breaks binding at once. castView
   * converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_entry_point_workout, "field 'parent_today'");
    target.parent_today = finder.castView(view, R.id.layout_entry_point_workout, "field 'parent_today'");
    view = finder.findRequiredView(source, R.id.layout_entry_point_workout_yesterday, "field 'parent_yesterday'");
    target.parent_yesterday = finder.castView(view, R.id.layout_entry_point_workout_yesterday, "field 'parent_yesterday'");
    view = finder.findRequiredView(source, R.id.tv_daily_day_value, "field 'tv_workoutDay'");
    target.tv_workoutDay = finder.castView(view, R.id.tv_daily_day_value, "field 'tv_workoutDay'");
    view = finder.findRequiredView(source, R.id.tv_daily_count_value, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_daily_count_value, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_daily_min_value, "field 'tv_min'");
    target.tv_min = finder.castView(view, R.id.tv_daily_min_value, "field 'tv_min'");
    view = finder.findRequiredView(source, R.id.iv_daily_body_part, "field 'iv_bodyPart'");
    target.iv_bodyPart = finder.castView(view, R.id.iv_daily_body_part, "field 'iv_bodyPart'");
    view = finder.findRequiredView(source, R.id.btn_move_next, "field 'lo_btn_next' and method 'moveNext'");
    target.lo_btn_next = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // being handled, so a fast double tap moves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.moveNext();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_move_prev, "field 'lo_btn_prev' and method 'movePrev'");
    target.lo_btn_prev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.movePrev();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_move_next, "field 'iv_btn_next'");
    target.iv_btn_next = view;
    view = finder.findRequiredView(source, R.id.iv_move_prev, "field 'iv_btn_prev'");
    target.iv_btn_prev = view;
  }

  /**
   * Nulls the same ten fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.parent_today = null;
    target.parent_yesterday = null;
    target.tv_workoutDay = null;
    target.tv_count = null;
    target.tv_min = null;
    target.iv_bodyPart = null;
    target.lo_btn_next = null;
    target.lo_btn_prev = null;
    target.iv_btn_next = null;
    target.iv_btn_prev = null;
  }
}
