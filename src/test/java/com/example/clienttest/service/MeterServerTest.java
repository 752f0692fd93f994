/*
 * Checks that DataFrame3761Control builds the login and heartbeat frames for address 519023985
 * byte for byte. Then, on one connection to a MeterServer on a free local port, sends those two
 * frames one after the other and expects each to be answered with exactly the CONFIRM frame.
 */
package com.example.clienttest.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.example.clienttest.client.DataFrame3761Control;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

class MeterServerTest {
	static final byte[] LOGIN = bytes("68 32 00 32 00 68 C9 90 51 B1 5D 00 02 70 00 00 01 00 2B 16");
	static final byte[] HEART = bytes("68 32 00 32 00 68 C9 90 51 B1 5D 00 02 70 00 00 04 00 2E 16");
	static final byte[] CONFIRM = bytes("68 32 00 32 00 68 0B 90 51 B1 5D 00 00 70 00 00 01 00 6B 16");

	/**
	 * Parses space-separated hex pairs; the int-to-byte cast wraps values above 0x7F, so "C9"
	 * becomes 201 and then -55.
	 */
	static byte[] bytes(String hex) {
		String[] parts = hex.split(" ");
		byte[] out = new byte[parts.length];
		for (int i = 0; i < parts.length; i++) {
			out[i] = (byte) Integer.parseInt(parts[i], 16);
		}
		return out;
	}

	@Test
	void loginAndHeartFrames() {
		DataFrame3761Control control = new DataFrame3761Control();
		assertArrayEquals(LOGIN, control.jzqLogin("519023985"));
		assertArrayEquals(HEART, control.jzqHeart("519023985"));
	}

	@Test
	void loginAndHeartAreConfirmedToTheSameAddress() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once yields a free port number, which
		// MeterServer then binds.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Executors.newSingleThreadExecutor().submit(new MeterServer("127.0.0.1", port));
		Socket socket = null;
		// MeterServer binds on the executor's thread, so connecting is retried every 100 ms; the
		// refusal at i == 50, the 51st attempt, is rethrown.
		for (int i = 0; socket == null; i++) {
			try {
				socket = new Socket("127.0.0.1", port);
			} catch (java.net.ConnectException e) {
				if (i == 50) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] answer = new byte[CONFIRM.length];
			for (byte[] frame : new byte[][] { LOGIN, HEART }) {
				s.getOutputStream().write(frame);
				// readFully waits for exactly CONFIRM.length bytes, so a shorter answer ends in an
				// EOFException or a hang rather than a partial compare.
				in.readFully(answer);
				assertArrayEquals(CONFIRM, answer);
			}
		}
	}
}
