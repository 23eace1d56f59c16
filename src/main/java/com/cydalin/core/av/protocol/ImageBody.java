/*
 * Parses an inbound image packet and saves it. The payload holds a name-length byte at offset, the
 * name from offset+4, then the image bytes. The image bytes are decrypted when the session has
 * encryption on, then written to FileStore under a name built from the session id and the received
 * name. feed returns true only when that write succeeds; readFrame and getSize report an empty
 * body.
 */
package com.cydalin.core.av.protocol;

import android.text.TextUtils;

import com.cydalin.common.util.Logger;
import com.cydalin.core.av.FileNameBuilder;
import com.cydalin.core.av.base.BaseStream;
import com.cydalin.core.storage.file.FileStore;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class ImageBody extends BaseStream {

    public String fileName;
    public String savedPath;
    public byte nameLength = 0;

    public ImageBody(Packet owner) {
        super(owner);
    }

    @Override
    public boolean feed(byte[] payload, int offset, int pkgLen) {
        boolean result = false;
        // A length of 8 or below, or above 65528, is rejected before any field is read.
        if (payload == null || pkgLen <= 8 || pkgLen > 65528) {
            Logger.error("WsIPCImg", "invalid img pkg res!!");
            return false;
        }
        nameLength = payload[offset];
        // Requiring nameLength < pkgLen - 4 leaves at least one image byte: pkgLen 20 allows names
        // up to 15 bytes, which leaves 20 - 15 - 4 = 1 byte of image.
        if (nameLength < 0 || nameLength > 512 || nameLength >= pkgLen - 4) {
            Logger.error("WsIPCImg", "invalid img pkg no len:" + nameLength);
            return false;
        }

        byte[] nameBuffer = new byte[nameLength];
        // The three bytes after the length byte are skipped, so the name begins four bytes in.
        System.arraycopy(payload, offset + 4, nameBuffer, 0, nameLength);
        try {
            fileName = new String(nameBuffer, "UTF-8");
            fileName = fileName.trim();
        } catch (UnsupportedEncodingException e) {
            Logger.error("WsIPCImg", "parse img name err:" + nameLength);
        }
        buffer = new byte[pkgLen - nameLength - 4];
        System.arraycopy(payload, offset + 4 + nameLength, buffer, 0, pkgLen - nameLength - 4);
        if (protocol.session.isEncryptEnabled()) {
            buffer = decrypt(buffer);
        }

        // The card's names hold folders ("yyyyMMdd/HH/mmss_4.jpg"); buildFileName turns '/' into
        // '-', and a saved name that is still not a single path element is refused.
        savedPath = FileNameBuilder.buildFileName(protocol.session.sessionId, fileName);
        if (TextUtils.isEmpty(savedPath) || !isPlainName(savedPath)) {
            Logger.error("WsIPCImg", "format img fno err" + fileName);
            return false;
        }
        try {
            // The result is false when the write throws, since the exception is only logged.
            result = FileStore.getInstance().write(savedPath, buffer);
        } catch (IOException e) {
            Logger.error("WsIPCImg", "save img err#" + fileName + ":" + e);
        }
        return result;
    }

    /**
     * Accepts only a single path element: it must contain no forward or back slash, must not be
     * "." or "..", and File.getName must return the whole name unchanged.
     */
    private static boolean isPlainName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !name.equals(".") && !name.equals("..")
                && new File(name).getName().equals(name);
    }

    @Override
    public byte[] readFrame() {
        return new byte[0];
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public String toString() {
        return "IB{" +
                "fNo=" + fileName +
                ",ca=" + savedPath +
                '}';
    }
}
