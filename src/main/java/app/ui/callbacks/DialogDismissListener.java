package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.MainActivity;

import c.d.a.b.r.c_2;

/**
 * Closes the dialog without exiting; the activity argument is ignored.
 */
public class DialogDismissListener implements View.OnClickListener {

    private final c_2 dialog;

    public DialogDismissListener(MainActivity activity, c_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
