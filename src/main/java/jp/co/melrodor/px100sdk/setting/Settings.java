/*
 * Holds a snapshot of scanner settings built from a Context, and writes single settings into the
 * private SharedPreferences file named ScanSettings. The constructor reads the format version
 * first and passes it to the prefix and suffix settings, while the decoder and Bluetooth settings
 * get the context alone. One shared instance lives in a static field: getInstance(Context)
 * replaces it on each call and getInstance() returns it. The command writers map short command
 * codes to preference keys, storing integer modes in WriteSettingCommand and caller strings in
 * WriteSettingPFSF, and RemoveSettingPFSF deletes the prefix and suffix keys. toString renders
 * part of the raw data as hex, sized by the format version.
 */
package jp.co.melrodor.px100sdk.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The setting objects held here are built only in the constructor. The Write and Remove methods
 * touch SharedPreferences alone and never rebuild these objects, so a caller that has just written
 * values must call getInstance(Context) again to get objects built from the context after the
 * write.
 */
public class Settings {

	
	/**
	 * Format version 1 selects the 550-block layout in toString. Every other value, including 2,
	 * selects the 650-block layout.
	 */
	public static final Integer FORMAT_VERSION_1 = 1;
	/**
	 * The constants are Integer objects. toString compares one of them to an int, which unboxes
	 * it, so the check compares values rather than object references.
	 */
	public static final Integer FORMAT_VERSION_2 = 2;
	
	// レイアウトバージョン
	private Integer mFormatVersion;
	
	/**
	 * Set once in the constructor from the context. getDecoderSettings returns this same object
	 * and nothing replaces it later.
	 */
	private DecoderSettings mDecoderSettings;
	
	/**
	 * Built from the context alone in the constructor, with no format version passed in.
	 */
	private BluetoothSettings mBluetoothSettings;
	
	/**
	 * Built with the format version as well as the context, so it depends on mFormatVersion being
	 * read first.
	 */
	private PrefixSettings mPrefixSettings;
	
	/**
	 * Like the prefix settings, built with the format version, and never replaced after
	 * construction.
	 */
	private SuffixSettings mSuffixSettings;

	//バイナリ
	private byte[] mRawData;
	
	/**
	 * The single shared instance. It stays null until getInstance(Context) runs, and each such
	 * call swaps in a new object. Callers that kept the earlier object keep its old values.
	 */
	private static Settings settings = null;
	
	/**
	 * Does no lazy creation. Before any call to getInstance(Context) this returns null, so callers
	 * must create the instance first or check for null.
	 */
	public static Settings getInstance(){

		// Returns whatever getInstance(Context) stored last.
		return settings;
	}
	/**
	 * Builds a new instance on every call, even when one already exists, so each call reads the
	 * settings again through the given context.
	 */
	public static Settings getInstance(Context context) {
		// Clears the old reference before the new object is built. If the constructor throws, the
		// field stays null rather than keeping the previous instance.
		if (settings != null) settings = null;
		// The new object becomes the shared instance that getInstance() hands out from now on.
		settings = new Settings(context);
		// Returns the same object that is now stored in the static field.
		return settings;
	}
	/**
	 * コンストラクタ
	 * 
	 * @param context
	 */
	public Settings(Context context) {
		//SharedPreferencesから設定値読み込み
		mFormatVersion = new ReadSettings().ReadSettingInt(context, "FormatVersion", 1);
		// Each sub-settings object gets the same context. The decoder and Bluetooth objects don't
		// depend on the format version, so their place in this order is free.
		mDecoderSettings  = new DecoderSettings(context);
		mBluetoothSettings = new BluetoothSettings(context);
		// Must come after the format version is read above, because the version is passed in here
		// and a null version would reach the prefix settings.
		mPrefixSettings = new PrefixSettings(context, mFormatVersion);
		// Takes the same format version as the prefix settings, so both use one layout choice.
		mSuffixSettings = new SuffixSettings(context, mFormatVersion);
	}

	/**
	 * レイアウトバージョンを取得します。
	 * 
	 * @return レイアウトバージョン
	 */
	public Integer getFormatVersion() {
		// Returns the version read at construction. It is not read again from preferences even
		// after WriteSetting changes the FormatVersion key.
		return mFormatVersion;
	}

	/**
	 * 共通のデコーダ設定を取得します。
	 * 
	 * @return デコーダ設定
	 */
	public DecoderSettings getDecoderSettings() {
		// Returns the held object itself, so changes a caller makes to it are seen by everyone who
		// shares this instance.
		return mDecoderSettings;
	}

	/**
	 * Bluetoothの設定を取得します。
	 * 
	 * @return Bluetooth設定
	 */
	public BluetoothSettings getBluetoothSettings() {
		// Returns the same object on each call, the one built in the constructor.
		return mBluetoothSettings;
	}

	/**
	 * プレフィックスの設定を取得します。
	 * 
	 * @return プレフィックス設定
	 */
	public PrefixSettings getPrefixSettings() {
		// The returned object was built with the format version current at construction time.
		return mPrefixSettings;
	}

	/**
	 * サフィックスの設定を取得します。
	 * 
	 * @return サフィックス設定
	 */
	public SuffixSettings getSuffixSettings() {
		// Returns the same object on each call. It was built with the same format version as the
		// prefix settings.
		return mSuffixSettings;
	}
	
