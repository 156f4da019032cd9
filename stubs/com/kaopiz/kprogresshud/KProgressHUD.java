// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which is not served: a dialog with a
// spinner and a label.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    // The HUD styles; only the spinner is used.
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final TextView label;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setPadding(padding, 0, 0, 0);
        content.addView(label);
        dialog.setContentView(content);
    }

    // Sets the style: the spinner is the only one.
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    // Sets the label.
    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    // Lets back cancel the HUD.
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    // Sets the spinner's speed; this HUD's spinner has one speed.
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    // Sets how much the screen behind dims.
    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    // Shows the HUD.
    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    // Dismisses the HUD.
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
