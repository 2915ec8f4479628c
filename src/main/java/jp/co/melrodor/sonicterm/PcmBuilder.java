/*
 * Converts frame bytes into 16-bit mono PCM with Biphase-M coding, and can also produce a separate
 * square-wave trigger burst. Each bit spans 2 × clockRate samples. The level flips at every bit
 * start and again mid-bit for a 1, and is scaled by the clamped volume. setFrame must precede
 * make, since encode reads the frame's length.
 */
package jp.co.melrodor.sonicterm;

class PcmBuilder {
	protected byte[] frame = null;
	protected float volume = 1f;

	/*
	 * 1bit の半分を表すサンプル数。
	 * 1bit は clockRate * 2 サンプルで表現する。
	 */
	protected int clockRate = 4;

	/*
	 * トリガ波形
	 */
	protected int triggerOnDuration = 0;

	PcmBuilder() {
	}

	PcmBuilder setTriggerOnDuration(int duration) {
		triggerOnDuration = duration;
		return this;
	}

	short[] make() {
		return encode(frame, volume);
	}

	short[] makeTrigger() {
		short[] result = null;

		if(triggerOnDuration > 0) {
			/*
			 * トリガ波形生成。
			 * 4サンプルごとに最小値と最大値を切り替える矩形波を流す。
			 */
			int samples = (SendThreadCallback.SAMPLING_RATE * triggerOnDuration) / 1000;
			// 100 ms gives 44100 × 100 / 1000 = 4410 samples; j & 4 toggles every 4 samples, a
			// period of 8.
			result = new short[samples];
			for(int j = 0; j < result.length; j++) {
				if((j & 0x4) == 0) {
					result[j] = Short.MIN_VALUE;
				}
				else {
					result[j] = Short.MAX_VALUE;
				}
			}
		}

		return result;
	}

	PcmBuilder setFrame(byte[] frame) {
		this.frame = frame;
		return this;
	}

	PcmBuilder setVolume(float volume) {
		// 1.5 becomes 1 and -0.2 becomes 0; NaN fails both tests and is kept.
		volume = (volume < 0f) ? 0f : (volume > 1f) ? 1f : volume;
		this.volume = volume;
		return this;
	}

	PcmBuilder setClockRate(int clock) {
		if(clock < 1) {
			throw new IllegalArgumentException("clockRate must be greater than 0.");
		}
		clockRate = clock;
		return this;
	}

	/*! @brief デジタルデータからBiphase-M変調データへ変換する
	 *
	 *  data 0 の場合、ビットの先頭でのみ状態が切り替わる。
	 *  data 1 の場合、ビットの先頭と中央で状態が切り替わる。
	 *
	 * @param [out] newValue	変換後のBiphase-M 2bits変調データ
	 * @param [in] inputDigitalBit	変換対象のデジタルデータ
	 * @param [in] oldValue	最後に変換したBiphase-M変調データ
	 * @retval newValue	変換後のBiphase-M 2bits変調データ
	 */
	int encodeBiphaseM(float[] newValue, byte inputDigitalBit, int oldValue) {
		// The first half always flips relative to the previous half; returning the second half
		// lets the next bit flip from it.
		int reversedValue = oldValue * -1;

		if(inputDigitalBit == 0) {
			/*
			 * inputDigitalBit == 0の場合は前半と後半で同位相とする
			 */
			newValue[1] = newValue[0] = reversedValue;
		}
		else {
			/*
			 * inputDigitalBit == 1の場合は前半と後半で逆位相とする
			 */
			newValue[0] = reversedValue;
			reversedValue *= -1;
			newValue[1] = reversedValue;
		}
		return reversedValue;
	}

	short[] encode(byte[] inputDigitalData, float amplitude) {
		/*
		 * データの前後に preamble / 2 サンプルずつ無音区間を置く。
		 */
		float[] monoralPhase = new float[2];
		int preamble = (1 * SendThreadCallback.SAMPLING_RATE) / 50; // 20ms
		// A 70-byte frame at clockRate 4 needs 70 × 4 × 8 × 2 = 4480 samples plus 882 silent ones
		// (441 on each side), 5362 in all.
		short[] pcm = new short[ (inputDigitalData.length * clockRate * Byte.SIZE * 2) + preamble];

		int index = 0;
		int lastValue = -1; // -1 or 1

		index += preamble / 2;
		for(final byte byteData : inputDigitalData) {
			for(int bitPosition = 0; bitPosition < 8; bitPosition++) {
				// Bits go out most significant first.
				byte inputDigitalBit = (byte) (( byteData >> ((8 - 1) - bitPosition)) & 0x01);

				lastValue = encodeBiphaseM(monoralPhase, inputDigitalBit, lastValue);

				int j;
				for(j = 0; j < clockRate; j++) {
					pcm[index++] = (short) (monoralPhase[0] * Short.MAX_VALUE * amplitude);
				}

				for(j = 0; j < clockRate; j++) {
					pcm[index++] = (short) (monoralPhase[1] * Short.MAX_VALUE * amplitude);
				}
			}
		}
		return pcm;
	}
}
