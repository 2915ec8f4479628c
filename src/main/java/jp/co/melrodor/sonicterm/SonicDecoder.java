/*
 * Decodes recorded PCM back into bits and bytes, and supplies the CRC-16 used on both framing
 * paths. getBinary measures runs between sign changes of samples above a noise floor and
 * classifies each as a half or full Biphase-M bit. It emits '0', '1' or 'E' text, split into
 * records at silences. findFrameHeader finds the preamble in a record's text, and getByteData
 * packs the bits after it into bytes. lastSign carries over between getBinary calls until
 * releaseBuffer clears it.
 */
package jp.co.melrodor.sonicterm;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.melrodor.sonicterm.logger.SimpleLogger;

class SonicDecoder {
	static SimpleLogger logger = SimpleLogger.getLogger(Log.DEBUG, "SonicDecoder");

	/*
	 * プリアンブルを前にくっ付けて送る。
	 */
	static final String PREAMBLE = "1010101011"; // 10bits

	/*
	 * 末尾がプリアンブルの一部で終わっているかを判定するパターン。
	 */
	static final Pattern PART_OF_PREAMBLE_PATTERN = Pattern.compile(".*10101010?E?$");
	static final int ERROR_FOUND_A_PART_OF_PREAMBLE = -1;
	static final int ERROR = -100;

	/*! @brief Constructor
	 * @detail 当クラスでは、CRCテーブルの作成処理のみ実施
	 */
	SonicDecoder() {
		// The table is static, so it is built once, by whichever of this constructor or getCrc
		// runs first.
		if(!isMadeCrcTable) {
			makeCrcTable(CRC16POLYNOMIAL, crcTable);
			isMadeCrcTable = true;
		}
	}

	/*! @brief CRCテーブル(256)の作成関数
	 * @param poly	使用するCRC算出多項式
	 * @param crc_table	出力用crc table
	 */
	static void makeCrcTable(int poly, int crc_table[]){
		final int CRC_TABLE_SIZE = 256;
		int crc;
		// テーブルを末尾まで
		for (int i = 0; i < CRC_TABLE_SIZE; i++){
			crc = i;
			for(int j = 0; j < 8; j++){ // 8bitごとにループ
				// Shifting right with the reflected polynomial 0x8408 processes bits least
				// significant first.
				if((crc & 0x0000000000000001L) == 0){
					crc = crc >> 1;
				}
				else {
					crc = (crc >> 1) ^ poly;
				}
			}
			crc_table[i] = crc;
		}
	}

	static private boolean isMadeCrcTable = false;
	private static final int CRC16POLYNOMIAL = 0x8408;
	private static int[] crcTable = new int[256];

	/*! @brief CRCテーブルを使用したCRC16算出関数
	 * @param reader	CRC算出対象バイト列
	 * @param startPosition	開始位置
	 * @param calcLength	算出バイト長
	 * @param crcInitValue	CRC算出初期値
	 * 戻り値	算出したCRC値
	 * 
	 */
	static int getCrc(ByteBuffer reader, int startPosition, int calcLength, int crcInitValue) {
		if(!isMadeCrcTable) {
			/* static 扱いに変更したため、再チェック */
			makeCrcTable(CRC16POLYNOMIAL, crcTable);
			isMadeCrcTable = true;
		}

		// With crcInitValue 0, the register starts at 0xFFFF and the result is complemented, as in
		// the X.25 CRC.
		int crc = ~crcInitValue & 0xFFFF;
		for(int i = 0; i < calcLength; i++) {
			byte b = reader.get(startPosition + i);
			// Masking with 0xff removes sign extension of negative bytes; the absolute get leaves
			// the buffer position unchanged.
			crc = crcTable[(crc ^ b) & 0xff] ^ (crc >> 8);
		}
		return (~crc & 0xFFFF);
	}

	/*******************************************************************
	 * For Frequent Use into Frame
	 *******************************************************************/

	protected static final int STATE_ZERO = 0;
	protected static final int STATE_ONE = 1;
	protected static final int STATE_HALF = 2;
	protected static final int STATE_ERROR = 3;

	protected static final short BASE_RECEIVE_PULSE_WIDTH = 5;
	protected static final short NOISE_THRESHOLD = 327; // これ以下の振幅は無音扱い
	protected static final short LEAST_MEANING_BIT_COUNT = 16;
	protected static final short NOSOUND_DETECT_LENGTH = 10;
	protected final static String[] STATE_TO_TEXT = new String[] {"0", "1", "", "E"};

	private short signalNarrowMin = 3;
	private short signalNarrowMax = 7;
	private short signalWideMin = 8;
	private short signalWideMax = 14;

	protected int lastSign = 0;

	/*! @brief FM信号のResetをかける
	 */
	void releaseBuffer() {
		lastSign = 0;
	}

	/*! @brief パルスの幅を基に0/1/半端/エラーを返す
	 * @param pulsewidth	パルスの幅
	 * @param CurrentLowHighState	現在の変調状態
	 * @return	0/1/半端/エラー
	 */
	int getBinaryState(int pulsewidth, int CurrentLowHighState) {
		// Widths are sample counts between sign changes: by default 3 to 7 is a half bit and 8 to
		// 14 a full one. Two half bits in a row make 1 and a full bit makes 0. A full bit after a
		// lone half, or any other width, is an error.
		int binaryState = STATE_ERROR;
		if ( (signalNarrowMin <= pulsewidth)
				&& (pulsewidth <= signalNarrowMax) ) {
			if (CurrentLowHighState == STATE_HALF) {
				binaryState = STATE_ONE;
			}
			else {
				binaryState = STATE_HALF;
			}
		}
		else if ((signalWideMin <= pulsewidth) && (pulsewidth <= signalWideMax)) {
			if (CurrentLowHighState != STATE_HALF) {
				binaryState = STATE_ZERO;
			}
		}

		return binaryState;
	}

