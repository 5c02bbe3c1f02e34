/*
 * Sends the video at a row's position to another app with ACTION_SEND, or shows a toast when the
 * file is missing. The File is stored in adapter.currentFile, a field that other listeners of the
 * same adapter also write.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareListener implements View.OnClickListener {

	// Constructor
	public ShareListener(LocalVideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);

		// Loading File from SD-Card using URI
		adapter.currentFile = new File(adapter.paths.get(position));

		// Check if File Exists
		if (adapter.currentFile.exists()) {
			// Get Path URI
			Uri path;

			// Use FileProvider API if SDK Version >= 23
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// The authority is the package name plus ".provider", so a FileProvider with that
				// authority must be declared. Below API 23 a plain file URI is used instead.
				path = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", adapter.currentFile);
			} else {
				path = Uri.fromFile(adapter.currentFile);
			}

			// Set Sharable Intent
			intent.setType("video/*");
			intent.putExtra(Intent.EXTRA_STREAM, path);
			// setFlags replaces any earlier flags with NEW_TASK alone.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		} else {
			Toast.makeText(adapter.context, "File Does Not Exist !", Toast.LENGTH_LONG).show();
		}
	}

	// Global Variables
	public final LocalVideoAdapter adapter;
	public final int position;

}
