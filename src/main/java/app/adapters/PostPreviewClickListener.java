/*
 * Opens InstaSaverPreviewActivity for a tapped file row. It passes the hosting
 * DownloadedInstaPostActivity's full file list and the tapped position, so the preview can start
 * on that item.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.tormerex.livescore.activities.DownloadedInstaPostActivity;
import com.tormerex.livescore.activities.InstaSaverPreviewActivity;

import java.io.File;

public class PostPreviewClickListener implements View.OnClickListener {

	// Constructor
	public PostPreviewClickListener(FileAdapter adapter, int position, File file) {
		this.adapter = adapter;
		this.position = position;
		this.file = file;
	}

	@Override
	public void onClick(View view) {
		// Start Intent to the Insta Preview Activity
		DownloadedInstaPostActivity activity = (DownloadedInstaPostActivity) adapter.activity;
		// The cast above throws unless the adapter's listener object is a
		// DownloadedInstaPostActivity.
		Intent intent = new Intent(activity.getApplicationContext(), InstaSaverPreviewActivity.class);
		// The list comes from the activity, not the adapter, so both must hold the files in the
		// same order for Position to select the tapped file.
		intent.putExtra("ImageDataFile", activity.files);
		intent.putExtra("Position", position);
		activity.startActivity(intent);
	}

	// Global Variables
	public final FileAdapter adapter;
	public final File file;
	public final int position;

}
