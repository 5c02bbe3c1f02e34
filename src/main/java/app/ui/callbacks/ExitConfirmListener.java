/*
 * Click handler for an exit bottom sheet. It finishes MainActivity along with the activities below
 * it in the task that share its affinity, then dismisses the sheet.
 */
package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExitConfirmListener implements View.OnClickListener {

    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public ExitConfirmListener(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // finishAffinity runs first, so the whole stack is torn down before the sheet itself is
        // closed.
        activity.finishAffinity();
        activity.finish();
        dialog.dismiss();
    }
}
