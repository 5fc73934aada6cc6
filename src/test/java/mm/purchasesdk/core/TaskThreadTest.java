/*
 * Runs a TaskThread and talks to it only by messages: each request carries the caller as obj, and
 * a handler on the task's looper copies every reply into a queue that the test thread waits on.
 * Outcomes depend on static answer fields that the tests set and stop() puts back, and on e_2's
 * status code, which is never put back.
 */
package mm.purchasesdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.netease.monstersaga.GameHost;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mm.purchasesdk.core.h.d;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskThreadTest {
	/**
	 * Filled on the task's thread and drained on the test thread, so a blocking queue hands each
	 * reply across.
	 */
	private final BlockingQueue<Message> replies = new LinkedBlockingQueue<Message>();
	private final b_2 caller = new b_2();
	private TaskThread task;

	@Before
	public void start() {
		task = new TaskThread("TaskThread");
		task.start();
		task.setContext(RuntimeEnvironment.getApplication());
		task.b(new d());
		task.a(new Handler(task.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				// The copy is needed because the looper recycles the original message once
				// handleMessage returns.
				replies.add(Message.obtain(message));
			}
		});
	}

	@After
	public void stop() {
		task.quit();
		mm.purchasesdk.core.d.a.answer = 100;
		mm.purchasesdk.core.a.a.answer = 401;
		mm.purchasesdk.core.c.a.answer = 401;
		mm.purchasesdk.core.i.a.answer = 1;
		mm.purchasesdk.core.b.b.answer = Boolean.FALSE;
		mm.purchasesdk.core.l.d.aD = 0;
		mm.purchasesdk.core.l.d.f(false);
	}

	private Message ask(int what, int arg1, Bundle data) throws InterruptedException {
		Message request = task.a().obtainMessage(what, arg1, 0, caller);
		request.setData(data);
		request.sendToTarget();
		// If no reply comes within 5 seconds, poll gives null and the next line fails the test
		// with a NullPointerException.
		Message reply = replies.poll(5, TimeUnit.SECONDS);
		assertSame(caller, reply.obj);
		return reply;
	}

	private void assertReply(int what, int arg1, Message reply) {
		assertEquals(what, reply.what);
		assertEquals(arg1, reply.arg1);
	}

	@Test
	public void runsEachRequestAndRepliesUnpaid() throws Exception {
		assertReply(0, 100, ask(0, 0, null));
		e_2.setStatusCode(77);
		// The query, and a what 2 request with arg1 2, both answer what 0 with the status code set
		// just above, 77.
		assertReply(0, 77, ask(1, 0, null));
		assertReply(0, 77, ask(2, 2, null));
		// An order request with data answers with the order's answer, 401, as arg1, and that value
		// is also left as the status code.
		assertReply(2, 401, ask(2, 1, new Bundle()));
		assertEquals(401, e_2.getStatusCode());
		assertTrue(task.a_5());
		mm.purchasesdk.core.k.a.answer = 9;
		assertReply(3, 9, ask(3, 0, null));
		assertEquals(9, e_2.getStatusCode());
		assertFalse(task.a_5());
		assertReply(4, 240, ask(4, 0, null));
		assertEquals(240, e_2.getStatusCode());
		assertReply(7, 401, ask(7, 0, null));
	}

	@Test
	public void initFallsThroughToTheOrderOnlyWhenTheReplyCodeIsTwo() throws Exception {
		// With the reply code at 2, an init answering 100 replies 0, 100 only while the flag is
		// set. Otherwise, or with an init answer of 120, it replies 7, 401, and the 120 case also
		// clears the flag.
		mm.purchasesdk.core.l.d.aD = 2;
		assertReply(7, 401, ask(0, 0, null));
		mm.purchasesdk.core.l.d.f(true);
		assertReply(0, 100, ask(0, 0, null));
		mm.purchasesdk.core.d.a.answer = 120;
		assertReply(7, 401, ask(0, 0, null));
		assertFalse(mm.purchasesdk.core.l.d.d());
	}

	@Test
	public void queryAndPaidOrderReply() throws Exception {
		mm.purchasesdk.core.i.a.answer = 0;
		mm.purchasesdk.core.l.d.aD = 6;
		assertReply(6, 101, ask(1, 0, null));
		assertEquals(101, e_2.getStatusCode());
		mm.purchasesdk.core.c.a.answer = 104;
		Bundle order = new Bundle();
		order.putString("OrderId", "order-1");
		order.putString("LeftDay", "30");
		order.putString("OrderType", "1");
		// The order's answer 104 comes back as 102. The three order fields are expected both in
		// the reply's data and in the task's pay info.
		Message reply = ask(2, 5, order);
		assertReply(2, 102, reply);
		assertEquals(102, e_2.getStatusCode());
		assertEquals("order-1", reply.getData().getString("OrderId"));
		Bundle payInfo = task.b().a();
		assertEquals("order-1", payInfo.getString("OrderId"));
		assertEquals("30", payInfo.getString("LeftDay"));
		assertEquals("1", payInfo.getString("OrderType"));
	}

	@Test
	public void authCheckHandsTheStateToTheCallerOrReplies() throws Exception {
		// Sent without ask(), because on this path the auth state goes to the caller and no reply
		// is queued.
		task.a().obtainMessage(2, 0, 0, caller).sendToTarget();
		GameHost.await(() -> caller.authState != null);
		assertSame(task.a_4(), caller.authState);
		assertSame(task.a(), caller.authState.requestHandler);
		assertEquals(240, e_2.getStatusCode());
		assertNull(replies.poll());

		mm.purchasesdk.core.b.b.answer = Boolean.TRUE;
		e_2.setStatusCode(110);
		assertReply(2, 110, ask(2, 0, null));
		// A null answer from the auth check replies the same way as TRUE, with the status code as
		// arg1.
		mm.purchasesdk.core.b.b.answer = null;
		assertReply(2, 110, ask(2, 0, null));
		assertReply(4, 110, ask(4, 0, null));
		// A status code of 254 turns the same request into a what 0 reply with arg1 100.
		e_2.setStatusCode(254);
		assertReply(0, 100, ask(2, 0, null));
	}
}
