/*
 * Binds ProgramSelectFragment's programList to the lv_program_list view, which must exist in the
 * inflated layout. Unbind clears the field so the fragment stops holding the destroyed view.
 */
package com.bririlin.dietplan.program.select;

import android.view.View;

import butterknife.ButterKnife;

import com.bririlin.dietplan.R;

public class ProgramSelectFragment$$ViewBinder<T extends com.bririlin.dietplan.program.select.ProgramSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_program_list, "field 'programList'");
    target.programList = finder.castView(view, R.id.lv_program_list, "field 'programList'");
  }

  @Override public void unbind(final T target) {
    target.programList = null;
  }
}
