// Stand-in for the progress HUD the app calls as d.h.a.e_2: a dialog with a spinner and a label.
package d.h.a;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class e_2 {
    // The HUD styles; only the spinner is used.
    public enum c_2 {
        SPIN_INDETERMINATE
    }

    // Set by the callers; this HUD does not use it.
    public int f;

    private final Dialog dialog;
    private final TextView label;

    public e_2(Context context) {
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
    public void a(c_2 style) {
    }

    // Sets the label.
    public void a(String text) {
        label.setText(text);
    }

    // Lets back cancel the HUD.
    public void a(boolean cancellable) {
        dialog.setCancelable(cancellable);
    }

    // Sets how much the screen behind dims.
    public void a(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
    }

    // Shows the HUD.
    public void b() {
        dialog.show();
    }

    // Dismisses the HUD.
    public void a() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
