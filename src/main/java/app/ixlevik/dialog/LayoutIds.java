/*
 * Gives IxlevikDialog's code the app's progress dialog layout id from R.
 */
package app.ixlevik.dialog;

import com.velratec.rraandomvideo.R;

/**
 * Layout id IxlevikDialog inflates.
 */
public final class LayoutIds {
    public static final int ios_progress_dialog = R.layout.ios_progress_dialog;
}
