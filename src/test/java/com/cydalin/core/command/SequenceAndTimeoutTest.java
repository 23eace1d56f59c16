/*
 * Checks sequence numbers and timeouts. It covers the 16-bit counter's warning and wrap,
 * consecutive request nonces, and CommandManager's handling of a command that gets no reply. The
 * command test swaps in a sender that only records, so no reply ever comes. It then pushes a late
 * reply through the response dispatcher by hand, on the main looper.
 */
package com.cydalin.core.command;

import android.os.Handler;
import android.os.Looper;

import com.cydalin.core.coap.transport.CoapRequest;
import com.cydalin.core.command.api.CommandSender;
import com.cydalin.core.command.client.ResponseDispatcher;
import com.cydalin.core.command.client.SequenceCounter;
import com.cydalin.core.device.UnknownDevice2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sequence numbers of commands and nonces, and what happens when no reply comes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SequenceAndTimeoutTest {

    @Test
    public void sixteenBitSequenceWarnsBeforeItWraps() {
        // The counter starts at 1 and warns once, when it hands out 32753. After 32766 it returns
        // 0, and the warning does not fire again.
        SequenceCounter counter = SequenceCounter.forBit16();
        AtomicInteger warned = new AtomicInteger();
        counter.setWrapListener(warned::incrementAndGet);
        assertEquals(1, (int) counter.next());
        for (int i = 2; i <= 32752; i++) {
            counter.next();
        }
        assertEquals(0, warned.get());
        assertEquals(32753, (int) counter.next());
        assertEquals(1, warned.get());
        for (int i = 32754; i < 32767; i++) {
            counter.next();
        }
        assertEquals(0, (int) counter.next());
        assertEquals(1, warned.get());
    }

    @Test
    public void requestsDrawConsecutiveNonces() {
        // Each prepare draws the next nonce, so two requests prepared in a row differ by one.
        CoapRequest a = CoapRequest.create("ctrl/query", "127.0.0.1", 8090, "SW-1", "app");
        CoapRequest b = CoapRequest.create("ctrl/query", "127.0.0.1", 8090, "SW-1", "app");
        a.prepare();
        b.prepare();
        assertEquals(a.getNonce() + 1, b.getNonce());
        assertTrue(a.getURI().contains("did=SW-1"));
    }

    @Test
    public void unansweredCommandTimesOutOnceAndLateReplyIsDropped() throws Exception {
        List<Command> sent = new ArrayList<>();
        CommandManager manager = CommandManager.getInstance();
        manager.init(new CommandSender() {
            // Marks the command sent and records it, but never answers, so only the timeout can
            // end it.
            @Override public void send(Command command) { command.markSent(); sent.add(command); }
            @Override public void setCommandManager(CommandManager man) { }
        }, new ResponseDispatcher(new Handler(Looper.getMainLooper())), SequenceCounter.forBit16());
        manager.start();

        List<Integer> codes = new ArrayList<>();
        Command first = Command.create(new UnknownDevice2("SW-1", 1), MessageType.CON, "ctrl/query");
        Command second = Command.create(new UnknownDevice2("SW-1", 1), MessageType.CON, "ctrl/query");
        // Only the first command gets a 300 ms timeout and a listener. The second keeps its
        // default timeout and is still pending at the end.
        first.setTimeout(300L);
        first.setReplyListener((c, r) -> codes.add(r.code));
        manager.submit(first);
        manager.submit(second);
        assertEquals(first.getSeq() + 1, second.getSeq());
        assertTrue(manager.isPending(first.getSeq()));

        // Waits up to two seconds for the timeout result. The later 600 ms wait checks that it is
        // not reported a second time.
        for (int i = 0; i < 40 && codes.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(408), codes);
        assertFalse(manager.isPending(first.getSeq()));

        // A late 200 reply for a command that is no longer pending is dropped, so its listener
        // still holds only 408.
        manager.getResponseHandler().dispatch(first, new CommandResult(200, first.getSeq()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(408), codes);
        assertTrue(manager.isPending(second.getSeq()));
        // CommandManager is a shared instance, so the second command is cleared here rather than
        // left pending.
        manager.clearPending();
    }
}
