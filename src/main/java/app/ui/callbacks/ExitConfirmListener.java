package app.ui.callbacks;

import android.view.View;

import com.tormerex.livescore.activities.MainActivity;

import c.d.a.b.r.c_2;

/**
 * Exit button in the confirm dialog; it closes every activity in the task.
 */
public class ExitConfirmListener implements View.OnClickListener {

    private final MainActivity activity;
    private final c_2 dialog;

    public ExitConfirmListener(MainActivity activity, c_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // finishAffinity already finishes this activity too; the dialog is dismissed afterwards.
        activity.finishAffinity();
        activity.finish();
        dialog.dismiss();
    }
}
