package app.ui.callbacks;

import com.tormerex.livescore.activities.InstaSaverActivity;

import app.models.InstaSaverItem;

// Empty subclass that only carries the InstaSaverItem type argument.
public class InstaSaverItemAdapter extends com.google.gson.reflect.TypeToken<InstaSaverItem> {

    /**
     * The listener argument is accepted but never stored.
     */
    public InstaSaverItemAdapter(InstaSaverActivity.InstaSaverItemListener listener) {
    }
}
