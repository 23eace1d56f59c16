/*
 * Checks the time forms DateParser accepts and the ones it refuses, ByteUtils' big-endian unsigned
 * conversions, and the size limit in FileUtils.appendLog, which starts the log over once it is
 * full.
 */
package com.cydalin.common.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules under message times, the device protocols' numbers and the crash log.
 */
public class CommonRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void serverTimesParseInEachFormAndOthersAreRefused() throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(DateParser.parse("2024-03-05 06:07:08.123"));
        assertEquals(123, c.get(Calendar.MILLISECOND));
        c.setTime(DateParser.parse("2024-03-05T06:07:08"));
        assertEquals(8, c.get(Calendar.SECOND));
        c.setTime(DateParser.parse("2024-03-05"));
        assertEquals(5, c.get(Calendar.DAY_OF_MONTH));
        // An impossible month and day, a word, and trailing text must each throw ParseException;
        // fail names the string that slipped through.
        for (String bad : new String[]{"2024-13-40 00:00:00", "yesterday", "2024-03-05 06:07:08 extra"}) {
            try {
                DateParser.parse(bad);
                fail(bad);
            } catch (ParseException expected) {
            }
        }
        // Hours are not wrapped: 25 stays 25.
        assertEquals("25:30", DateParser.toTimeString(25, 30));
    }

    @Test
    public void numbersAreBigEndianAndUnsigned() {
        // 0xAA is read unsigned as 170, not as a negative byte.
        assertEquals(170, ByteUtils.bytesToInt(new byte[]{(byte) 0xAA}));
        assertEquals(8090, ByteUtils.bytesToInt(ByteUtils.longToBytes(8090, 2)));
        assertEquals("127.0.0.1", ByteUtils.intToIp(0x7F000001));
        byte[] buffer = new byte[6];
        ByteUtils.writeShort(0xFFFE, buffer, 0);
        ByteUtils.writeInt(0x01020304, buffer, 2);
        // 0xFFFE lands high byte first at index 0, and the int follows at index 2 in the same
        // order.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFE, 1, 2, 3, 4}, buffer);
        assertEquals(0x01020304, ByteUtils.readInt(buffer, 2));
    }

    @Test
    public void theCrashLogStartsAgainOnceItIsFull() throws Exception {
        String dir = folder.getRoot().getAbsolutePath();
        File log = new File(dir, "error.log");
        // With a limit of 10, the first append leaves 6 bytes and the second still lands, taking
        // the file to 13. Only then is it past the limit, so the third append starts it over with
        // just its own line.
        assertTrue(FileUtils.appendLog(dir, "error.log", "first\n", "UTF-8", true, 10));
        assertTrue(FileUtils.appendLog(dir, "error.log", "second\n", "UTF-8", true, 10));
        assertEquals("first\nsecond\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        assertTrue(FileUtils.appendLog(dir, "error.log", "x\n", "UTF-8", true, 10));
        assertEquals("x\n", new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
    }
}