	/**
	 * Renders the settings area after the leading header byte as lowercase hex, two characters per
	 * byte. For version 1, that is 550 two-byte blocks taken from offset 1, giving a 2200-character
	 * string. For any other version, it is 650 blocks and 2600 characters.
	 */
	@Override
	public String toString() {
		// Holds the bytes of the chosen block range. The hex loop below turns them into text.
		byte[] stripedData;
		// Only the value 1 takes this branch. A version of 2, or any other number, takes the else
		// branch.
		if (mFormatVersion.intValue() == FORMAT_VERSION_1) {
			// Offset 1 skips the header byte. The 0 to 549 range passed to getBlocksAsByteArray
			// covers all 550 blocks of this area.
			SettingArea stripedArea = new SettingArea(mRawData, SettingArea.BLOCK_START_INDEX, SettingArea.BLOCK_NUMBER_FORMAT_1); // ヘッダ部分を除くデータを取得
			// Blocks 0 to 549 are given as an inclusive range. With two bytes per block, the array
			// returned is 1100 bytes long.
			stripedData = stripedArea.getBlocksAsByteArray(0, 549);
		} else {
			// The version 2 layout is 100 blocks longer than version 1. Any version number other
			// than 1 also lands here.
			SettingArea stripedArea = new SettingArea(mRawData, SettingArea.BLOCK_START_INDEX, SettingArea.BLOCK_NUMBER_FORMAT_2); // ヘッダ部分を除くデータを取得
			// Blocks 0 to 649 inclusive give 1300 bytes, which become 2600 hex characters below.
			stripedData = stripedArea.getBlocksAsByteArray(0, 649);
		}
		// Collects the hex text. Each byte adds exactly two characters, so the final length is
		// twice the byte count.
		StringBuffer sb = new StringBuffer();
		// Walks every byte in order, so the hex text keeps the same byte order as the block area.
		for (int i = 0; i < stripedData.length; i++) {
			// %02x on a Byte formats its unsigned 8-bit value with zero padding. For example, byte
			// 10 becomes "0a" and byte -1 becomes "ff", so each byte always adds two characters.
			sb.append(String.format("%02x", stripedData[i]));
		}
		// The string has no separators or prefix, just the hex pairs joined together.
		return sb.toString();
	}

