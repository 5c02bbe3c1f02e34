/*
 * Click handler that only dismisses the dialog passed to its constructor, leaving the adapter and
 * its data untouched.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

public class CancelDialogClickListener implements View.OnClickListener {

	// Constructor
	public CancelDialogClickListener(LocalVideoAdapter adapter, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

	// Global Variables
	public final Dialog dialog;

}
