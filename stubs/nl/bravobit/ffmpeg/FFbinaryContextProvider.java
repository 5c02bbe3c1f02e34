// Stand-in for the FFmpeg-Android library, which is not served here: hands the runner its Context.
package nl.bravobit.ffmpeg;

import android.content.Context;

public class FFbinaryContextProvider {
    public final Context context;

    public FFbinaryContextProvider(Context context) {
        this.context = context;
    }

    public Context provide() {
        return context;
    }
}
