package com.example.clienttest.service;

import com.example.clienttest.protocol3761.Frame3761;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on host:port for concentrators and answers each 376.1 login (AFN 02 F1) and heartbeat
 * (AFN 02 F3), as DataFrame3761Control.jzqLogin and jzqHeart build them, with a confirmation
 * frame (AFN 00 F1) to the same address. Runs until its socket fails.
 */
public class MeterServer implements Runnable {
	private String host;
	private int port;

	public MeterServer(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Starts the server on the host and port given: MeterServer 127.0.0.1 7500.
	 */
	public static void main(String[] args) {
		new MeterServer(args[0], Integer.parseInt(args[1])).run();
	}

	@Override
	public void run() {
		try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host))) {
			System.out.println("MeterServer listening on " + host + ":" + port);
			while (true) {
				final Socket socket = server.accept();
				new Thread(new Runnable() {
					@Override
					public void run() {
						serve(socket);
					}
				}).start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				if (in.readUnsignedByte() != 0x68) {
					continue;
				}
				byte[] head = new byte[5];// L L L L 68H
				in.readFully(head);
				int len = ((head[0] & 0xFF) | (head[1] & 0xFF) << 8) >> 2;
				byte[] user = new byte[len + 2];// C A AFN SEQ DA DT, CS, 16H
				in.readFully(user);
				int dt1 = user[10] & 0xFF;
				if (len < 12 || user[6] != 2 || user[11] != 0 || (dt1 != 1 && dt1 != 4)) {
					continue;
				}
				String addr = String.format("%02x%02x", user[2], user[1])
						+ ((user[3] & 0xFF) | (user[4] & 0xFF) << 8);
				System.out.println((dt1 == 1 ? "login " : "heart ") + addr);
				Frame3761 confirm = new Frame3761();
				confirm.setAddr(addr);
				confirm.setCtrl(0x0B);
				confirm.setAfn(0);
				confirm.setPn(0);
				confirm.setFn(1);
				out.write(confirm.toByte());
				out.flush();
			}
		} catch (IOException e) {
			System.out.println("concentrator gone: " + e);
		}
	}
}
