/*
 * Builds a progress dialog from a Builder. The constructor inflates one layout, finds its title,
 * spinner and message views, applies the builder's settings to them, and then sets the layout as
 * content. It also writes defaults back into the builder it was given: colors, spinner color and
 * spinner duration. A builder reused for a second dialog therefore keeps the values chosen for the
 * first. The spinner's background must be an AnimationDrawable, because both the constructor and
 * onWindowFocusChanged cast it without a check.
 */
package app.ixlevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gmail.samehadar.iosdialog.CamomileSpinner;

public class IxlevikDialog extends Dialog {

    public ViewGroup contentView;
    public Builder builder;

    public LinearLayout titleFrame;
    public ImageView titleIcon;
    public TextView titleText;
    public CamomileSpinner spinner;
    public TextView messageView;


    public IxlevikDialog(Builder builder) {

        super(builder.context, builder.theme);

        contentView = (ViewGroup) LayoutInflater.from(builder.context).inflate(LayoutIds.ios_progress_dialog, null);

        this.builder = builder;

        titleFrame = (LinearLayout) contentView.findViewById(ViewIds.title_frame);

        titleIcon = (ImageView) contentView.findViewById(ViewIds.title_icon);

        titleText = (TextView) contentView.findViewById(ViewIds.title_text);

        spinner = (CamomileSpinner) contentView.findViewById(ViewIds.spinner);

        messageView = (TextView) contentView.findViewById(ViewIds.message);

        setCancelable(builder.cancelable);

        // The rounded branch uses builder.backgroundColor as it stands, which is 0 unless the
        // caller set it. The other branch replaces the field with the dark gray resource color
        // without touching the window.
        if (builder.roundedBackground) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(builder.context.getResources().getDimension(DimenIds.ios_bg_corner_radius));
            gradientDrawable.setColor(builder.backgroundColor);
            getWindow().setBackgroundDrawable(gradientDrawable);
        }
        else
        {
            builder.backgroundColor = ContextCompat.getColor(builder.context,ColorIds.dark_gray_background);
        }

        // The *ColorSet flags decide whether a color was chosen, not a zero check. A caller that
        // fills titleColor or messageColor must also set the matching flag, or the color is
        // replaced by standard_white.
        if (!builder.titleColorSet)
        {
            builder.titleColor = ContextCompat.getColor(builder.context,ColorIds.standard_white);
        }
        if (!builder.messageColorSet)
        {
            builder.messageColor = ContextCompat.getColor(builder.context,ColorIds.standard_white);
        }

        if (titleText != null) {
            titleText.setTextColor(builder.titleColor);
            titleText.setGravity(builder.titleGravity);
            titleText.setTextAlignment(builder.titleGravity);
            // A null title hides the whole title frame, icon included, not just the text view.
            if (builder.title == null) {
                titleFrame.setVisibility(View.GONE);
            } else {
                titleText.setText(builder.title);
                titleFrame.setVisibility(View.VISIBLE);
            }
        }
        // Zero means unset for both spinner color and spinner duration, so an explicit 0 cannot be
        // requested; it becomes CamomileSpinner.g or 60.
        if (builder.spinnerColor == 0){
            builder.spinnerColor = CamomileSpinner.g;
        }

        if (builder.spinnerDuration == 0){
            builder.spinnerDuration = 60;
        }

        // Rebuild the spinner animation from the builder settings, restarting it if it was running.
        boolean wasRunning;
        // The running state is read before the background is swapped, because a freshly built
        // AnimationDrawable is not running and would otherwise stay still.
        if (((AnimationDrawable) spinner.getBackground()).isRunning()) {
            wasRunning = true;
            ((AnimationDrawable) spinner.getBackground()).stop();
        } else {
            wasRunning = false;
        }
        AnimationDrawable spinnerAnimation = spinner.c(builder.context, builder.spinnerColor, builder.spinnerDuration, builder.spinnerFlag);
        // If spinner.c returns null, the old animation and spinner fields stay in place, and only
        // a previously running animation is restarted.
        if (spinnerAnimation != null) {
            spinner.d_3 = builder.spinnerColor;
            spinner.e = builder.spinnerDuration;
            spinner.f = builder.spinnerFlag;
            spinner.setBackground(spinnerAnimation);
        }
        if (wasRunning) {
            ((AnimationDrawable) spinner.getBackground()).start();
        }

        if(messageView!=null){
            // LinkMovementMethod lets links in a spanned message respond to taps.
            messageView.setMovementMethod(new LinkMovementMethod());
            messageView.setTextColor(builder.messageColor);
            messageView.setGravity(builder.messageGravity);
            messageView.setTextAlignment(builder.messageGravity);

            if (builder.message != null) {
                messageView.setText(builder.message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }

        setContentView(contentView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on both gaining and losing focus and starts the animation each time;
        // AnimationDrawable.start does nothing more if the animation is already running.
        Drawable drawable = spinner.getBackground();
        AnimationDrawable segmentAnimation = (AnimationDrawable) drawable;
        segmentAnimation.start();
    }




    /**
     * Mutable settings that the IxlevikDialog constructor reads once; the fields are public and
     * set directly, with no setter methods.
     */
    public static class Builder {
        public Context context;
        public int theme;
        public boolean cancelable;
        public CharSequence message;
        public CharSequence title;
        public int backgroundColor;
        public boolean spinnerFlag = true;
        public int spinnerColor;
        public int spinnerDuration;
        public int titleGravity;
        public int titleColor;
        public boolean titleColorSet = false;
        public Typeface titleTypeface;
        public int messageGravity;
        public int messageColor;
        public boolean messageColorSet = false;
        public Typeface messageTypeface;
        public boolean roundedBackground = false;

        /**
         * Defaults: cancelable, centered title and message, the IxlevikDialog style, spinnerFlag
         * true; every color starts at 0.
         */
        public Builder(Context context) {
            this.context = context;
            this.theme = StyleIds.IxlevikDialog;
            this.cancelable = true;
            titleGravity = Gravity.CENTER;
            messageGravity = Gravity.CENTER;
            // Neither typeface field has an initializer, so both null checks always pass inside
            // this constructor.
            if(titleTypeface == null) {
                try {
                    // API 21 and later get the medium sans-serif family, older versions get bold
                    // sans-serif, and any exception falls back to DEFAULT_BOLD.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        this.titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                    } else {
                        this.titleTypeface = Typeface.create("sans-serif", Typeface.BOLD);
                    }
                } catch (Exception e) {
                    this.titleTypeface = Typeface.DEFAULT_BOLD;
                }
            }

            if(messageTypeface == null) {
                try {
                    this.messageTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
                } catch (Exception e) {
                    if((this.messageTypeface = Typeface.SANS_SERIF) == null) {
                        this.messageTypeface = Typeface.DEFAULT;
                    }
                }
            }

        }
    }
}
