/*
 * Stand-in for the gateway (the server at port 9004 that commands the concentrators, meters and
 * charging piles), which can't be had here. It computes nothing: it prints each request that a
 * ClientManager sends, answers a request whose Afn has an entry in the replies it was started
 * with (the request's own JSON with the entry's fields laid over it), and sends the client each
 * line typed on its standard input, or handed to send, as a report.
 * Run: GatewayStandIn PORT REPLIES.json   (port 0 takes a free one)
 */
package gateway;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.sf.json.JSONObject;

public class GatewayStandIn {
	/** What the client sent, each request's JSON or text, in order. */
	public final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private final ServerSocket server;
	private final JSONObject replies;
	private volatile OutputStream client;

	public GatewayStandIn(int port, JSONObject replies) throws IOException {
		this.replies = replies;
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::accept);
		accept.setDaemon(true);
		accept.start();
	}

	public static void main(String[] args) throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
		GatewayStandIn standIn = new GatewayStandIn(Integer.parseInt(args[0]), JSONObject.fromObject(text));
		System.out.println("gateway stand-in on 127.0.0.1:" + standIn.getPort());
		Scanner lines = new Scanner(System.in, "UTF-8");
		while (lines.hasNextLine()) {
			standIn.send(lines.nextLine());
		}
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Sends each json to the connected client as a frame with control byte 0x80, all in one write. */
	public void send(String... jsons) throws IOException {
		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		for (String json : jsons) {
			byte[] text = json.getBytes(StandardCharsets.UTF_8);
			frames.write(0xA7);
			frames.write(text.length + 1);
			frames.write((text.length + 1) >> 8);
			frames.write(0x80);
			frames.write(text);
		}
		synchronized (this) {
			client.write(frames.toByteArray());
			client.flush();
		}
	}

	/** Closes the link to the connected client, as a gateway that goes away does. */
	public void drop() throws IOException {
		client.close();
	}

	public void close() throws IOException {
		server.close();
	}

	private void accept() {
		try {
			while (true) {
				final Socket socket = server.accept();
				client = socket.getOutputStream();
				Thread read = new Thread(() -> read(socket));
				read.setDaemon(true);
				read.start();
			}
		} catch (IOException e) {
			System.out.println("stand-in closed");
		}
	}

	private void read(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				int first = in.readUnsignedByte();
				if (first != 0xA7) {// no frame: the rest of what came is text
					byte[] rest = new byte[in.available()];
					in.readFully(rest);
					log((char) first + new String(rest, StandardCharsets.UTF_8));
					continue;
				}
				int len = in.readUnsignedByte() | in.readUnsignedByte() << 8;
				byte[] body = new byte[len];// control byte, then the JSON
				in.readFully(body);
				String json = new String(body, 1, len - 1, StandardCharsets.UTF_8);
				JSONObject request = JSONObject.fromObject(json);
				Object entry = replies.get(request.optString("Afn"));
				log(json);
				if (entry != null) {
					request.putAll((JSONObject) entry);
					send(request.toString());
				}
			}
		} catch (IOException e) {
			System.out.println("client gone");
		}
	}

	private void log(String line) {
		System.out.println("request: " + line);
		received.add(line);
	}
}
