package com.decoder.util;

/**
 * Stand-in for the camera SDK's G.711 codec (not served by any registry): a small working G.711
 * coder written from its callers. Samples are 16-bit PCM; decoded PCM is written little-endian,
 * two bytes a sample, as AudioTrack's 16-bit encoding takes it. Codec id 482 (the one the app
 * uses) is A-law; MULAW selects mu-law.
 */
public final class G711Codec {
    public static final int ALAW = 482;
    public static final int MULAW = 481;

    private G711Codec() {
    }

    /** Encodes count samples into out, one byte each; returns the bytes written. */
    public static int encode(int codec, short[] samples, int count, byte[] out) {
        int n = Math.min(count, Math.min(samples.length, out.length));
        for (int i = 0; i < n; i++) {
            out[i] = codec == MULAW ? linearToUlaw(samples[i]) : linearToAlaw(samples[i]);
        }
        return n;
    }

    /**
     * Decodes inLen bytes of in (from inOff) into out (from outOff), two bytes a sample; returns
     * the bytes written, or -1 when out is too small.
     */
    public static int decode(int codec, byte[] out, int outOff, byte[] in, int inOff, int inLen) {
        if (in == null || out == null || inLen < 0 || outOff + inLen * 2 > out.length) {
            return -1;
        }
        for (int i = 0; i < inLen; i++) {
            short s = codec == MULAW ? ulawToLinear(in[inOff + i]) : alawToLinear(in[inOff + i]);
            out[outOff + 2 * i] = (byte) s;
            out[outOff + 2 * i + 1] = (byte) (s >> 8);
        }
        return inLen * 2;
    }

    static byte linearToAlaw(short pcm) {
        int sample = pcm;
        int sign = (~sample >> 8) & 0x80;
        if (sign == 0) {
            sample = -sample;
        }
        if (sample > 32635) {
            sample = 32635;
        }
        int compressed;
        if (sample >= 256) {
            int exponent = 7;
            for (int mask = 0x4000; (sample & mask) == 0 && exponent > 1; mask >>= 1) {
                exponent--;
            }
            int mantissa = (sample >> (exponent + 3)) & 0x0F;
            compressed = (exponent << 4) | mantissa;
        } else {
            compressed = sample >> 4;
        }
        return (byte) (compressed ^ (sign ^ 0x55));
    }

    static short alawToLinear(byte alaw) {
        int a = (alaw ^ 0x55) & 0xFF;
        int sign = a & 0x80;
        int exponent = (a & 0x70) >> 4;
        int data = a & 0x0F;
        data <<= 4;
        data += 8;
        if (exponent != 0) {
            data += 0x100;
        }
        if (exponent > 1) {
            data <<= (exponent - 1);
        }
        return (short) (sign == 0 ? -data : data);
    }

    private static final int BIAS = 0x84;

    static byte linearToUlaw(short pcm) {
        int sample = pcm;
        int sign = (sample >> 8) & 0x80;
        if (sign != 0) {
            sample = -sample;
        }
        if (sample > 32635) {
            sample = 32635;
        }
        sample += BIAS;
        int exponent = 7;
        for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (sample >> (exponent + 3)) & 0x0F;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    static short ulawToLinear(byte ulaw) {
        int u = ~ulaw & 0xFF;
        int sign = u & 0x80;
        int exponent = (u >> 4) & 0x07;
        int mantissa = u & 0x0F;
        int sample = (((mantissa << 3) + BIAS) << exponent) - BIAS;
        return (short) (sign != 0 ? -sample : sample);
    }
}
