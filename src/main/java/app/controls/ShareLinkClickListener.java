/*
 * Opens the system share sheet with a plain-text store link for this app, built from the
 * activity's package name.
 */
package app.controls;

import android.content.Intent;
import android.view.View;

import com.dorlara.sxvideoplayer.MainActivity;

/**
 * On the shareApp button: shares the app's store link.
 */
public class ShareLinkClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareLinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the app picker every time, titled "Share via", even if the user set
        // a default share target.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