	/*! @brief PCMデータを先頭からなめて、FM信号を切り出す。
	 * @param recordBinary	録音データ
	 * @return 切り出したバイナリのリスト
	 */
	List<BinaryRecord> getBinary(short[] recordBinary) {
		/*
		 *	PCMのFM信号をbitデータに読み替えて保持するクラス
		 */
		List<BinaryRecord> binaryList = new ArrayList<BinaryRecord>();
		BinaryRecord binary = new BinaryRecord();

		/*
		 *	現在のパルス幅(サンプル数)
		 */
		int nowPos = 0;

		/*
		 *	Noise判定のためのCount
		 */
		int NoiseCount = 0;
		int CurrentLowHighState = STATE_ERROR;
		for (int i = nowPos; i < recordBinary.length; i++) {
			short sample;
			try {
				sample = recordBinary[i];
			} catch (Exception e) {
				logger.wtf(e.toString());
				break;
			}

			if (Math.abs(sample) > NOISE_THRESHOLD)
			{
				int nowSign = 0;

				nowPos++;
				NoiseCount = 0;

				if (sample > 0)
					++nowSign;			// 1
				else
					nowSign += -1;		// -1

				/*
				 * 符号が変わった時に、PCMデータをFM値から判断する。
				 */
				if(nowSign != lastSign)
				{
					// A run's width includes the sample that flips the sign, so at clockRate 4 a 1
					// arrives as widths 4 and 4 (half, then one) and a 0 as 8. The very first loud
					// sample, against lastSign 0, gives width 1 and an 'E'.
					CurrentLowHighState = getBinaryState(nowPos, CurrentLowHighState); // 0,1,-,E

					if (CurrentLowHighState != STATE_HALF) {
						binary.append(STATE_TO_TEXT[CurrentLowHighState]);
					}
					lastSign = nowSign;
					NoiseCount = 0;
					nowPos = 0;
				}
			} else {
				NoiseCount++;
				// Quiet samples do not grow nowPos, so a record closes only after 10 quiet samples
				// in a row while at least 16 loud samples have passed since the last sign change.
				if( (NoiseCount >= NOSOUND_DETECT_LENGTH) && (nowPos >= LEAST_MEANING_BIT_COUNT) ) {
					if ( ! binary.isEmpty() ) {
						binary.setState(BinaryRecordState.FIXED);
						binaryList.add(binary);
						binary = new BinaryRecord();
					}

					nowPos = 0;
				}
			}
		}

		if (!binary.isEmpty()) {
			// Text still open when the samples run out is kept, but marked STORE instead of FIXED.
			binary.setState(BinaryRecordState.STORE);
			binaryList.add(binary);
		}

		return binaryList;
	}

	/*! @brief Frameデータのスタート位置を見つける
	 * @param binary	録音データ
	 * @return スタートするindex
	 */
	int findFrameHeader(BinaryRecord binary) {
		int retval = ERROR;

		if ((binary != null)
				&& (binary.getState() != BinaryRecordState.UNINITIALIZED)) {
			String binarystr = binary.toString();

			// For text 'E1010101011' followed by data, the preamble starts at 1 and the returned
			// start is 11.
			int startIndex = binarystr.indexOf(PREAMBLE);
			if(startIndex >= 0) {
				startIndex += PREAMBLE.length();
				retval = startIndex;
			}
			else {
				/*
				 * 見つけた文字列が、見つけてほしい文字列の一部分の
				 * 可能性が有るので正規表現でチェック。
				 */
				Matcher matcher = PART_OF_PREAMBLE_PATTERN.matcher(binarystr);
				// Text ending in '1010101' or '10101010', optionally followed by 'E', may be a
				// preamble cut off and gives -1; otherwise the result is -100.
				if(matcher.matches()) {
					retval = ERROR_FOUND_A_PART_OF_PREAMBLE;
				}
			}
		}

		return retval;
	}

	/*! @brief binaryからbyteのデータに変換して返す。
	 * @param recordBinary	録音データ
	 * @param start_index	データヘッダ終了位置。これ以降をバイナリ変換。
	 * @return byte配列データ
	 */
	byte[] getByteData(BinaryRecord recordBinary, int start_index) {
		String r = recordBinary.toString();
		ArrayList<Byte> list = new ArrayList<Byte>();
		/*
		 * データを変換する
		 */
		int outputCount = 0;
		byte d = 0;
		// 'E' and other characters are skipped without using a bit slot. Leftover bits short of 8
		// are dropped, and null means not even one full byte.
		for(int i = start_index; i < r.length(); i++) {
			String num = String.valueOf(r.charAt(i));
			if (num.equals(STATE_TO_TEXT[0])) {
				d <<= 1;
				outputCount++;
			} else if (num.equals(STATE_TO_TEXT[1])) {
				d <<= 1;
				d |= 0x01;
				outputCount++;
			}

			if (outputCount >= 8){
				list.add(d);
				outputCount = 0;
				d = 0;
			}
		}

		if (list.size() > 0) {
			byte[] byteDatas = new byte[list.size()];
			int i = 0;
			for (Byte s : list) {
				byteDatas[i++] = s;
			}
			return byteDatas;
		}

		return null;
	}
}
