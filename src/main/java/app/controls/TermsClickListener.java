/*
 * On a click, opens TermsConditionsActivity from the main activity. The intent names the class
 * directly, so it goes to that activity.
 */
package app.controls;

import android.content.Intent;
import android.view.View;

import com.dorlara.sxvideoplayer.MainActivity;
import com.dorlara.sxvideoplayer.TermsConditionsActivity;

public class TermsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public TermsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TermsConditionsActivity.class);
        activity.startActivity(intent);
    }
}
