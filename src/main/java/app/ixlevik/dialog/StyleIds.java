package app.ixlevik.dialog;

import com.velratec.rraandomvideo.R;

/**
 * Style ids IxlevikDialog uses as its theme.
 */
public final class StyleIds {
    public static final int IxlevikDialog = R.style.IxlevikDialog;
}
