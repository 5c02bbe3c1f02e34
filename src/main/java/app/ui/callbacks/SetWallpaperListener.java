/*
 * Sets the image shown in WallpaperSetActivity as the device wallpaper. All the work runs inside
 * the DismissCallback given to InterstitialManager's show, so nothing happens until that callback
 * fires. On success a custom toast appears and the dialog closes. On failure the error is logged
 * and the dialog closes without a toast.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.WallpaperSetActivity;
import com.tormerex.livescore.common.CustomTextView;

import app.media.InterstitialManager;
import app.util.ToastHelper;

public class SetWallpaperListener implements View.OnClickListener {

	// Constructor
	public SetWallpaperListener(WallpaperSetActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		InterstitialManager.getInstance().show(new InterstitialManager.DismissCallback() {
			@Override
			public void onDismissed() {
				// Set Wallpaper from the selected Image
				Bitmap bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
				try {
					WallpaperManager.getInstance(activity).setBitmap(bitmap);
				} catch (Exception e) {
					// A failed setBitmap shows no success toast.
					e.printStackTrace();
					dialog.dismiss();
					// The return skips the success toast; the dialog has already been dismissed on
					// this path.
					return;
				}

				// Show Success Message
				LayoutInflater inflater = activity.getLayoutInflater();
				View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.custom_toast_layout));
				CustomTextView text = (CustomTextView) layout.findViewById(R.id.txt_toast);
				text.setText("Set wallpaper successfully !");
				Toast toast = new Toast(activity.getApplicationContext());
				toast.setDuration(Toast.LENGTH_SHORT);
				ToastHelper.show(toast, Gravity.BOTTOM, 0, 150, layout);

				// Dismiss Current Dialog
				dialog.dismiss();
			}
		});
	}

	// Global Member Variables
	public final WallpaperSetActivity activity;
	public final Dialog dialog;

}
