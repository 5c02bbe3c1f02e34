/*
 * Shows a yes/no confirmation dialog before a video row is deleted. No gets a
 * CancelDialogClickListener that only closes the dialog. Yes gets a ConfirmDeleteClickListener
 * bound to the same adapter, position, clicked view and dialog, and that listener performs the
 * deletion.
 */
package app.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.tormerex.livescore.R;
import com.tormerex.livescore.common.CustomTextView;

import java.util.Objects;

public class DeleteListener implements View.OnClickListener {

	// Constructor
	public DeleteListener(LocalVideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Show Custom Dialog Box
		Dialog dialog = new Dialog(adapter.activity);
		// requireNonNull fails fast if the dialog has no window; the transparent background lets
		// the custom layout's own shape show.
		Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.mycustom_dialog);

		// Initialize to Layout Views
		CustomTextView title = dialog.findViewById(R.id.txt_title);
		CustomTextView hint = dialog.findViewById(R.id.txt_hint);
		CustomTextView no = dialog.findViewById(R.id.txt_no);
		CustomTextView yes = dialog.findViewById(R.id.txt_yes);

		// Set Title and Hint Text
		title.setText("Delete Alert");
		hint.setText("Do you want to delete this file ?");

		// Set OnClick Listener to No
		no.setOnClickListener(new CancelDialogClickListener(adapter, dialog));

		// Set OnClick Listener to YES
		yes.setOnClickListener(new ConfirmDeleteClickListener(adapter, position, view, dialog));

		// Both buttons are wired before show, so they respond as soon as the dialog appears.
		dialog.show();
	}

	// Global Variables
	public final LocalVideoAdapter adapter;
	public final int position;

}
