/*
 * Test helper that launches the activity and captures everything printed to System.out, so tests
 * can wait for text printed on other threads.
 */
package com.netease.monstersaga;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Launches the game under Robolectric and reads what the game library's stand-in printed.
 */
public class GameHost {
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static {
		// Each byte goes both to the buffer and on to the real stdout; the true argument makes the
		// PrintStream flush on println.
		System.setOut(new PrintStream(new FilterOutputStream(System.out) {
			@Override
			public void write(int b) throws IOException {
				// Locked because game code may print from other threads while a test reads.
				synchronized (printed) {
					printed.write(b);
				}
				super.write(b);
			}
		}, true));
	}

	public static MonsterSaga launch() {
		MonsterSaga game = Robolectric.buildActivity(MonsterSaga.class).setup().get();
		// Clearing after setup drops startup output, so tests see only what follows.
		clear();
		return game;
	}

	public static void clear() {
		synchronized (printed) {
			printed.reset();
		}
	}

	public static String printed() {
		synchronized (printed) {
			return printed.toString();
		}
	}

	/** Waits up to five seconds for what another thread does. */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		return done.getAsBoolean();
	}

	public static void awaitPrinted(String text) throws InterruptedException {
		assertTrue("printed: " + text + "\n" + printed(), await(() -> printed().contains(text)));
	}
}
