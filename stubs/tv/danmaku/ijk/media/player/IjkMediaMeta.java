// Stand-in for ijkplayer's media meta (tv.danmaku.ijk.media.player.IjkMediaMeta): the Bundle of
// IjkMediaPlayer._getMediaMeta() and its streams.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;

import java.util.ArrayList;

public class IjkMediaMeta {
    public Bundle mMediaMeta;
    public ArrayList<IjkStreamMeta> mStreams = new ArrayList<IjkStreamMeta>();

    public long getLong(String key) {
        return mMediaMeta.getLong(key);
    }

    public int getInt(String key, int defaultValue) {
        return (int) mMediaMeta.getLong(key, defaultValue);
    }

    /** One stream of the media, read from its Bundle (mMeta). */
    public static class IjkStreamMeta {
        public final int mIndex;
        public Bundle mMeta;
        public String mType, mLanguage, mCodecName;
        public int mBitrate, mWidth, mHeight, mSarNum, mSarDen, mSampleRate;

        public IjkStreamMeta(int index) {
            mIndex = index;
        }

        public int getInt(String key) {
            return (int) mMeta.getLong(key);
        }
    }
}
