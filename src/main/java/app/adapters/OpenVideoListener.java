/*
 * Click handler for a local video row. The path is read from the adapter's list at click time, not
 * when the listener is built.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.tormerex.livescore.activities.SavedShareVideoActivity;

/**
 * Opens SavedShareVideoActivity for the path at the bound position.
 */
public class OpenVideoListener implements View.OnClickListener {
	// Constructor
	public OpenVideoListener(LocalVideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, SavedShareVideoActivity.class);
		// The position goes in as a String, e.g. 3 becomes "3", so the receiver must read a string
		// extra.
		intent.putExtra("position", String.valueOf(position));
		intent.putExtra("videopath", adapter.paths.get(position));
		// NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

    // Global Members
    public final LocalVideoAdapter adapter;
    public final int position;

}
