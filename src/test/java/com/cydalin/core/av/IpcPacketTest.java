/*
 * Checks the IPC wire format without any network. It covers the 8-byte header, which body class
 * each protocol type byte chooses, the layout of a serialized control packet, and how an audio
 * body is parsed and decoded. Packet.create takes the type byte and a session; the test then fills
 * or feeds the body that comes back.
 */
package com.cydalin.core.av;

import com.cydalin.core.av.protocol.ImageBody;
import com.cydalin.core.av.protocol.InvalidPacketException;
import com.cydalin.core.av.protocol.IoCtrlPacket;
import com.cydalin.core.av.protocol.IpcSession;
import com.cydalin.core.av.protocol.MessageType;
import com.cydalin.core.av.protocol.Packet;
import com.cydalin.core.av.protocol.PacketHeader;
import com.cydalin.core.av.protocol.RawBodyPacket;
import com.cydalin.core.av.protocol.SPAudio;
import com.cydalin.core.av.protocol.VideoPacket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** How IPC packets are framed and how their bodies are chosen and read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IpcPacketTest {
    /**
     * Only passed to Packet.create; it is not connected in these tests.
     */
    private final IpcSession session = new IpcSession("IPC-1");

    @Test
    public void headerIsEightBytesWithBigEndianLength() throws Exception {
        // Byte 0 is the protocol type and bytes 4 to 7 hold the body length big-endian, so
        // 0x01020304 becomes 1, 2, 3, 4.
        PacketHeader out = new PacketHeader((byte) 10);
        out.type = MessageType.NON;
        out.bodyLength = 0x01020304;
        byte[] bytes = out.serialize();
        assertArrayEquals(new byte[]{10, 1, 3, 0, 1, 2, 3, 4}, bytes);
        PacketHeader in = new PacketHeader();
        in.parse(bytes, 0, 8);
        assertEquals(10, in.protocolType);
        assertEquals(MessageType.NON, in.type);
        assertEquals(0x01020304, in.bodyLength);
        // Parsing fewer than 8 bytes throws InvalidPacketException instead of reading a short
        // header.
        try {
            in.parse(new byte[7], 0, 7);
            fail();
        } catch (InvalidPacketException expected) {
        }
    }

    @Test
    public void protocolTypeChoosesTheBody() {
        // Type 1 gives a raw body, 10 video, 11 audio, 12 image and 100 a control body. Any other
        // type, such as 77, gets a null body, and the packet reports itself invalid.
        assertTrue(Packet.create((byte) 1, session).body instanceof RawBodyPacket);
        assertTrue(Packet.create((byte) 10, session).body instanceof VideoPacket);
        assertTrue(Packet.create((byte) 11, session).body instanceof SPAudio);
        assertTrue(Packet.create((byte) 12, session).body instanceof ImageBody);
        assertTrue(Packet.create((byte) 100, session).body instanceof IoCtrlPacket);
        Packet unknown = Packet.create((byte) 77, session);
        assertNull(unknown.body);
        assertFalse(unknown.isValid());
    }

    @Test
    public void talkPacketCarriesTypeSequenceAndPayload() throws Exception {
        Packet talk = Packet.create((byte) 100, session);
        talk.header.type = MessageType.NON;
        IoCtrlPacket body = (IoCtrlPacket) talk.body;
        body.type = 0x06;
        body.sequence = 0x0A0B0C0D;
        body.payload = new byte[]{7, 8};
        talk.serialize();
        // 18 bytes: an 8-byte header plus a 10-byte body. Byte 7 is the low byte of that length.
        // The body's type sits at byte 8, the sequence is big-endian at bytes 12 to 15, and the
        // two payload bytes follow.
        assertEquals(18, talk.bytes.length);
        assertEquals(10, talk.bytes[7]);
        assertEquals(6, talk.bytes[8]);
        assertArrayEquals(new byte[]{0x0A, 0x0B, 0x0C, 0x0D, 7, 8}, java.util.Arrays.copyOfRange(talk.bytes, 12, 18));
    }

    @Test
    public void audioBodyIsDecodedToTwoBytesASample() throws Exception {
        SPAudio audio = (SPAudio) Packet.create((byte) 11, session).body;
        // An 8-byte prefix followed by 160 coded bytes. The value at index 7 comes back as the
        // timestamp, 40.
        byte[] body = new byte[8 + 160];
        body[0] = 1;
        body[7] = 40;
        java.util.Arrays.fill(body, 8, body.length, (byte) 0xD5); // A-law silence
        assertTrue(audio.feed(body, 0, body.length));
        assertEquals(40, audio.timeStamp);
        // 160 coded bytes decode to 320 bytes, two per sample.
        assertEquals(320, audio.decodeBuffer.length);
        try {
            // A body with only the 8-byte prefix and no samples is rejected.
            audio.feed(new byte[8], 0, 8);
            fail();
        } catch (InvalidPacketException expected) {
        }
    }
}
