/*
 * Opens the Google Play details page of the running app's package when the rate-us control is
 * tapped.
 */
package app.controls;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorlara.sxvideoplayer.MainActivity;

public class RateUsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public RateUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package name comes from the static MainActivity.mainInstance, not the activity
        // field, so that instance must be set before any tap.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.mainInstance.getPackageName()));
        // Any result comes back to mainInstance's onActivityResult under request code 153.
        MainActivity.mainInstance.startActivityForResult(browserIntent, 153);
    }
}
