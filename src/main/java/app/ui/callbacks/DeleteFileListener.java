/*
 * Click handler for a confirmation dialog in InstaSaverPreviewActivity. It deletes the entry at
 * the activity's current position and, only when delete() reports success, removes it from the
 * list, refreshes the adapter and shows a custom toast. The dialog is dismissed either way.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tormerex.livescore.R;
import com.tormerex.livescore.activities.InstaSaverPreviewActivity;
import com.tormerex.livescore.common.CustomTextView;

public class DeleteFileListener implements View.OnClickListener {

    private final InstaSaverPreviewActivity activity;
    private final Dialog dialog;

    public DeleteFileListener(InstaSaverPreviewActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // If delete() returns false, the list, adapter and position are left exactly as they were
        // and no toast appears.
        if (activity.mediaFiles.get(activity.currentPosition).delete()) {

            // The entry is removed from the list only after it is gone from storage, so the list
            // never drops an item that still exists.
            activity.mediaFiles.remove(activity.currentPosition);
            activity.previewAdapter.notifyDataSetChanged();

            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast,
                    (ViewGroup) activity.findViewById(R.id.custom_toast_layout));
            CustomTextView text = layout.findViewById(R.id.txt_toast);
            text.setText("File deleted successfully !");
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 150);
            toast.setView(layout);
            toast.show();
            // Deleting the last item leaves nothing to preview, so the screen closes through
            // onBackPressed.
            if (activity.mediaFiles.size() == 0)
                activity.onBackPressed();
        }
        dialog.dismiss();
    }
}
