/*
 * Stand-in for the app's native media library libWsMediaCodec (decoder, muxer, demuxer), which
 * no registry serves. It is plain: it does not do H.264. The camera stand-in (stubs.ipc) sends
 * video units of its own 14-byte form
 *     "WSVF" | frame type (1 key, 2 other) | 0 | width (2, BE) | height (2, BE) | RGB565 colour (2, BE)
 * which the "decoder" turns into a picture of that size and colour. The muxer writes the packets
 * it is given to a file of its own form, which the demuxer reads back:
 *     "WSMX" | fps (4) | width (4) | height (4), then records of
 *     track (1: 0 video, 1 audio) | key (1) | timestamp ms (4) | length (4) | bytes
 * (numbers little-endian). Built by build/native.sh into <build dir>/native.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdint.h>

/* ---------------- library ---------------- */

JNIEXPORT void JNICALL Java_com_cydalin_core_av_jni_FFmpegLibrary_nativeInitLib(JNIEnv *env, jclass cls) {
}

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_AVPacket_nativeInit(JNIEnv *env, jclass cls) {
    return 0;
}

/* ---------------- decoder ---------------- */

static int codec_w = 1280, codec_h = 720;

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_H264Decoder_nativeInitCodec(JNIEnv *env, jclass cls,
        jint w, jint h, jint orientation) {
    codec_w = w;
    codec_h = h;
    return 0;
}

JNIEXPORT void JNICALL Java_com_cydalin_core_av_jni_H264Decoder_nativeUninitCodec(JNIEnv *env, jclass cls) {
}

/*
 * Called as decode(pictureOut, encoded, length, info): consumes one unit from encoded and fills
 * pictureOut with width*height RGB565 pixels. info: [0] got a picture, [2] width, [3] height,
 * [4] frame type. Returns the bytes consumed, or -1 for a unit it does not know.
 */
JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_H264Decoder_nativeDecodeH264(JNIEnv *env, jclass cls,
        jbyteArray out, jbyteArray in, jint len, jintArray info) {
    if (out == NULL || in == NULL || info == NULL || len < 14) {
        return -1;
    }
    jbyte unit[14];
    (*env)->GetByteArrayRegion(env, in, 0, 14, unit);
    if (memcmp(unit, "WSVF", 4) != 0) {
        return -1;
    }
    int type = (unsigned char) unit[4];
    int w = ((unsigned char) unit[6] << 8) | (unsigned char) unit[7];
    int h = ((unsigned char) unit[8] << 8) | (unsigned char) unit[9];
    int color = ((unsigned char) unit[10] << 8) | (unsigned char) unit[11];
    jsize cap = (*env)->GetArrayLength(env, out);
    jint res[5] = {0, 0, 0, 0, 0};
    if (w > 0 && h > 0 && (jlong) w * h * 2 <= cap) {
        jbyte *pix = (*env)->GetPrimitiveArrayCritical(env, out, NULL);
        for (int i = 0; i < w * h; i++) {
            pix[2 * i] = (jbyte) (color & 0xff);
            pix[2 * i + 1] = (jbyte) (color >> 8);
        }
        (*env)->ReleasePrimitiveArrayCritical(env, out, pix, 0);
        res[0] = 1;
        res[2] = w;
        res[3] = h;
        res[4] = type;
    }
    (*env)->SetIntArrayRegion(env, info, 0, 5, res);
    return 14;
}

/* ---------------- muxer ---------------- */

static FILE *mux_file = NULL;
static int mux_fps = 15, mux_w = 0, mux_h = 0, mux_count = 0;

static void put32(FILE *f, int32_t v) {
    unsigned char b[4] = {(unsigned char) v, (unsigned char) (v >> 8), (unsigned char) (v >> 16), (unsigned char) (v >> 24)};
    fwrite(b, 1, 4, f);
}

static int get32(FILE *f, int32_t *v) {
    unsigned char b[4];
    if (fread(b, 1, 4, f) != 4) return -1;
    *v = (int32_t) (b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24));
    return 0;
}

