/*
 * Click handler that only closes the dialog it was given; the WallpaperSetActivity argument is not
 * kept.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.tormerex.livescore.activities.WallpaperSetActivity;

public class DismissDialogListener implements View.OnClickListener {

	// Constructor
	public DismissDialogListener(WallpaperSetActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	public final Dialog dialog;

}
