package app.util;

import android.view.View;
import android.widget.Toast;

/**
 * The custom toast shown by the screens.
 */
public class ToastHelper {

    /**
     * Shows the toast with the given custom view at the given gravity and offsets.
     */
    public static void show(Toast toast, int gravity, int xOffset, int yOffset, View view) {
        // Gravity and view have to be set before show(), which displays the toast as configured at
        // that moment.
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setView(view);
        toast.show();
    }
}
