/*
 * Checks the payload cipher and the session key's states. The cipher tests round-trip bytes
 * through CryptoUtils with a fixed hex key and try a second key. The key test steps a DeviceKey
 * from Invalid through Acquiring to Valid, then waits out a one-second validity.
 */
package com.cydalin.core.coap;

import com.cydalin.core.coap.transport.DeviceKey;
import com.cydalin.core.coap.transport.KeyState;
import com.cydalin.core.coap.util.CryptoUtils;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The session key's life and the cipher of the payloads. */
public class KeyAndCipherTest {
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";

    @Test
    public void cipherGivesBackExactlyThePlainBytes() {
        // Lengths 1 to 33 cross several 4-byte boundaries. The sealed form is always a multiple of
        // 4 and its first bytes differ from the plain ones. Decrypting gives back exactly len
        // bytes, so any padding is removed.
        for (int len = 1; len <= 33; len++) {
            byte[] plain = new byte[len];
            Arrays.fill(plain, (byte) len);
            byte[] sealed = CryptoUtils.encrypt(plain, KEY);
            assertEquals(0, sealed.length % 4);
            assertFalse(Arrays.equals(plain, Arrays.copyOf(sealed, len)));
            assertArrayEquals(plain, CryptoUtils.decrypt(sealed, KEY));
        }
    }

    @Test
    public void otherKeyDoesNotOpenIt() {
        byte[] sealed = CryptoUtils.encrypt("{\"power\":1}", KEY);
        // A different key must not recover the plain text; a null result also passes. A 3-byte
        // input, not a multiple of 4, decrypts to null.
        byte[] opened = CryptoUtils.decrypt(sealed, "FF112233445566778899AABBCCDDEEFF");
        assertFalse(opened != null && new String(opened).equals("{\"power\":1}"));
        assertTrue(CryptoUtils.decrypt(new byte[]{1, 2, 3}, KEY) == null);
    }

    @Test
    public void keyIsValidForItsSecondsAndTrialsAreNamed() throws Exception {
        DeviceKey key = new DeviceKey("CBOX-1");
        assertEquals(KeyState.Invalid, key.getState());
        // Each trial is stamped anew, so a second startTrial changes getTrialTime.
        key.startTrial();
        long first = key.getTrialTime();
        assertEquals(KeyState.Acquiring, key.getState());
        key.startTrial();
        assertNotEquals(first, key.getTrialTime());
        key.setKey("AB");
        key.setValidity((short) 1);
        // Right after setting, getKeyState reports Valid. After 1.1 seconds with a one-second
        // validity, getState reports Expired.
        assertEquals(KeyState.Valid, key.getKeyState());
        Thread.sleep(1100);
        assertEquals(KeyState.Expired, key.getState());
    }
}