static void write_header(void) {
    fseek(mux_file, 0, SEEK_SET);
    fwrite("WSMX", 1, 4, mux_file);
    put32(mux_file, mux_fps);
    put32(mux_file, mux_w);
    put32(mux_file, mux_h);
    fseek(mux_file, 0, SEEK_END);
}

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegMuxing_nativeInitMuxer(JNIEnv *env, jclass cls,
        jint fps, jint w, jint h, jstring path, jstring name) {
    if (mux_file != NULL || path == NULL) {
        return -1;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *file = strncmp(p, "file://", 7) == 0 ? p + 7 : p;
    mux_file = fopen(file, "wb+");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (mux_file == NULL) {
        return -2;
    }
    mux_fps = fps;
    mux_w = w;
    mux_h = h;
    mux_count = 0;
    write_header();
    return 0;
}

/* Returns the number of packets written, or -1 when none was (the caller then deletes the file). */
JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegMuxing_nativeUninitMuxer(JNIEnv *env, jclass cls) {
    if (mux_file == NULL) {
        return -1;
    }
    write_header();
    fclose(mux_file);
    mux_file = NULL;
    return mux_count > 0 ? mux_count : -1;
}

static jint write_record(JNIEnv *env, int track, int key, int ts, jbyteArray buf, jint len) {
    if (mux_file == NULL || buf == NULL || len <= 0) {
        return -1;
    }
    jsize n = (*env)->GetArrayLength(env, buf);
    if (len > n) len = n;
    jbyte *data = (*env)->GetByteArrayElements(env, buf, NULL);
    fputc(track, mux_file);
    fputc(key, mux_file);
    put32(mux_file, ts);
    put32(mux_file, len);
    fwrite(data, 1, len, mux_file);
    (*env)->ReleaseByteArrayElements(env, buf, data, JNI_ABORT);
    mux_count++;
    return len;
}

/* Called as (audio type, bytes, length, timestamp), as MuxerThread passes them. */
JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegMuxing_nativeWriteAudio(JNIEnv *env, jclass cls,
        jint type, jbyteArray buf, jint len, jint pts) {
    return write_record(env, 1, 0, pts, buf, len);
}

/* Called with the key flag before the timestamp, as MuxerThread passes them. */
JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegMuxing_nativeWriteVideo(JNIEnv *env, jclass cls,
        jbyteArray buf, jint len, jint key, jint pts) {
    return write_record(env, 0, key, pts, buf, len);
}

JNIEXPORT void JNICALL Java_com_cydalin_core_av_jni_FFmpegMuxing_nativeSetFps(JNIEnv *env, jclass cls, jint fps) {
    mux_fps = fps;
}

JNIEXPORT void JNICALL Java_com_cydalin_core_av_jni_FFmpegMuxing_nativeSetResolution(JNIEnv *env, jclass cls,
        jint w, jint h) {
    mux_w = w;
    mux_h = h;
}

/* ---------------- demuxer ---------------- */

static FILE *dmx_file = NULL;
static int32_t dmx_w = -1, dmx_h = -1, dmx_fps = 0;
static int64_t dmx_duration = -1;

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegDemuxing_nativeInit(JNIEnv *env, jclass cls, jstring path) {
    if (path == NULL) return -1;
    if (dmx_file != NULL) {
        fclose(dmx_file);
        dmx_file = NULL;
    }
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *file = strncmp(p, "file://", 7) == 0 ? p + 7 : p;
    dmx_file = fopen(file, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    dmx_w = dmx_h = -1;
    dmx_duration = -1;
    if (dmx_file == NULL) return -2;
    char magic[4];
    if (fread(magic, 1, 4, dmx_file) != 4 || memcmp(magic, "WSMX", 4) != 0
            || get32(dmx_file, &dmx_fps) || get32(dmx_file, &dmx_w) || get32(dmx_file, &dmx_h)) {
        fclose(dmx_file);
        dmx_file = NULL;
        dmx_w = dmx_h = -1;
        return -3;
    }
    /* duration: last minus first video timestamp */
    long start = ftell(dmx_file);
    int32_t first = -1, last = -1, ts, len;
    int track;
    while ((track = fgetc(dmx_file)) != EOF) {
        fgetc(dmx_file);
        if (get32(dmx_file, &ts) || get32(dmx_file, &len)) break;
        if (track == 0) {
            if (first < 0) first = ts;
            last = ts;
        }
        if (fseek(dmx_file, len, SEEK_CUR)) break;
    }
    dmx_duration = first < 0 ? -1 : (int64_t) (last - first);
    fseek(dmx_file, start, SEEK_SET);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegDemuxing_nativeUninit(JNIEnv *env, jclass cls) {
    if (dmx_file != NULL) {
        fclose(dmx_file);
        dmx_file = NULL;
    }
    return 0;
}

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegDemuxing_nativeGetRawWidth(JNIEnv *env, jclass cls) {
    return dmx_w;
}

JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegDemuxing_nativeGetRawHeight(JNIEnv *env, jclass cls) {
    return dmx_h;
}

JNIEXPORT jlong JNICALL Java_com_cydalin_core_av_jni_FFmpegDemuxing_nativeGetDuration(JNIEnv *env, jclass cls) {
    return dmx_duration;
}

/* Fills the packet through its setters; -1 at the end of the file. */
JNIEXPORT jint JNICALL Java_com_cydalin_core_av_jni_FFmpegDemuxing_nativeRead(JNIEnv *env, jclass cls, jobject pkt) {
    if (dmx_file == NULL || pkt == NULL) return -1;
    int track = fgetc(dmx_file);
    if (track == EOF) return -1;
    fgetc(dmx_file);
    int32_t ts, len;
    if (get32(dmx_file, &ts) || get32(dmx_file, &len) || len < 0 || len > (1 << 24)) return -1;
    jbyteArray data = (*env)->NewByteArray(env, len);
    jbyte *tmp = malloc(len > 0 ? len : 1);
    if (fread(tmp, 1, len, dmx_file) != (size_t) len) {
        free(tmp);
        return -1;
    }
    (*env)->SetByteArrayRegion(env, data, 0, len, tmp);
    free(tmp);
    jclass c = (*env)->GetObjectClass(env, pkt);
    (*env)->CallVoidMethod(env, pkt, (*env)->GetMethodID(env, c, "setType", "(I)V"), (jint) track);
    (*env)->CallVoidMethod(env, pkt, (*env)->GetMethodID(env, c, "setLen", "(I)V"), (jint) len);
    (*env)->CallVoidMethod(env, pkt, (*env)->GetMethodID(env, c, "setEncodedData", "([B)V"), data);
    (*env)->CallVoidMethod(env, pkt, (*env)->GetMethodID(env, c, "setTimestamp", "(J)V"), (jlong) ts);
    (*env)->CallVoidMethod(env, pkt, (*env)->GetMethodID(env, c, "setDuration", "(J)V"),
            (jlong) (track == 0 && dmx_fps > 0 ? 1000 / dmx_fps : 0));
    return 0;
}
