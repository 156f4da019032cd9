/*
 * Opens a Google Play developer page through a VIEW intent for a web address. If no installed
 * activity can handle the intent, it shows a short toast instead.
 */
package app.controls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dorlara.sxvideoplayer.MainActivity;

public class DeveloperPageClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DeveloperPageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }
}