	/**
	 * SharedPreferencesに設定値(文字列)を書き込む。
	 * @param context
	 * @param key
	 * @param value
	 */
	public void WriteSetting(Context context, String key, String value) {
		// All write and remove methods open the same file, ScanSettings, in MODE_PRIVATE. Values
		// written here are visible to any code that opens that file name in this app.
		SharedPreferences preference = context.getSharedPreferences("ScanSettings",Context.MODE_PRIVATE);
		// Each call opens its own editor, so each write is a separate change to the file.
		SharedPreferences.Editor editor = preference.edit();
		// Stores the string as it is. Android treats a null value here the same as removing the
		// key. A key should keep one value type, because reading a String value with getInt throws
		// ClassCastException.
		editor.putString(key, value);
		// commit writes to disk before it returns. The next read sees the value, but the calling
		// thread waits on file I/O.
		editor.commit();
	}
	/**
	 * SharedPreferencesに設定値を書き込む。
	 * @param context
	 * @param key
	 * @param value
	 */
	public void WriteSetting(Context context, String key, int value){
		// Same ScanSettings file as the String overload, so both overloads share one key space.
		SharedPreferences preference = context.getSharedPreferences("ScanSettings",Context.MODE_PRIVATE);
		// A new editor per call, so each integer setting is saved by its own commit.
		SharedPreferences.Editor editor = preference.edit();
		// Stores an int. A key written here should later be read as an int, not as a String.
		editor.putInt(key, value);
		// Synchronous commit, the same as the String overload. WriteSettingCommand calls this once
		// or twice per command.
		editor.commit();
	}
	/**
	 * SharedPreferencesの特定の設定値を削除する。
	 * @param context
	 * @param key
	 */
	public void RemoveSetting(Context context, String key){
		// Removes from the same ScanSettings file that the write methods use.
		SharedPreferences preference = context.getSharedPreferences("ScanSettings",Context.MODE_PRIVATE);
		// A new editor per removal, so RemoveSettingPFSF commits once for each key it removes.
		SharedPreferences.Editor editor = preference.edit();
		// Removing a key that is not present leaves the file unchanged and throws nothing.
		editor.remove(key);
		// Commits right away, so after this call a read of the key returns the reader's default
		// value.
		editor.commit();
	}
	/**
	 * コマンドに対応する設定値を書き込む。
	 * @param context
	 * @param command
	 */
	public void WriteSettingCommand(Context context, String command){
		// Matches the command by exact, case-sensitive string equality and stops at the first
		// match. An unknown command writes nothing, and a null command throws
		// NullPointerException. Most commands write one key with 0 or 1, some write a numbered
		// mode such as 0 to 5, and the E2 to E9 commands write two keys each.
		if(command.equals("R1")){
			//UPC/EAN/JAN/13有効
			WriteSetting(context, "mUPCAE_ReadEnable", 1);
		}
		else if(command.equals("[X4B")){
			//UPC/EAN/JAN/13無効
			WriteSetting(context, "mUPCAE_ReadEnable", 0);
		}
		else if(command.equals("R2")){
			//UPC/EAN/JAN/2アドオン有効
			WriteSetting(context, "mUPCAE_Addon2ReadEnable", 1);
		}
		else if(command.equals("[X4C")){
			//UPC/EAN/JAN/2アドオン無効
			WriteSetting(context, "mUPCAE_Addon2ReadEnable", 0);
		}
		else if(command.equals("R3")){
			//UPC/EAN/JAN/5アドオン有効
			WriteSetting(context, "mUPCAE_Addon5ReadEnable", 1);
		}
		else if(command.equals("[X4D")){
			//UPC/EAN/JAN/5アドオン無効
			WriteSetting(context, "mUPCAE_Addon5ReadEnable", 0);
		}
		else if(command.equals("R4")){
			//ISBN・ISSN/13有効
			WriteSetting(context, "mEAN13_ReadEnable", 1);
		}
		else if(command.equals("[X4E")){
			//ISBN・ISSN/13無効
			WriteSetting(context, "mEAN13_ReadEnable", 0);
		}
		else if(command.equals("R5")){
			//ISBN・ISSN/2アドオン有効
			WriteSetting(context, "mEAN13_Addon2ReadEnable", 1);
		}
		else if(command.equals("[X4F")){
			//ISBN・ISSN/2アドオン無効
			WriteSetting(context, "mEAN13_Addon2ReadEnable", 0);
		}
		else if(command.equals("R6")){
			//ISBN・ISSN/5アドオン有効
			WriteSetting(context, "mEAN13_Addon5ReadEnable", 1);
		}
		else if(command.equals("[X4G")){
			//ISBN・ISSN/5アドオン無効
			WriteSetting(context, "mEAN13_Addon5ReadEnable", 0);
		}
		else if(command.equals("B2")){
			//CODE39有効
			WriteSetting(context, "mCode39_ReadEnable", 1);
		}
		else if(command.equals("VB")){
			//CODE39無効
			WriteSetting(context, "mCode39_ReadEnable", 0);
		}
		else if(command.equals("JZ")){
			//TRIOPTIC有効
			WriteSetting(context, "mTriOptic_ReadEnable", 1);
		}
		else if(command.equals("[DDJ")){
			//TRIOPTIC無効
			WriteSetting(context, "mTriOptic_ReadEnable", 0);
		}
		else if(command.equals("B3")){
			//CODE NW7有効
			WriteSetting(context, "mNW7_ReadEnable", 1);
		}
		else if(command.equals("VC")){
			//CODE NW7無効
			WriteSetting(context, "mNW7_ReadEnable", 0);
		}
		else if(command.equals("R7")){
			//Industrial2of5有効
			WriteSetting(context, "mIndustrial2of5_ReadEnable", 1);
		}
		else if(command.equals("[X4K")){
			//Industrial2of5無効
			WriteSetting(context, "mIndustrial2of5_ReadEnable", 0);
		}
		else if(command.equals("R8")){
			//ITF有効
			WriteSetting(context, "mInterleaved2of5_ReadEnable", 1);
		}
		else if(command.equals("[X4L")){
			//ITF無効
			WriteSetting(context, "mInterleaved2of5_ReadEnable", 0);
		}
		else if(command.equals("R9")){
			//S code有効
			WriteSetting(context, "mSCode_ReadEnable", 1);
		}
		else if(command.equals("[DDK")){
			//S code無効
			WriteSetting(context, "mSCode_ReadEnable", 0);
		}
		else if(command.equals("BB")){
			//MATRIX2OF5有効
			WriteSetting(context, "mMatrix2of5_ReadEnable", 1);
		}
		else if(command.equals("[DDL")){
			//MATRIX2OF5無効
			WriteSetting(context, "mMatrix2of5_ReadEnable", 0);
		}
		else if(command.equals("B5")){
			//CODE93有効
			WriteSetting(context, "mCode93_ReadEnable", 1);
		}
		else if(command.equals("VD")){
			//CODE93無効
			WriteSetting(context, "mCode93_ReadEnable", 0);
		}
		else if(command.equals("B6")){
			//CODE128有効
			WriteSetting(context, "mCode128_ReadEnable", 1);
		}
		else if(command.equals("VE")){
			//CODE128無効
			WriteSetting(context, "mCode128_ReadEnable", 0);
		}
		else if(command.equals("OG")){
			//EAN128半角スペース無し
			WriteSetting(context, "mEAN128_Mode", 2);
		}
		else if(command.equals("JF")){
			//EAN128半角スペース有り
			WriteSetting(context, "mEAN128_Mode", 1);
		}
		else if(command.equals("OF")){
			//EAN128無効
			WriteSetting(context, "mEAN128_Mode", 0);
		}
		else if(command.equals("B7")){
			//MSI/Plessey有効
			WriteSetting(context, "mMSIPlessey_ReadEnable", 1);
		}
		else if(command.equals("VF")){
			//MSI/Plessey無効
			WriteSetting(context, "mMSIPlessey_ReadEnable", 0);
		}
		else if(command.equals("B4")){
			//IATA有効
			WriteSetting(context, "mIATA_ReadEnable", 1);
		}
		else if(command.equals("VH")){
			//IATA無効
			WriteSetting(context, "mIATA_ReadEnable", 0);
		}
		else if(command.equals("B1")){
			//UKPlessey有効
			WriteSetting(context, "mUKPlessey_ReadEnable", 1);
		}
		else if(command.equals("VA")){
			//UKPlessey無効
			WriteSetting(context, "mUKPlessey_ReadEnable", 0);
		}
		else if(command.equals("B9")){
			//TELEPEN有効
			WriteSetting(context, "mTelepen_ReadEnable", 1);
		}
		else if(command.equals("VG")){
			//TELEPEN無効
			WriteSetting(context, "mTelepen_ReadEnable", 0);
		}
		else if(command.equals("JX")){
			//GS1DataBar有効
			WriteSetting(context, "mGS1DataBar_ReadEnable", 1);
		}
		else if(command.equals("SJ")){
			//GS1DataBar無効
			WriteSetting(context, "mGS1DataBar_ReadEnable", 0);
		}
		else if(command.equals("JY")){
			//GS1DataBarLimited有効
			WriteSetting(context, "mGS1DataBarLimited_ReadEnable", 1);
		}
		else if(command.equals("SK")){
			//GS1DataBarLimited無効
			WriteSetting(context, "mGS1DataBarLimited_ReadEnable", 0);
		}
		else if(command.equals("DR")){
			//GS1Expanded有効
			WriteSetting(context, "mGS1Expanded_ReadEnable", 1);
		}
		else if(command.equals("SL")){
			//GS1Expanded無効
			WriteSetting(context, "mGS1Expanded_ReadEnable", 0);
		}
		else if(command.equals("[BLC")){
			//Code11有効
			WriteSetting(context, "mCode11_ReadEnable", 1);
		}
		else if(command.equals("[BLA")){
			//Code11無効
			WriteSetting(context, "mCode11_ReadEnable", 0);
		}
		else if(command.equals("WH")){
			//Code3of5有効
			WriteSetting(context, "mCode3of5_ReadEnable", 1);
		}
		else if(command.equals("WI")){
			//Code3of5無効
			WriteSetting(context, "mCode3of5_ReadEnable", 0);
		}
		else if(command.equals("E2")){
			//スーパー、システムコードあり
			WriteSetting(context, "mUPCA_TransmitCD_b2", 1);
			// E2 to E5 always write both UPC-A keys, one per bit, so each command sets a full
			// pair. E2 sets (b2, b4) to (1, 1), E3 to (1, 0), E4 to (0, 1) and E5 to (0, 0).
			WriteSetting(context, "mUPCA_TransmitCD_b4", 1);
		}
		else if(command.equals("E3")){
			//スーパーコードあり、システムコードなし
			WriteSetting(context, "mUPCA_TransmitCD_b2", 1);
			// E3 clears b4 while setting b2, so a b4 value left by an earlier E2 does not survive.
			WriteSetting(context, "mUPCA_TransmitCD_b4", 0);
		}
		else if(command.equals("E4")){
			//スーパーコードなし、システムコードあり
			WriteSetting(context, "mUPCA_TransmitCD_b2", 0);
			// E4 writes the opposite of E3: b2 to 0 and b4 to 1.
			WriteSetting(context, "mUPCA_TransmitCD_b4", 1);
		}
		else if(command.equals("E5")){
			//スーパー、システムコードなし
			WriteSetting(context, "mUPCA_TransmitCD_b2", 0);
			// E5 clears both bits, the all-off case of the four UPC-A commands.
			WriteSetting(context, "mUPCA_TransmitCD_b4", 0);
		}
		else if(command.equals("E6")){
			//スーパー、システムコードあり
			WriteSetting(context, "mUPCE_TransmitCD_b2", 1);
			// E6 to E9 repeat the E2 to E5 pattern on the UPC-E keys. E6 gives (1, 1), E7 (1, 0),
			// E8 (0, 1) and E9 (0, 0).
			WriteSetting(context, "mUPCE_TransmitCD_b4", 1);
		}
		else if(command.equals("E7")){
			//スーパーコードあり、システムコードなし
			WriteSetting(context, "mUPCE_TransmitCD_b2", 1);
			// E7 keeps b2 set and clears b4 for UPC-E.
			WriteSetting(context, "mUPCE_TransmitCD_b4", 0);
		}
		else if(command.equals("E8")){
			//スーパーコードなし、システムコードあり
			WriteSetting(context, "mUPCE_TransmitCD_b2", 0);
			// E8 clears b2 and sets b4 for UPC-E.
			WriteSetting(context, "mUPCE_TransmitCD_b4", 1);
		}
		else if(command.equals("E9")){
			//スーパー、システムコードなし
			WriteSetting(context, "mUPCE_TransmitCD_b2", 0);
			// E9 clears both UPC-E bits.
			WriteSetting(context, "mUPCE_TransmitCD_b4", 0);
		}
		else if(command.equals("6K")){
			//EAN13有効
			WriteSetting(context, "mEAN13_TransmitCDEnable", 1);
		}
		else if(command.equals("6J")){
			//EAN13無効
			WriteSetting(context, "mEAN13_TransmitCDEnable", 0);
		}
		else if(command.equals("6I")){
			//EAN8有効
			WriteSetting(context, "mEAN8_TransmitCDEnable", 1);
		}
		else if(command.equals("6H")){
			//EAN8無効
			WriteSetting(context, "mEAN8_TransmitCDEnable", 0);
		}
		else if(command.equals("D9")){
			//Code39出力機能有効
			WriteSetting(context, "mCode39_TransmitCDEnable", 1);
		}
		else if(command.equals("D8")){
			//Code39出力機能無効
			WriteSetting(context, "mCode39_TransmitCDEnable", 0);
		}
		else if(command.equals("H8")){
			//CodeNW-7出力機能有効
			WriteSetting(context, "mNW7_TransmitCDEnable", 1);
		}
		else if(command.equals("H9")){
			//CodeNW-7出力機能無効
			WriteSetting(context, "mNW7_TransmitCDEnable", 0);
		}
		else if(command.equals("E0")){
			//INDUSTRIALS2OF5出力機能有効
			WriteSetting(context, "mIndustrial2of5_TransmitCDEnable", 1);
		}
		else if(command.equals("E1")){
			//INDUSTRIALS2OF5出力機能無効
			WriteSetting(context, "mIndustrial2of5_TransmitCDEnable", 0);
		}
		else if(command.equals("4E")){
			//MSI Plessey、MOD 10出力
			WriteSetting(context, "mMSIPlessey_TransmitCD", 1);
		}
		else if(command.equals("4F")){
			//MSI Plessey、MOD 10、MOD 11出力
			WriteSetting(context, "mMSIPlessey_TransmitCD", 2);
		}
		else if(command.equals("4G")){
			//MSI Plessey、出力無し
			WriteSetting(context, "mMSIPlessey_TransmitCD", 0);
		}
		else if(command.equals("4L")){
			//IATA出力機能有効
			WriteSetting(context, "mIATA_TransmitCDEnable", 1);
		}
		else if(command.equals("4M")){
			//IATA出力機能無効
			WriteSetting(context, "mIATA_TransmitCDEnable", 0);
		}
		else if(command.equals("DL")){
			//GS1DataBar出力機能有効
			WriteSetting(context, "mGS1DataBar_TransmitCDEnable", 1);
		}
		else if(command.equals("DM")){
			//GS1DataBar出力機能無効
			WriteSetting(context, "mGS1DataBar_TransmitCDEnable", 0);
		}
		else if(command.equals("[XEE")){
			//WPCのモジュラス10チェック機能のチェック有効
			WriteSetting(context, "mWPC_CaculateCDEnable", 1);
		}
		else if(command.equals("[XEF")){
			//WPCのモジュラス10チェック機能のチェック無効
			WriteSetting(context, "mWPC_CaculateCDEnable", 0);
		}
		else if(command.equals("C0")){
			//Code39 Mod43チェック有効
			WriteSetting(context, "mCode39_CalculateCDEnable", 1);
		}
		else if(command.equals("C1")){
			//Code39 Mod43チェック無効
			WriteSetting(context, "mCode39_CalculateCDEnable", 0);
		}
		else if(command.equals("[XF8")){
			//NW7 Mod16出力
			WriteSetting(context, "mNW7_CalculateCD", 1);
		}
		else if(command.equals("H6")){
			//NW7 Mod11出力
			WriteSetting(context, "mNW7_CalculateCD", 2);
		}
		else if(command.equals("[XFB")){
			//NW7 Mod11&Mod16出力
			WriteSetting(context, "mNW7_CalculateCD", 3);
		}
		else if(command.equals("[XFC")){
			//NW7 Mod16&Mod11出力
			WriteSetting(context, "mNW7_CalculateCD", 4);
		}
		else if(command.equals("H7")){
			//NW7 出力無し
			WriteSetting(context, "mNW7_CalculateCD", 0);
		}
		else if(command.equals("G1")){
			//Industrial2of5(INDUSTRIALS2OF5)Mod10チェック有効
			WriteSetting(context, "mIndustrial2of5_CalculateCDEnable", 1);
		}
		else if(command.equals("G0")){
			//Industrial2of5(INDUSTRIALS2OF5)Mod10チェック無効
			WriteSetting(context, "mIndustrial2of5_CalculateCDEnable", 0);
		}
		else if(command.equals("AC")){
			//Code93 Mod47チェック有効
			WriteSetting(context, "mCode93_CalculateCDEnable", 1);
		}
		else if(command.equals("9Q")){
			//Code93 Mod47チェック無効
			WriteSetting(context, "mCode93_CalculateCDEnable", 0);
		}
		else if(command.equals("ME")){
			//Code128 Mod103チェック有効
			WriteSetting(context, "mCode128_CalculateCDEnable", 1);
		}
		else if(command.equals("MF")){
			//Code128 Mod103チェック無効
			WriteSetting(context, "mCode128_CalculateCDEnable", 0);
		}
		else if(command.equals("4B")){
			//MSI Plessey、OPCC Mod10
			WriteSetting(context, "mMSIPlessey_CalculateCD", 1);
		}
		else if(command.equals("4C")){
			//MSI Plessey、OPCC Mod10&Mod11出力
			WriteSetting(context, "mMSIPlessey_CalculateCD", 2);
		}
		else if(command.equals("4D")){
			//MSI Plessey、OPCC Mod11&Mod10出力
			WriteSetting(context, "mMSIPlessey_CalculateCD", 3);
		}
		else if(command.equals("4R")){
			//MSI TI-Mod11
			WriteSetting(context, "mMSIPlessey_CalculateCD", 4);
		}
		else if(command.equals("4A")){
			//MSI Plessey、OPCC無し
			WriteSetting(context, "mMSIPlessey_CalculateCD", 0);
		}
		else if(command.equals("4J")){
			//IATA、Full+SVMod10
			WriteSetting(context, "mIATA_CalculateCD", 1);
		}
		else if(command.equals("4I")){
			//IATA、Full+SVMod10&Mod36^出力
			WriteSetting(context, "mIATA_CalculateCD", 2);
		}
		else if(command.equals("4K")){
			//IATA、Full+SVMod36^&Mod10出力
			WriteSetting(context, "mIATA_CalculateCD", 3);
		}
		else if(command.equals("4H")){
			//IATA、Full+SV
			WriteSetting(context, "mIATA_CalculateCD", 0);
		}
		else if(command.equals("D0")){
			//Code39 STSP出力機能有効
			WriteSetting(context, "mCode39_TransmitSTSPEnable", 1);
		}
		else if(command.equals("D1")){
			//Code39 STSP出力機能無効
			WriteSetting(context, "mCode39_TransmitSTSPEnable", 0);
		}
		else if(command.equals("F1")){
			//Code NW-7 STSP出力
			WriteSetting(context, "mNW7_TransmitSTSP", 1);
		}
		else if(command.equals("F2")){
			//Code NW-7 STSP出力
			WriteSetting(context, "mNW7_TransmitSTSP", 2);
		}
		else if(command.equals("F3")){
			//Code NW-7 STSP出力
			WriteSetting(context, "mNW7_TransmitSTSP", 3);
		}
		else if(command.equals("F4")){
			//Code NW-7 STSP出力
			WriteSetting(context, "mNW7_TransmitSTSP", 4);
		}
		else if(command.equals("HJ")){
			//Code NW-7 START/STOP出力無し(START/STOPリピート出力)
			WriteSetting(context, "mNW7_TransmitSTSP", 5);
		}
		else if(command.equals("F0")){
			//Code NW-7 START/STOP変換機能無し
			WriteSetting(context, "mNW7_TransmitSTSP", 0);
		}
		else if(command.equals("TG")){
			//メッセージの読み取りエラーしない
			WriteSetting(context, "mErrorMessageMode", 0);
		}
		else if(command.equals("TH")){
			//無値の場合
			WriteSetting(context, "mErrorMessageNoLabel", 9);
		}
		else if(command.equals("TI")){
			//バーコード読み取りエラー
			WriteSetting(context, "mErrorMessageDecodeFailed", 9);
		}
	}
	
