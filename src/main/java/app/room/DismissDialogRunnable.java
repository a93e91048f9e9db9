/*
 * Dismisses Chat1Activity's progressDialog when it is showing; any exception, including one from a
 * null dialog, is printed and swallowed.
 */
package app.room;

import com.velratec.rraandomvideo.random.Chat1Activity;

public class DismissDialogRunnable implements Runnable {
    public final Chat1Activity activity;

    public DismissDialogRunnable(Chat1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
