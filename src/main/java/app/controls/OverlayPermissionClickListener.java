package app.controls;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.dorlara.sxvideoplayer.play;

public class OverlayPermissionClickListener implements View.OnClickListener {

    public final play player;

    public OverlayPermissionClickListener(play player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {

        // Check if Android version is at least Marshmallow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String msg = "Package Name: " + player.getApplicationContext().getPackageName();
            Log.v("App", msg);
            if (!Settings.canDrawOverlays(player)) {
                // Go to settings to allow permission
                Log.v("App", "Requesting Permission" + Settings.canDrawOverlays(player));
                // Opens the system overlay settings page for this package. The outcome returns to
                // player's onActivityResult with request code 1234, which must stay the same
                // there.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + player.getApplicationContext().getPackageName()));
                player.startActivityForResult(intent, 1234);
            } else {

                // We can directly start, because we already have the permission
                String message = "We already have permission for it.";
                Log.v("App", message);
                // Permission is already granted, so no settings round trip is needed.
                player.startFloatingMode();
            }
        } else {
            // Android version is less than 6.0 and therefore no runtime permissions needed
            player.startFloatingMode();
        }
    }
}