	/**
	 * コマンドに対応する設定値を書き込む。
	 * この設定はプレフィックスとサフィックスの設定です。
	 * @param context
	 * @param command
	 * @param params
	 */
	public void WriteSettingPFSF(Context context, String command, String params){
		// Stores params as a string under the key picked by exact command match. A command that
		// matches nothing writes nothing, and a null command throws NullPointerException. A null
		// params removes the key, as putString(null) does. RY and RZ fan the same params out to
		// many keys at once.
		if(command.equals("N1")){
			//UPCA_pre
			WriteSetting(context, "mUPCA_pre", params);
		}
		else if(command.equals("M0")){
			//UPCA_Addon_pre
			WriteSetting(context, "mUPCA_Addon_pre", params);
		}
		else if(command.equals("N2")){
			//UPCE_pre
			WriteSetting(context, "mUPCE_pre", params);
		}
		else if(command.equals("M1")){
			//UPCE_Addon_pre
			WriteSetting(context, "mUPCE_Addon_pre", params);
		}
		else if(command.equals("N3")){
			//EAN13_pre
			WriteSetting(context, "mEAN13_pre", params);
		}
		else if(command.equals("M2")){
			//EAN13_Addon_pre
			WriteSetting(context, "mEAN13_Addon_pre", params);
		}
		else if(command.equals("N4")){
			//EAN8_pre
			WriteSetting(context, "mEAN8_pre", params);
		}
		else if(command.equals("M3")){
			//EAN8_Addon_pre
			WriteSetting(context, "mEAN8_Addon_pre", params);
		}
		else if(command.equals("M4")){
			//Code39_pre
			WriteSetting(context, "mCode39_pre", params);
		}
		else if(command.equals("MC")){
			//Trioptic_pre
			WriteSetting(context, "mTriOptic_pre", params);
		}
		else if(command.equals("M5")){
			//NW7_pre
			WriteSetting(context, "mNW7_pre", params);
		}
		else if(command.equals("M6")){
			//D2of5_pre
			WriteSetting(context, "mD2of5_pre", params);
		}
		else if(command.equals("M7")){
			//I2of5_pre
			WriteSetting(context, "mI2of5_pre", params);
		}
		else if(command.equals("MB")){
			//SCode_pre
			WriteSetting(context, "mSCode_pre", params);
		}
		else if(command.equals("GL")){
			//Matrix2of5_pre
			WriteSetting(context, "mMatrix2of5_pre", params);
		}
		else if(command.equals("M8")){
			//Code93_pre
			WriteSetting(context, "mCode93_pre", params);
		}
		else if(command.equals("M9")){
			//Code128_pre
			WriteSetting(context, "mCode128_pre", params);
		}
		else if(command.equals("N0")){
			//MSIPlessey_pre
			WriteSetting(context, "mMSIPlessey_pre", params);
		}
		else if(command.equals("I8")){
			//IATA_pre
			WriteSetting(context, "mIATA_pre", params);
		}
		else if(command.equals("MA")){
			//UKPlessey_pre
			WriteSetting(context, "mUKPlessey_pre", params);
		}
		else if(command.equals("L8")){
			//Telepen_pre
			WriteSetting(context, "mTelepen_pre", params);
		}
		else if(command.equals("OE")){
			//RSS_pre
			WriteSetting(context, "mRSS_pre", params);
		}
		else if(command.equals("[BLD")){
			//Code11_pre
			WriteSetting(context, "mCode11_pre", params);
		}
		else if(command.equals("*$")){
			//Code3of5_pre
			WriteSetting(context, "mCode3of5_pre", params);
		}
		else if(command.equals("[XMX")){
			//EAN128_pre
			WriteSetting(context, "mEAN128_pre", params);
		}
		else if(command.equals("MZ")){
			//Common_pre
			WriteSetting(context, "mCommon_pre", params);
		}
		else if(command.equals("RY")){
			//AllCode_pre
			WriteSetting(context, "mUPCA_pre", params);
			// RY writes params under 24 prefix keys, one commit each, so the keys are not updated
			// as one atomic change.
			WriteSetting(context, "mUPCA_Addon_pre", params);
			WriteSetting(context, "mUPCE_pre", params);
			WriteSetting(context, "mUPCE_Addon_pre", params);
			WriteSetting(context, "mEAN13_pre", params);
			WriteSetting(context, "mEAN13_Addon_pre", params);
			WriteSetting(context, "mEAN8_pre", params);
			WriteSetting(context, "mEAN8_Addon_pre", params);
			WriteSetting(context, "mCode39_pre", params);
			WriteSetting(context, "mTriOptic_pre", params);
			WriteSetting(context, "mNW7_pre", params);
			WriteSetting(context, "mD2of5_pre", params);
			WriteSetting(context, "mI2of5_pre", params);
			WriteSetting(context, "mSCode_pre", params);
			WriteSetting(context, "mMatrix2of5_pre", params);
			WriteSetting(context, "mCode93_pre", params);
			WriteSetting(context, "mCode128_pre", params);
			WriteSetting(context, "mMSIPlessey_pre", params);
			WriteSetting(context, "mIATA_pre", params);
			WriteSetting(context, "mUKPlessey_pre", params);
			WriteSetting(context, "mTelepen_pre", params);
			// The RSS prefix gets the same value as the rest. RY has no separate key of its own,
			// and none is written here.
			WriteSetting(context, "mRSS_pre", params);
			WriteSetting(context, "mCode11_pre", params);
			// RY ends here. mEAN128_pre and mCommon_pre are not in its list, so they keep their
			// earlier values and change only through their own commands.
			WriteSetting(context, "mCode3of5_pre", params);
		}
		else if(command.equals("N6")){
			//UPCA_su
			WriteSetting(context, "mUPCA_su", params);
		}
		else if(command.equals("O0")){
			//UPCA_Addon_su
			WriteSetting(context, "mUPCA_Addon_su", params);
		}
		else if(command.equals("N7")){
			//UPCE_su
			WriteSetting(context, "mUPCE_su", params);
		}
		else if(command.equals("O1")){
			//UPCE_Addon_su
			WriteSetting(context, "mUPCE_Addon_su", params);
		}
		else if(command.equals("N8")){
			//EAN13_su
			WriteSetting(context, "mEAN13_su", params);
		}
		else if(command.equals("O2")){
			//EAN13_Addon_su
			WriteSetting(context, "mEAN13_Addon_su", params);
		}
		else if(command.equals("N9")){
			//EAN8_su
			WriteSetting(context, "mEAN8_su", params);
		}
		else if(command.equals("O3")){
			//EAN8_Addon_su
			WriteSetting(context, "mEAN8_Addon_su", params);
		}
		else if(command.equals("O4")){
			//Code39_su
			WriteSetting(context, "mCode39_su", params);
		}
		else if(command.equals("PN")){
			//Trioptic_su
			WriteSetting(context, "mTriOptic_su", params);
		}
		else if(command.equals("O5")){
			//NW7_su
			WriteSetting(context, "mNW7_su", params);
		}
		else if(command.equals("O6")){
			//D2of5_su
			WriteSetting(context, "mD2of5_su", params);
		}
		else if(command.equals("O7")){
			//I2of5_su
			WriteSetting(context, "mI2of5_su", params);
		}
		else if(command.equals("OB")){
			//SCode_su
			WriteSetting(context, "mSCode_su", params);
		}
		else if(command.equals("GM")){
			//Matrix2of5_su
			WriteSetting(context, "mMatrix2of5_su", params);
		}
		else if(command.equals("O8")){
			//Code93_su
			WriteSetting(context, "mCode93_su", params);
		}
		else if(command.equals("O9")){
			//Code128_su
			WriteSetting(context, "mCode128_su", params);
		}
		else if(command.equals("N5")){
			//MSIPlessey_su
			WriteSetting(context, "mMSIPlessey_su", params);
		}
		else if(command.equals("I9")){
			//IATA_su
			WriteSetting(context, "mIATA_su", params);
		}
		else if(command.equals("OA")){
			//UKPlessey_su
			WriteSetting(context, "mUKPlessey_su", params);
		}
		else if(command.equals("L9")){
			//Telepen_su
			WriteSetting(context, "mTelepen_su", params);
		}
		else if(command.equals("PQ")){
			//RSS_su
			WriteSetting(context, "mRSS_su", params);
		}
		else if(command.equals("[BLE")){
			//Code11_su
			WriteSetting(context, "mCode11_su", params);
		}
		else if(command.equals("*%")){
			//Code3of5_su
			WriteSetting(context, "mCode3of5_su", params);
		}
		else if(command.equals("[XOX")){
			//EAN128_su
			WriteSetting(context, "mEAN128_su", params);
		}
		else if(command.equals("PS")){
			//Common_su
			WriteSetting(context, "mCommon_su", params);
		}
		else if(command.equals("RZ")){
			//AllCode_su
			WriteSetting(context, "mUPCA_su", params);
			// RZ mirrors RY for suffixes and writes the same 24 codes with the _su ending, each
			// with its own commit.
			WriteSetting(context, "mUPCA_Addon_su", params);
			WriteSetting(context, "mUPCE_su", params);
			WriteSetting(context, "mUPCE_Addon_su", params);
			WriteSetting(context, "mEAN13_su", params);
			WriteSetting(context, "mEAN13_Addon_su", params);
			WriteSetting(context, "mEAN8_su", params);
			WriteSetting(context, "mEAN8_Addon_su", params);
			WriteSetting(context, "mCode39_su", params);
			WriteSetting(context, "mTriOptic_su", params);
			WriteSetting(context, "mNW7_su", params);
			WriteSetting(context, "mD2of5_su", params);
			WriteSetting(context, "mI2of5_su", params);
			WriteSetting(context, "mSCode_su", params);
			WriteSetting(context, "mMatrix2of5_su", params);
			WriteSetting(context, "mCode93_su", params);
			WriteSetting(context, "mCode128_su", params);
			WriteSetting(context, "mMSIPlessey_su", params);
			WriteSetting(context, "mIATA_su", params);
			WriteSetting(context, "mUKPlessey_su", params);
			WriteSetting(context, "mTelepen_su", params);
			// The RSS suffix is set together with the others under RZ.
			WriteSetting(context, "mRSS_su", params);
			WriteSetting(context, "mCode11_su", params);
			// RZ ends here. mEAN128_su and mCommon_su are not in its list, so only their own
			// commands set them.
			WriteSetting(context, "mCode3of5_su", params);
		}
	}
	
