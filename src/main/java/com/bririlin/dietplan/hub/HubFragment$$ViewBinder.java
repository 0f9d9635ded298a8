/*
 * Connects a HubFragment to its list, progress bar and error view by resource id, and clears those
 * three fields on unbind.
 */
package com.bririlin.dietplan.hub;

import android.view.View;

import butterknife.ButterKnife;

import com.bririlin.dietplan.R;


public class HubFragment$$ViewBinder<T extends HubFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder fails with an error naming the field if the view is absent, so all three ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.card_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.card_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.hub_progress_view, "field 'mImagesProgress'");
    target.mImagesProgress = finder.castView(view, R.id.hub_progress_view, "field 'mImagesProgress'");
    view = finder.findRequiredView(source, R.id.hub_error_view, "field 'mImagesErrorView'");
    target.mImagesErrorView = finder.castView(view, R.id.hub_error_view, "field 'mImagesErrorView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mImagesProgress = null;
    target.mImagesErrorView = null;
  }
}
