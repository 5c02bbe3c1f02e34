/*
 * Click handler for an image-list row that asks the hosting ChoosePhotoActivity to open its
 * gallery. The stored position is not read during the click.
 */
package app.adapters;

import android.view.View;

import com.tormerex.livescore.activities.ChoosePhotoActivity;

public class ChoosePhotoClickListener implements View.OnClickListener {

	// Constructor
	public ChoosePhotoClickListener(ImageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the adapter's context to be a ChoosePhotoActivity; any other context
		// throws ClassCastException on click.
		ChoosePhotoActivity activity = (ChoosePhotoActivity) adapter.context;
		activity.openGallery();
	}

	// Global Variables
	public final ImageListAdapter adapter;
	public final int position;
	
}
