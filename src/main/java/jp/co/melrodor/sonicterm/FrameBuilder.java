/*
 * Assembles a transmit frame. FrameData lays out the header, the packet and a CRC slot. make
 * computes a CRC-16 over everything except that slot, stores it, dumps the frame again and wraps
 * the bytes in an optional preamble and an optional two-zero-byte postamble. Setters return this
 * for chaining; setPacket must come before make, because getDump returns null while the packet
 * length is zero.
 */
package jp.co.melrodor.sonicterm;

import android.util.Log;

import java.nio.ByteBuffer;

import jp.co.melrodor.sonicterm.logger.SimpleLogger;

class FrameBuilder {
	/*
	 * 0xAA の繰り返しと末尾の 0xAB でフレーム開始を示す。
	 */
	static protected final byte[] PREAMBLE = {
		(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
		(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
		(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
		(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
		(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
		(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0xAB,
	};

	static protected final byte[] POSTAMBLE = {0, 0};

	SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG, "FrameBuilder");

	protected boolean hasPreamble = true;
	protected boolean hasPostamble = true;

	protected FrameData frameData = new FrameData();

	FrameBuilder() {}

	byte[] make() {
		ByteBuffer data = frameData.getDump();

		/*
		 * ここで、
		 * ・data のCRC算出
		 *
		 * ここでは、
		 *
		 * [...] preamble	(任意)
		 * [...] frameData	6byte以上 2,4,6,8,...(偶数で、2で割り切れる。)
		 * [...] postamble	2byte (任意)
		 * 〜これらを連結したバイナリの生成を行う。
		 */
		int length = data.limit();
		// The dump is exactly 4 + packet + 2 bytes long, so limit minus 2 leaves out the CRC slot;
		// a 6-byte packet gives 12, and the CRC covers bytes 0 to 9.
		int crc = SonicDecoder.getCrc(data, 0, length - 2, 0);
		frameData.setCrc16(crc);
		data.clear();

		if(hasPreamble) {
			length += PREAMBLE.length;
		}

		if(hasPostamble) {
			length += POSTAMBLE.length;
		}

		// With both extras, a 12-byte frame grows by the 56-byte preamble and the 2-byte postamble
		// to 70.
		ByteBuffer bin = ByteBuffer.allocate(length);
		if(hasPreamble) {
			/*
			 * バッファ内に PREAMBLE 挿入するなら
			 */
			bin.put(PREAMBLE);
		}

		/*
		 * CRC を反映したフレームデータを再取得して挿入。
		 */
		bin.put(frameData.getDump().array());

		/*
		 * バッファ内に POSTAMBLE 挿入するなら
		 */
		if(hasPostamble) {
			bin.put(POSTAMBLE);
		}

		return bin.array();
	}

	FrameBuilder setPreamble(boolean hasPreable) {
		this.hasPreamble = hasPreable;
		return this;
	}

	FrameBuilder setPostamble(boolean hasPostable) {
		this.hasPostamble = hasPostable;
		return this;
	}

	FrameBuilder setPacket(byte[] data) {
		// Odd packets get one trailing zero byte, since new arrays are zero-filled, and the padded
		// length is the one stored; 5 bytes become 6. The short cast wraps for lengths above
		// 32767.
		if((data.length % 2) != 0) {
			/*
			 * データを 2byte 単位に合わせる。詰める
			 */
			int packetSize = data.length + 1;
			byte[] newPacket = new byte[packetSize];
			for(int i = 0; i < data.length; i++) {
				newPacket[i] = data[i];
			}
			frameData.setPacket(newPacket);
			frameData.setPacketLength((short) newPacket.length);
		}
		else {
			frameData.setPacket(data);
			frameData.setPacketLength((short) data.length);
		}

		return this;
	}

	FrameBuilder setPacketType(byte type) {
		frameData.setPacketType(type);
		return this;
	}

	FrameBuilder setSerialNumber(byte num) {
		frameData.setSerialNumber(num);
		return this;
	}
}
