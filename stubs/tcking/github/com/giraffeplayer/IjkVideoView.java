// Stand-in for the player library's video view (tcking.github.com.giraffeplayer.IjkVideoView):
// android.widget.VideoView does the playing; toggleAspectRatio() switches fit / fill.
package tcking.github.com.giraffeplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkVideoView extends VideoView {
    /** The media of the current file. */
    public static IjkMediaPlayer mMediaPlayer;
    /** true: fill the parent; false: fit the video's aspect ratio in it. */
    public boolean fill;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMediaPlayer = new IjkMediaPlayer(null);
    }

    @Override
    public void setVideoPath(String path) {
        mMediaPlayer = new IjkMediaPlayer(path);
        super.setVideoPath(path);
    }

    public void toggleAspectRatio() {
        fill = !fill;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fill)
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
