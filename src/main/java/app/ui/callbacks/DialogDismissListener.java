/*
 * Click handler that only dismisses the given bottom-sheet dialog. The MainActivity argument is
 * accepted but never stored or used.
 */
package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogDismissListener implements View.OnClickListener {

    private final BottomSheetDialog dialog;

    public DialogDismissListener(MainActivity activity, BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
