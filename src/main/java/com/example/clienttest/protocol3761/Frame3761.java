package com.example.clienttest.protocol3761;

/**
 * One GB/T 376.1 frame: 68H L L 68H C A AFN SEQ DA DT CS 16H. The user data runs from C to DT; L
 * is its length shifted left by 2 with protocol bits 10, written twice low byte first; CS is its
 * byte sum.
 */
public class Frame3761 {
	/**
	 * Single frame, confirmation asked.
	 */
	private static final int SEQ = 0x70;
	private int ctrl;
	private byte[] addr = new byte[5];
	private int afn;
	private int pn;
	private int fn;

	/**
	 * strAddr is the area code in its first four digits (BCD), then the terminal address in
	 * decimal: "519023985" is area 5190, terminal 23985. A3 is 0.
	 */
	public void setAddr(String strAddr) {
		int area = Integer.parseInt(strAddr.substring(0, 4), 16);
		int terminal = Integer.parseInt(strAddr.substring(4));
		addr[0] = (byte) area;
		addr[1] = (byte) (area >> 8);
		addr[2] = (byte) terminal;
		addr[3] = (byte) (terminal >> 8);
		addr[4] = 0;
	}

	public void setCtrl(int ctrl) {
		this.ctrl = ctrl;
	}

	public void setAfn(int afn) {
		this.afn = afn;
	}

	public void setPn(int pn) {
		this.pn = pn;
	}

	public void setFn(int fn) {
		this.fn = fn;
	}

	public byte[] toByte() {
		byte[] user = new byte[12];
		user[0] = (byte) ctrl;
		System.arraycopy(addr, 0, user, 1, 5);
		user[6] = (byte) afn;
		user[7] = (byte) SEQ;
		if (pn > 0) {
			user[8] = (byte) (1 << ((pn - 1) % 8));
			user[9] = (byte) ((pn - 1) / 8 + 1);
		}
		user[10] = (byte) (1 << ((fn - 1) % 8));
		user[11] = (byte) ((fn - 1) / 8);
		int len = (user.length << 2) | 2;
		byte[] frame = new byte[user.length + 8];
		frame[0] = 0x68;
		frame[1] = frame[3] = (byte) len;
		frame[2] = frame[4] = (byte) (len >> 8);
		frame[5] = 0x68;
		System.arraycopy(user, 0, frame, 6, user.length);
		int cs = 0;
		for (byte b : user) {
			cs += b & 0xFF;
		}
		frame[frame.length - 2] = (byte) cs;
		frame[frame.length - 1] = 0x16;
		return frame;
	}
}
