/*
 * Robolectric shadow for Equalizer that answers the effect's parameter reads from the fixed tables
 * here: level range, band level, center frequency, band frequency range, preset count and preset
 * names. Any other parameter goes to ShadowEqualizer. A write of the current preset is turned into
 * five band-level writes through the parent's setter before the preset write itself is passed on,
 * so band levels read later match the chosen preset. Keys and values are packed with AudioEffect's
 * byte helpers in native byte order.
 */
package com.dorlara.sxvideoplayer;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The device's equalizer for the tests: Robolectric's shadow knows only the band and preset
 * counts. This one has five bands of -15..15 dB and two presets, and a preset sets its levels.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    /**
     * The length of this array gives the preset count reported, 2, and its index is the preset
     * number.
     */
    public static final String[] PRESETS = {"Flat", "Rock"};
    /**
     * Rows are indexed by preset and columns by band, in millibels inside the -1500..1500 range.
     * Row 1 is the ROCK table that EqualizerTest checks against.
     */
    public static final short[][] PRESET_LEVELS = {{0, 0, 0, 0, 0}, {500, 300, -100, 300, 500}};
    /**
     * In milliHertz, as the Equalizer API reports them; band 0's 60000 is the "60 Hz" label
     * EqualizerTest expects.
     */
    public static final int[] CENTER_FREQ = {60000, 230000, 910000, 3600000, 14000000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        // duplicate() leaves the caller's buffer position and byte order alone. The key holds the
        // parameter id as an int at offset 0.
        ByteBuffer param = key.duplicate().order(ByteOrder.nativeOrder());
        // A key of 8 or more bytes carries a second int at offset 4, used as the band index, or
        // the preset index for names. Shorter keys fall back to 0.
        int band = param.capacity() >= 8 ? param.getInt(4) : 0;
        switch (param.getInt(0)) {
            case Equalizer.PARAM_LEVEL_RANGE:
                // Two shorts, minimum then maximum.
                return value(concat(AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500)));
            case Equalizer.PARAM_BAND_LEVEL:
                // Every band reports a level of 0 here.
                return value(AudioEffect.shortToByteArray((short) 0));
            case Equalizer.PARAM_CENTER_FREQ:
                return value(AudioEffect.intToByteArray(CENTER_FREQ[band]));
            case Equalizer.PARAM_BAND_FREQ_RANGE:
                // Each band spans half to double its center; band 0 gives 30000..120000.
                return value(concat(AudioEffect.intToByteArray(CENTER_FREQ[band] / 2), AudioEffect.intToByteArray(CENTER_FREQ[band] * 2)));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return value(AudioEffect.shortToByteArray((short) PRESETS.length));
            case Equalizer.PARAM_GET_PRESET_NAME:
                // Here the second key int selects the preset, so index 1 returns "Rock".
                return value(PRESETS[band].getBytes());
            default:
                // Parameters not listed, such as the band count, come from ShadowEqualizer.
                return super.getDefaultParameter(key);
        }
    }

    /** Choosing a preset sets the five band levels to the preset's. */
    @Implementation
    @Override
    protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
        // A key of exactly 4 bytes holds only the parameter id, which is the form a preset
        // selection takes.
        ByteBuffer key = ByteBuffer.wrap(param).order(ByteOrder.nativeOrder());
        if (psize == 4 && key.getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // The preset index arrives as a short in the value bytes. An index outside
            // PRESET_LEVELS throws ArrayIndexOutOfBoundsException.
            short preset = ByteBuffer.wrap(value).order(ByteOrder.nativeOrder()).getShort(0);
            // Each write uses an 8-byte key (PARAM_BAND_LEVEL, band) and a 2-byte level; preset 1
            // band 0 writes 500.
            for (int band = 0; band < 5; band++) {
                byte[] bandParam = concat(AudioEffect.intToByteArray(Equalizer.PARAM_BAND_LEVEL), AudioEffect.intToByteArray(band));
                super.native_setParameter(8, bandParam, 2, AudioEffect.shortToByteArray(PRESET_LEVELS[preset][band]));
            }
        }
        // The original write is still passed on, so the current preset is stored as well as the
        // levels.
        return super.native_setParameter(psize, param, vsize, value);
    }

    private static Optional<ByteBuffer> value(byte[] bytes) {
        return Optional.of(ByteBuffer.wrap(bytes));
    }

    /**
     * Copies first and then second into one array; two 2-byte shorts make a 4-byte value.
     */
    private static byte[] concat(byte[] first, byte[] second) {
        return ByteBuffer.allocate(first.length + second.length).put(first).put(second).array();
    }
}
