/*
 * Click handler that only dismisses the given dialog. The InstaSaverPreviewActivity argument is
 * ignored and nothing in the activity changes.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.tormerex.livescore.activities.InstaSaverPreviewActivity;

public class PreviewDismissListener implements View.OnClickListener {

    private final Dialog dialog;

    public PreviewDismissListener(InstaSaverPreviewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
