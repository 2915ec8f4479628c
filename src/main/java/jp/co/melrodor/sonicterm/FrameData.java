/*
 * Holds one frame's fields and converts them to and from a little-endian wire layout: serial
 * number byte, type byte, 16-bit packet length, packet bytes and a 16-bit CRC. getDump produces
 * the layout FrameBuilder sends. deserialize parses received bytes into a FrameData the caller
 * supplies, accepts a pad byte after odd payloads, and reports a status code instead of throwing.
 */
package jp.co.melrodor.sonicterm;

import android.util.Log;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import jp.co.melrodor.sonicterm.logger.SimpleLogger;

class FrameData {
	static SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG, "FrameData");

	static final int STATUS_ERROR = 0x80000000; // 受信エラー
	static final int STATUS_ERROR_INVALID_LENGTH = -30; // 解析エラー
	static final int STATUS_ERROR_INVALID_VALUE = -20;
	static final int STATUS_ERROR_INVALID_CRC = -40;
	static final int STATUS_ERROR_INVALID_SERIAL_NUMBER = -10;
	static final int STATUS_ERROR_NEED_MORE_DATA = -1;
	static final int STATUS_ERROR_NULL_POINTER = -50;
	static final int STATUS_SUCCESS = 0;

	static final int FOOTER_SIZE = 2; // バイト CRC16 分
	static final int HEADER_SIZE = 4; // バイト
	// Packetは可変長なので、別途算出

	static int deserialize(byte[] receiveData, FrameData frame, byte serialNumber) {
		// Stays -1 when a read runs past the end, since the last two catch blocks leave it
		// untouched, so truncated input reads as needing more data.
		int ret = STATUS_ERROR_NEED_MORE_DATA;

		if(null == receiveData) {
			return STATUS_ERROR_NULL_POINTER;
		}

		ByteBuffer bin = ByteBuffer.wrap(receiveData);
		bin.order(ByteOrder.LITTLE_ENDIAN);

		try {
			/*
			 * シリアルナンバーが一致しなくてもエラーにはしない。
			 */
			// バイナリ内のシリアルナンバー
			byte binarySerialNumber = bin.get();
			// Fields are stored as soon as they are read, so after any error frame may hold
			// partial values.
			frame.setSerialNumber(binarySerialNumber);

			// ペイロードタイプ
			byte payloadType = bin.get();
			frame.setPacketType(payloadType);

			// ペイロードサイズ
			short payloadSize = bin.getShort();
			// Zero and negative sizes, such as a length field with its high bit set, are rejected
			// before any allocation.
			if(payloadSize < 1) {
				ret = STATUS_ERROR_INVALID_VALUE;
			}
			else {
				// ペイロードのサイズを保存
				frame.setPacketLength(payloadSize);
				int binaryLength = receiveData.length;
				int targetLength = HEADER_SIZE + payloadSize;
				if(binaryLength < targetLength) {
					ret = STATUS_ERROR_INVALID_LENGTH;
				}
				else {
					// Payload 本体
					byte[] payload = new byte[payloadSize];
					bin.get(payload, 0, payloadSize);
					frame.setPacket(payload);

					// The header is even-sized, so this holds exactly when payloadSize is odd; 5
					// gives 9, one pad byte is skipped and the CRC covers 10 bytes.
					if((targetLength & 0x01) == 0x01) {
						/*
						 * 2byte境界に調整するためのBIN。
						 * もし字が合わなければ空読み。
						 */
						bin.get();
						targetLength += 1;
					}

					// 受信した CRC
					int receivedCrc = bin.getShort() & 0xFFFF;
					frame.setCrc16(receivedCrc);

					// ペイロードのCRC計算
					int calcedCrc = SonicDecoder.getCrc(bin, 0, targetLength, 0);
					if(receivedCrc != calcedCrc) {
						ret = STATUS_ERROR_INVALID_CRC;
					}
					else {
						ret = STATUS_SUCCESS;
					}
				}
			}
		}
		catch(NullPointerException e) {
			ret = STATUS_ERROR;
		}
		catch(IndexOutOfBoundsException e) {
			/*
			 * getなどでindex超えの可能性有り。
			 * 一応拾い落としておく。
			 */
		}
		catch(BufferUnderflowException e) {
			/*
			 * get、特にgetShortとかで長さ足りないと出る。
			 * これも一応拾い落とし。
			 */
		}

		return ret;
	}

	private int crc16;
	private byte[] packet;
	private short packetLength;
	private byte packetType;
	private byte serialNumber;


	int getCrc16()
	{
		return crc16;
	}

	void setCrc16(int newCrc16)
	{
		crc16 = newCrc16;
	}

	byte[] getPacket()
	{
		return packet;
	}

	void setPacket(byte[] newPacket)
	{
		packet = newPacket;
	}

	short getPacketLength()
	{
		return packetLength;
	}

	void setPacketLength(short newPacketLength)
	{
		packetLength = newPacketLength;
	}

	byte getPacketType()
	{
		return packetType;
	}

	void setPacketType(byte newPacketType)
	{
		packetType = newPacketType;
	}

	byte getSerialNumber()
	{
		return serialNumber;
	}

	void setSerialNumber(byte newSerialNumber)
	{
		serialNumber = newSerialNumber;
	}

	/**
	 * Returns null when packetLength is zero or negative; packet must hold exactly packetLength
	 * bytes, and only the low 16 bits of crc16 are written.
	 */
	ByteBuffer getDump()
	{
		ByteBuffer ret = null;
		if(this.packetLength > 0)
		{
			ret = ByteBuffer.allocate(HEADER_SIZE + this.packetLength + FOOTER_SIZE);
			ret.order(ByteOrder.LITTLE_ENDIAN);
			ret.put(this.serialNumber);
			ret.put(this.packetType);
			ret.putShort(this.packetLength);
			ret.put(this.packet);
			ret.putShort((short) this.crc16);
		}
		return ret;
	}
}
