package com.bririlin.dietplan.hub;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bririlin.dietplan.R;

import tr.xip.errorview.ErrorView;

/**
 * Fills HubFragment's three bound fields. Each view is required, so a layout without one of these
 * ids fails at bind time.
 */
public class HubFragment$$ViewBinder<T extends HubFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.card_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.card_recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.hub_progress_view, "field 'mImagesProgress'");
    target.mImagesProgress = (ProgressBar) finder.castView(view, R.id.hub_progress_view, "field 'mImagesProgress'");
    view = (View) finder.findRequiredView(source, R.id.hub_error_view, "field 'mImagesErrorView'");
    target.mImagesErrorView = (ErrorView) finder.castView(view, R.id.hub_error_view, "field 'mImagesErrorView'");
  }

  /**
   * Drops the view references so they are not held after the fragment's view is gone.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mImagesProgress = null;
    target.mImagesErrorView = null;
  }
}