	/**
	 * プレフィックス、サフィックスを全て消去する。
	 * @param context
	 */
	public void RemoveSettingPFSF(Context context){
		//UPCA_pre
		RemoveSetting(context, "mUPCA_pre");
		//UPCA_Addon_pre
		RemoveSetting(context, "mUPCA_Addon_pre");
		//UPCE_pre
		RemoveSetting(context, "mUPCE_pre");
		//UPCE_Addon_pre
		RemoveSetting(context, "mUPCE_Addon_pre");
		//EAN13_pre
		RemoveSetting(context, "mEAN13_pre");
		//EAN13_Addon_pre
		RemoveSetting(context, "mEAN13_Addon_pre");
		//EAN8_pre
		RemoveSetting(context, "mEAN8_pre");
		//EAN8_Addon_pre
		RemoveSetting(context, "mEAN8_Addon_pre");
		//Code39_pre
		RemoveSetting(context, "mCode39_pre");
		//Trioptic_pre
		RemoveSetting(context, "mTriOptic_pre");
		//NW7_pre
		RemoveSetting(context, "mNW7_pre");
		//D2of5_pre
		RemoveSetting(context, "mD2of5_pre");
		//I2of5_pre
		RemoveSetting(context, "mI2of5_pre");
		//SCode_pre
		RemoveSetting(context, "mSCode_pre");
		//Matrix2of5_pre
		RemoveSetting(context, "mMatrix2of5_pre");
		//Code93_pre
		RemoveSetting(context, "mCode93_pre");
		//Code128_pre
		RemoveSetting(context, "mCode128_pre");
		//MSIPlessey_pre
		RemoveSetting(context, "mMSIPlessey_pre");
		//IATA_pre
		RemoveSetting(context, "mIATA_pre");
		//UKPlessey_pre
		RemoveSetting(context, "mUKPlessey_pre");
		//Telepen_pre
		RemoveSetting(context, "mTelepen_pre");
		//RSS_pre
		RemoveSetting(context, "mRSS_pre");
		//Code11_pre
		RemoveSetting(context, "mCode11_pre");
		//Code3of5_pre
		RemoveSetting(context, "mCode3of5_pre");
		//EAN128_pre
		RemoveSetting(context, "mEAN128_pre");
		//Common_pre
		RemoveSetting(context, "mCommon_pre");
		//AllCode_pre
		RemoveSetting(context, "mAllCode_pre");
		//UPCA_su
		RemoveSetting(context, "mUPCA_su");
		//UPCA_Addon_su
		RemoveSetting(context, "mUPCA_Addon_su");
		//UPCE_su
		RemoveSetting(context, "mUPCE_su");
		//UPCE_Addon_su
		RemoveSetting(context, "mUPCE_Addon_su");
		//EAN13_su
		RemoveSetting(context, "mEAN13_su");
		//EAN13_Addon_su
		RemoveSetting(context, "mEAN13_Addon_su");
		//EAN8_su
		RemoveSetting(context, "mEAN8_su");
		//EAN8_Addon_su
		RemoveSetting(context, "mEAN8_Addon_su");
		//Code39_su
		RemoveSetting(context, "mCode39_su");
		//Trioptic_su
		RemoveSetting(context, "mTriOptic_su");
		//NW7_su
		RemoveSetting(context, "mNW7_su");
		//D2of5_su
		RemoveSetting(context, "mD2of5_su");
		//I2of5_su
		RemoveSetting(context, "mI2of5_su");
		//SCode_su
		RemoveSetting(context, "mSCode_su");
		//Matrix2of5_su
		RemoveSetting(context, "mMatrix2of5_su");
		//Code93_su
		RemoveSetting(context, "mCode93_su");
		//Code128_su
		RemoveSetting(context, "mCode128_su");
		//MSIPlessey_su
		RemoveSetting(context, "mMSIPlessey_su");
		//IATA_su
		RemoveSetting(context, "mIATA_su");
		//UKPlessey_su
		RemoveSetting(context, "mUKPlessey_su");
		//Telepen_su
		RemoveSetting(context, "mTelepen_su");
		//RSS_su
		RemoveSetting(context, "mRSS_su");
		//Code11_su
		RemoveSetting(context, "mCode11_su");
		//Code3of5_su
		RemoveSetting(context, "mCode3of5_su");
		//EAN128_su
		RemoveSetting(context, "mEAN128_su");
		//Common_su
		RemoveSetting(context, "mCommon_su");
		//AllCode_su
		RemoveSetting(context, "mAllCode_su");
	}
}
