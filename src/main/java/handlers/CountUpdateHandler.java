package handlers;

import android.util.Log;

/** Logs how a count update sent to the API ended. */
public final class CountUpdateHandler {
    public final String type;

    public CountUpdateHandler(String type, int mode) {
        this.type = type;
    }

    public void log(String outcome) {
        Log.d("CountUpdate", "updatecount" + type + ": " + outcome);
    }
}
