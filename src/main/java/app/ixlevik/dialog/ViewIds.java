package app.ixlevik.dialog;

import com.velratec.rraandomvideo.R;

/**
 * View ids IxlevikDialog looks up in its layout.
 */
public final class ViewIds {
    public static final int title_frame = R.id.title_frame;
    public static final int title_icon = R.id.title_icon;
    public static final int title_text = R.id.title_text;
    public static final int spinner = R.id.spinner;
    public static final int message = R.id.message;
}
