package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.io.File;

import app.util.ToastHelper;

/**
 * Deletes the file at the bound position, removes it from paths and notifies the adapter.
 */
public class ConfirmDeleteClickListener implements View.OnClickListener {

	// Constructor
	public ConfirmDeleteClickListener(LocalVideoAdapter adapter, int position, View v, Dialog dialog) {
		this.adapter = adapter;
		this.position = position;
		this.dialog=dialog;
		this.v = v;
	}

	@Override
	public void onClick(View view) {
		// Get the File at the current Position
		adapter.currentFile = new File(adapter.paths.get(position));

		// Delete the current File from the SD-Card; a file that stays keeps its row
		if (!adapter.currentFile.delete()) {
			dialog.dismiss();
			return;
		}

		// Invoking the Media Scanner
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// Broadcast for the deleted path so the media store can drop its entry.
		intent.setData(Uri.fromFile(adapter.currentFile));
		adapter.context.sendBroadcast(intent);

		// Update Container Array List
		adapter.paths.remove(position);

		// Notify Change in Adapter Content
		adapter.notifyItemRemoved(position);
		// Rebinds rows from position onward, so their listeners capture the new indices. Example:
		// deleting index 1 of 5 leaves 4 paths, and rows are rebound from index 1.
		adapter.notifyItemRangeChanged(position, adapter.paths.size());

		// Show Success Message
		LayoutInflater inflater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The toast layout root is looked up inside the clicked row view v.
		View layout = inflater.inflate(R.layout.custom_toast, v.findViewById(R.id.custom_toast_layout));
		CustomTextView text = (CustomTextView) layout.findViewById(R.id.txt_toast);
		text.setText("File deleted successfully !");
		Toast toast = new Toast(adapter.context);
		toast.setDuration(Toast.LENGTH_SHORT);
		ToastHelper.show(toast, Gravity.BOTTOM, 0, 150, layout);

		// Dismiss Current Dialog
		dialog.dismiss();
	}

	// Global Variables
	public final LocalVideoAdapter adapter;
	public final int position;
	public final View v;
	public final Dialog dialog;

}
