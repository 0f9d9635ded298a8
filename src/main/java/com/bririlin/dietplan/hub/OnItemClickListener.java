/*
 * Row-tap callback; HubFragment reads the position as an index into its image list.
 */
package com.bririlin.dietplan.hub;

import android.view.View;

public interface OnItemClickListener {
	public void onClick(View view, int position);
}
