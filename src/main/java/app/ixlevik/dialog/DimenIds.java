/*
 * Gives IxlevikDialog's code the app's corner radius dimension id from R.
 */
package app.ixlevik.dialog;

import com.velratec.rraandomvideo.R;

/**
 * Dimension ids IxlevikDialog reads.
 */
public final class DimenIds {
    public static final int ios_bg_corner_radius = R.dimen.ios_bg_corner_radius;
}
