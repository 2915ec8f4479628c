/*
 * Loads a snapshot of the barcode decoder's saved settings and makes it available through getters.
 * The constructor creates one ReadSettings and reads each setting by key with a default. Flags go
 * through ReadSettingBoolean, enum-backed settings are read as ints and turned into constants by
 * each enum's searchByValue, and the two error-message texts go through ReadSettingStr. The
 * Context is used only during those reads and is not kept. The class has no setters, so values
 * stay as they were at construction; a caller that needs settings saved later must build a new
 * DecoderSettings.
 */
package jp.co.melrodor.px100sdk.setting;

import android.content.Context;

import jp.co.melrodor.px100sdk.setting.enums.EAN128_Mode;
import jp.co.melrodor.px100sdk.setting.enums.ErrorMessageMode;
import jp.co.melrodor.px100sdk.setting.enums.IATA_CalculateCD;
import jp.co.melrodor.px100sdk.setting.enums.MSIPlessey_CalculateCD;
import jp.co.melrodor.px100sdk.setting.enums.MSIPlessey_TransmitCD;
import jp.co.melrodor.px100sdk.setting.enums.NW7_CalculateCD;
import jp.co.melrodor.px100sdk.setting.enums.NW7_TransmitSTSP;
import jp.co.melrodor.px100sdk.setting.enums.UPCA_TransmitCD;
import jp.co.melrodor.px100sdk.setting.enums.UPCE_TransmitCD;

/**
 * Settings are grouped by symbology: read enables, check-digit calculation and transmission,
 * start/stop transmission, the EAN128 mode, and error-message handling. All fields are private and
 * only getters are public, so the values can be set only by the constructor.
 */
public class DecoderSettings {
    private boolean mUPCAE_ReadEnable; // 設定(UPC/EAN/JANコード:UPC-A/UPC-E※1)'Enable'チェックボックス
    private boolean mUPCAE_Addon2ReadEnable; // 設定(UPC/EAN/JANコード:UPC-A/UPC-E※1)'2つのアドオンコード'チェックボックス
    private boolean mUPCAE_Addon5ReadEnable; // 設定(UPC/EAN/JANコード:UPC-A/UPC-E※2)'5つのアドオンコード'チェックボックス
    private boolean mEAN13_ReadEnable; // 設定(UPC/EAN/JANコード:EAN-13/JAN)'Enable'チェックボックス
    private boolean mEAN13_Addon2ReadEnable; // 設定(UPC/EAN/JANコード:EAN-13/JAN)'2つのアドオンコード'チェックボックス
    private boolean mEAN13_Addon5ReadEnable; // 設定(UPC/EAN/JANコード:EAN-13/JAN)'5つのアドオンコード'チェックボックス
    private boolean mCode39_ReadEnable; // 設定(Code39)'Enable'チェックボックス
    private boolean mNW7_ReadEnable; // 設定(NW7(Codabar))'Enable'チェックボックス
    private boolean mIndustrial2of5_ReadEnable; // 設定(Industrial 2 of 5)'Enable'チェックボックス
    private boolean mInterleaved2of5_ReadEnable; // 設定(Interleaved 2 of 5)'Enable'チェックボックス
    private boolean mCode93_ReadEnable; // 設定(Code93)'Enable'チェックボックス
    private boolean mCode128_ReadEnable; // 設定(Code128)'Enable'チェックボックス
    private boolean mSCode_ReadEnable; // 設定(S-Code)'Enable'チェックボックス
    /**
     * Holds the enum constant picked by EAN128_Mode.searchByValue from the stored int, not the raw
     * int, so callers compare against EAN128_Mode constants.
     */
    private EAN128_Mode mEAN128_Mode; // 設定(EAN128)モードラジオボタン
    private boolean mMSIPlessey_ReadEnable; // 設定(MSI/Plessey)'Enable'チェックボックス
    private boolean mUKPlessey_ReadEnable; // 設定(UK Plessey)'Enable'チェックボックス
    private boolean mIATA_ReadEnable; // 設定(IATA)'Enable'チェックボックス
    private boolean mTelepen_ReadEnable; // 設定(Telepen)'Originalモード(ASCI)'チェックボックス
    private boolean mMatrix2of5_ReadEnable; // 設定(Matrix 2 of 5)'Enable'チェックボックス
    private boolean mTriOptic_ReadEnable; // 設定(TriOptic)'Enable'チェックボックス
    private boolean mGS1DataBar_ReadEnable; // 設定(GS1 Databar(RSS))'Enable Omnidirectional(全方向)'チェックボックス
    private boolean mGS1DataBarLimited_ReadEnable; // 設定(GS1 Databar(RSS))'Enable Limited'チェックボックス
    private boolean mGS1Expanded_ReadEnable; // 設定(GS1 Databar(RSS))'Enable Expanded(Expended)'チェックボックス
    private boolean mCode3of5_ReadEnable; // 設定(Code 3 of 5)'Enable'チェックボックス
    private boolean mMicroPDF417_ReadEnable;
    private boolean mPDF417_ReadEnable;
    private boolean mCode11_ReadEnable; // 設定(Code 11)'Enable'チェックボックス
    /**
     * Unlike most options here, this value comes from two stored ints rather than one. See the
     * constructor read that combines the _b2 and _b4 keys.
     */
    private UPCA_TransmitCD mUPCA_TransmitCD; // 設定(UPC/EAN/JANコード:UPC-A/UPC-E)'UPC-A Transmit CD'
    private UPCE_TransmitCD mUPCE_TransmitCD; // 設定(UPC/EAN/JANコード:UPC-A/UPC-E)'UPC-E Transmit CD'
    private boolean mEAN13_TransmitCDEnable; // 設定(UPC/EAN/JANコード:EAN-13/JAN)'Transmit CD'チェックボックス
    private boolean mEAN8_TransmitCDEnable; // 設定(UPC/EAN/JANコード:EAN-13/JAN)'EAN-8 Transmit CD'チェックボックス
    private boolean mCode39_TransmitCDEnable; // 設定(Code39)'Transmit CD'チェックボックス
    private boolean mNW7_TransmitCDEnable; // 設定(NW7(Codabar))'Transmit CD'チェックボックス
    private boolean mIndustrial2of5_TransmitCDEnable; // 設定(Industrial 2 of 5)'Transmit CD'チェックボックス
    private boolean mInterleaved2of5_TransmitCDEnable; // 設定(Interleaved 2 of 5)'Transmit CD'チェックボックス
    /**
     * Enum-typed rather than boolean because the MSI/Plessey setting is a radio-button choice; the
     * stored int selects the constant.
     */
    private MSIPlessey_TransmitCD mMSIPlessey_TransmitCD; // 設定(MSI/Plessey)'Transmit CD'ラジオボタン
    private boolean mIATA_TransmitCDEnable; // 設定(IATA)'Transmit CD'チェックボックス
    private boolean mGS1DataBar_TransmitCDEnable; // 設定(GS1 Databar(RSS))'Transmit CD'チェックボックス
    private boolean mCode39_CalculateCDEnable; // 設定(Code39)'Check Digits(CD)'チェックボックス
    /**
     * A radio-button choice stored as an int and mapped to an NW7_CalculateCD constant, where most
     * other symbologies use a plain boolean check box.
     */
    private NW7_CalculateCD mNW7_CalculateCD; // 設定(NW7(Codabar))'Check Digits(CD)'ラジオボタン
    private boolean mIndustrial2of5_CalculateCDEnable; // 設定(Industrial 2 of 5)'Check Digits(CD)'チェックボックス
    private boolean mInterleaved2of5_CalculateCDEnable; // 設定(Interleaved 2 of 5)'Check Digits(CD)'チェックボックス
    private boolean mCode93_CalculateCDEnable; // 設定(Code 93)'Check Digits(CD)'チェックボックス
    private boolean mCode128_CalculateCDEnable; // 設定(Code 128)'Check Digits(CD)'チェックボックス
    private MSIPlessey_CalculateCD mMSIPlessey_CalculateCD; // 設定(MSI/Plessey)'Calculate CD'ラジオボタン
    private IATA_CalculateCD mIATA_CalculateCD; // 設定(IATA)'Check Digits(CD)'ラジオボタン
    private boolean mWPC_CaculateCDEnable; // 設定(UPC/EAN/JANコード)'WPC Calculate CD'チェックボックス
    private boolean mCode39_TransmitSTSPEnable; // 設定(Code39)'STSP'チェックボックス
    /**
     * Code39 uses a boolean for start/stop transmission (see mCode39_TransmitSTSPEnable), but NW7
     * keeps an enum because its setting is a radio-button choice.
     */
    private NW7_TransmitSTSP mNW7_TransmitSTSP; // 設定(NW7(Codabar))'STSP'ラジオボタン
    /**
     * Selects how decode errors are reported; the two String fields below hold the texts for the
     * 'No Label' and 'Decode Failed' cases.
     */
    private ErrorMessageMode mErrorMessageMode;               // 設定(Error Message)'Error Message'
    private String mErrorMessageNoLabel;                        // 設定(Error Message)'No Label' error
    private String mErrorMessageDecodeFailed;                   // 設定(Error Message)'Decode Failed' error
    private boolean mIntelligentMail_ReadEnable;               // 設定(Other Symbologies)'Intelligent Mail (Package)'
    private boolean mPostnet_ReadEnable;                        // 設定(Postnet)'Enable'
    private boolean mJapanesePostal_ReadEnable;                 // 設定(Japanese Postal)'Enable'
    private boolean mCodablockF_ReadEnable;                     // 設定(CodablockF)'Enable'
    private boolean mDataMatrixECC200_ReadEnable;               // 設定(Data Matrix)'Enable ECC200'
    private boolean mDataMatrixECC000_140_ReadEnable;           // 設定(Data Matrix)'Enable ECC000-140 (obsolete)'
    private boolean mAztecCode_ReadEnable;                      // 設定(Aztec Code)'Enable'
    private boolean mAztecRunes_ReadEnable;                     // 設定(Aztec Runes)'Enable'
    private boolean mChineseSensibleCode_ReadEnable;            // 設定(Chinese Sensible Code)'Enable'
    private boolean mQRcode_ReadEnable;                         // 設定(QR Code)'Enable' チェックボックス
    private boolean mMicroQRcode_ReadEnable;                    // 設定(Micro QRcode)'Enable' チェックボックス
    private boolean mMaxiCode_ReadEnable;                       // 設定(MaxiCode)'Enable'
    private boolean mCompositeOnGS1Databar_ReadEnable;         // 設定(Composite)'Enable with GS1 Databar'
    private boolean mCompositeOnUPCEAN_ReadEnable;              // 設定(Composite)'Enable with UPC/EAN'

    /**
     * Every value is read once here, in declaration-like order, and each read is independent, so
     * reordering them changes nothing. The key strings, not the field names, identify the stored
     * values: renaming a field is harmless, but changing a key string means the read no longer
     * finds values saved under the old key. The int passed last to each ReadSetting call is the
     * default given for that key.
     */
    public DecoderSettings(Context context) {
        // 保存済み設定の読込実行
        ReadSettings readSettings = new ReadSettings();

        // Read-enable flags pass default 1 for the main linear symbologies: UPC-A/E, EAN-13,
        // Code39, NW7, Industrial and Interleaved 2 of 5, Code93, Code128, S-Code, MSI/Plessey, UK
        // Plessey, IATA, Telepen and TriOptic. They pass 0 for the add-on codes, Matrix 2 of 5,
        // the three GS1 DataBar variants, Code 3 of 5 and Code 11.
        mUPCAE_ReadEnable = readSettings.ReadSettingBoolean(context, "mUPCAE_ReadEnable", 1);
        // The 2- and 5-digit add-on flags for UPC-A/E and EAN-13 are separate keys, each
        // defaulting to 0, independent of the base symbology's own enable flag.
        mUPCAE_Addon2ReadEnable = readSettings.ReadSettingBoolean(context, "mUPCAE_Addon2ReadEnable", 0);
        mUPCAE_Addon5ReadEnable = readSettings.ReadSettingBoolean(context, "mUPCAE_Addon5ReadEnable", 0);
        mEAN13_ReadEnable = readSettings.ReadSettingBoolean(context, "mEAN13_ReadEnable", 1);
        mEAN13_Addon2ReadEnable = readSettings.ReadSettingBoolean(context, "mEAN13_Addon2ReadEnable", 0);
        mEAN13_Addon5ReadEnable = readSettings.ReadSettingBoolean(context, "mEAN13_Addon5ReadEnable", 0);
        mCode39_ReadEnable = readSettings.ReadSettingBoolean(context, "mCode39_ReadEnable", 1);
        mNW7_ReadEnable = readSettings.ReadSettingBoolean(context, "mNW7_ReadEnable", 1);
        mIndustrial2of5_ReadEnable = readSettings.ReadSettingBoolean(context, "mIndustrial2of5_ReadEnable", 1);
        mInterleaved2of5_ReadEnable = readSettings.ReadSettingBoolean(context, "mInterleaved2of5_ReadEnable", 1);
        mCode93_ReadEnable = readSettings.ReadSettingBoolean(context, "mCode93_ReadEnable", 1);
        mCode128_ReadEnable = readSettings.ReadSettingBoolean(context, "mCode128_ReadEnable", 1);
        mSCode_ReadEnable = readSettings.ReadSettingBoolean(context, "mSCode_ReadEnable", 1);
        // The stored int (default 2) is passed to EAN128_Mode.searchByValue. For example, a stored
        // 2 yields whichever EAN128_Mode constant that method matches to 2, and that constant is
        // what getEAN128_Mode returns.
        mEAN128_Mode = EAN128_Mode.searchByValue(readSettings.ReadSettingInt(context, "mEAN128_Mode", 2));
        mMSIPlessey_ReadEnable = readSettings.ReadSettingBoolean(context, "mMSIPlessey_ReadEnable", 1);
        mUKPlessey_ReadEnable = readSettings.ReadSettingBoolean(context, "mUKPlessey_ReadEnable", 1);
        mIATA_ReadEnable = readSettings.ReadSettingBoolean(context, "mIATA_ReadEnable", 1);
        mTelepen_ReadEnable = readSettings.ReadSettingBoolean(context, "mTelepen_ReadEnable", 1);
        mMatrix2of5_ReadEnable = readSettings.ReadSettingBoolean(context, "mMatrix2of5_ReadEnable", 0);
        mTriOptic_ReadEnable = readSettings.ReadSettingBoolean(context, "mTriOptic_ReadEnable", 1);
        // The Omnidirectional, Limited and Expanded GS1 DataBar variants are enabled separately by
        // three keys, each defaulting to 0, so enabling one leaves the others as stored.
        mGS1DataBar_ReadEnable = readSettings.ReadSettingBoolean(context, "mGS1DataBar_ReadEnable", 0);
        mGS1DataBarLimited_ReadEnable = readSettings.ReadSettingBoolean(context, "mGS1DataBarLimited_ReadEnable", 0);
        mGS1Expanded_ReadEnable = readSettings.ReadSettingBoolean(context, "mGS1Expanded_ReadEnable", 0);
        mCode3of5_ReadEnable = readSettings.ReadSettingBoolean(context, "mCode3of5_ReadEnable", 0);
        mCode11_ReadEnable = readSettings.ReadSettingBoolean(context, "mCode11_ReadEnable", 0);

        // UPC-A Transmit CD is stored as two int keys, suffixed _b2 (default 1) and _b4 (default
        // 0). The two-argument searchByValue picks one UPCA_TransmitCD constant from the pair.
        // Both keys take part in the choice, so a setting stored under only one of them is
        // combined with the default of the other.
        mUPCA_TransmitCD = UPCA_TransmitCD.searchByValue(readSettings.ReadSettingInt(context, "mUPCA_TransmitCD_b2", 1), readSettings.ReadSettingInt(context, "mUPCA_TransmitCD_b4", 0));
        // Same two-key scheme as UPC-A, with the UPC-E keys and the same defaults of 1 for _b2 and
        // 0 for _b4, mapped through UPCE_TransmitCD.searchByValue.
        mUPCE_TransmitCD = UPCE_TransmitCD.searchByValue(readSettings.ReadSettingInt(context, "mUPCE_TransmitCD_b2", 1), readSettings.ReadSettingInt(context, "mUPCE_TransmitCD_b4", 0));
        // Transmit-CD check boxes for EAN-13, EAN-8, Code39, NW7 and Industrial 2 of 5 each pass
        // default 1.
        mEAN13_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mEAN13_TransmitCDEnable", 1);
        mEAN8_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mEAN8_TransmitCDEnable", 1);
        mCode39_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mCode39_TransmitCDEnable", 1);
        mNW7_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mNW7_TransmitCDEnable", 1);
        mIndustrial2of5_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mIndustrial2of5_TransmitCDEnable", 1);
        mInterleaved2of5_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mIndustrial2of5_TransmitCDEnable", 1);
        // MSI/Plessey Transmit CD is a radio choice. Its stored int (default 1) selects an
        // MSIPlessey_TransmitCD constant.
        mMSIPlessey_TransmitCD = MSIPlessey_TransmitCD.searchByValue(readSettings.ReadSettingInt(context, "mMSIPlessey_TransmitCD", 1));
        // IATA and GS1 DataBar Transmit CD flags also pass default 1.
        mIATA_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mIATA_TransmitCDEnable", 1);
        mGS1DataBar_TransmitCDEnable = readSettings.ReadSettingBoolean(context, "mGS1DataBar_TransmitCDEnable", 1);
        // Check-digit calculation flags pass default 0 for Code39 and Industrial 2 of 5, and
        // default 1 for Code93 and Code128.
        mCode39_CalculateCDEnable = readSettings.ReadSettingBoolean(context, "mCode39_CalculateCDEnable", 0);
        // NW7 check-digit calculation is stored as an int (default 0) and mapped through
        // NW7_CalculateCD.searchByValue.
        mNW7_CalculateCD = NW7_CalculateCD.searchByValue(readSettings.ReadSettingInt(context, "mNW7_CalculateCD", 0));
        mIndustrial2of5_CalculateCDEnable = readSettings.ReadSettingBoolean(context, "mIndustrial2of5_CalculateCDEnable", 0);
        mInterleaved2of5_CalculateCDEnable = readSettings.ReadSettingBoolean(context, "mIndustrial2of5_CalculateCDEnable", 0);
        mCode93_CalculateCDEnable = readSettings.ReadSettingBoolean(context, "mCode93_CalculateCDEnable", 1);
        mCode128_CalculateCDEnable = readSettings.ReadSettingBoolean(context, "mCode128_CalculateCDEnable", 1);
        // MSI/Plessey Calculate CD defaults to 1 and IATA Calculate CD to 0; each stored int is
        // mapped to its own enum type's constant.
        mMSIPlessey_CalculateCD = MSIPlessey_CalculateCD.searchByValue(readSettings.ReadSettingInt(context, "mMSIPlessey_CalculateCD", 1));
        mIATA_CalculateCD = IATA_CalculateCD.searchByValue(readSettings.ReadSettingInt(context, "mIATA_CalculateCD", 0));
        // The key string keeps the same spelling as the field; renaming it would lose values
        // already saved under this key. Default 1.
        mWPC_CaculateCDEnable = readSettings.ReadSettingBoolean(context, "mWPC_CaculateCDEnable", 1);

        // Start/stop transmission: Code39 is a flag with default 0, and NW7 is an int with default
        // 0 mapped through NW7_TransmitSTSP.searchByValue.
        mCode39_TransmitSTSPEnable = readSettings.ReadSettingBoolean(context, "mCode39_TransmitSTSPEnable", 0);
        mNW7_TransmitSTSP = NW7_TransmitSTSP.searchByValue(readSettings.ReadSettingInt(context, "mNW7_TransmitSTSP", 0));

        // The error-message mode int (default 0) is mapped to an ErrorMessageMode constant. The
        // two texts that follow are read as strings rather than ints.
        mErrorMessageMode = ErrorMessageMode.searchByValue(readSettings.ReadSettingInt(context, "mErrorMessageMode", 0));
        // The custom 'No Label' and 'Decode Failed' texts are read with ReadSettingStr, whose last
        // argument is the default text for each key.
        mErrorMessageNoLabel = readSettings.ReadSettingStr(context, "mErrorMessageNoLabel", "");
        mErrorMessageDecodeFailed = readSettings.ReadSettingStr(context, "mErrorMessageDecodeFailed", "");
    }

    // [UPC/EAN/JANコード] - EAN13Enable
    public boolean isEAN13_ReadEnable() {
        // Returns the value read at construction; later changes to stored settings are not seen by
        // this instance.
        return mEAN13_ReadEnable;
    }

    // [UPC/EAN/JANコード] - EAN-13 2つのアドオンコード
    public boolean isEAN13_Addon2ReadEnable() {
        return mEAN13_Addon2ReadEnable;
    }

    // [UPC/EAN/JANコード] - EAN-13 5つのアドオンコード
    public boolean isEAN13_Addon5ReadEnable() {
        return mEAN13_Addon5ReadEnable;
    }

    // [UPC/EAN/JANコード] - EAN-13 Transmit CD
    public boolean isEAN13_TransmitCDEnable() {
        return mEAN13_TransmitCDEnable;
    }

    // [UPC/EAN/JANコード] - WPC Calculate CD
    public boolean isWPC_CaculateCDEnable() {
        return mWPC_CaculateCDEnable;
    }

    // [UPC/EAN/JANコード] - EAN-8 Transmit CD
    public boolean isEAN8_TransmitCDEnable() {
        return mEAN8_TransmitCDEnable;
    }

    // [UPC/EAN/JANコード] - UPC-A/UPC-E
    public boolean isUPCAE_ReadEnable() {
        // UPC-A and UPC-E share this one enable flag. Their check-digit transmission is still
        // chosen separately through getUPCA_TransmitCD and getUPCE_TransmitCD.
        return mUPCAE_ReadEnable;
    }

    // [UPC/EAN/JANコード] - UPC-A/UPC-E 2つのアドオンコード
    public boolean isUPCAE_Addon2ReadEnable() {
        return mUPCAE_Addon2ReadEnable;
    }

    // [UPC/EAN/JANコード] - UPC-A/UPC-E 5つのアドオンコード
    public boolean isUPCAE_Addon5ReadEnable() {
        return mUPCAE_Addon5ReadEnable;
    }

    // [UPC/EAN/JANコード] - UPC-A Transmit CD
    public UPCA_TransmitCD getUPCA_TransmitCD() {
        // Returns the constant chosen in the constructor from the pair of stored _b2 and _b4 ints,
        // not either raw int.
        return mUPCA_TransmitCD;
    }

    // [UPC/EAN/JANコード] - UPC-E Transmit CD
    public UPCE_TransmitCD getUPCE_TransmitCD() {
        // Returns the UPC-E constant built from its own pair of stored ints, independent of the
        // UPC-A choice.
        return mUPCE_TransmitCD;
    }

    // [Code 39]
    public boolean isCode39_ReadEnable() {
        return mCode39_ReadEnable;
    }

    // [Code 39] - Calculate CD
    public boolean isCode39_CalculateCDEnable() {
        return mCode39_CalculateCDEnable;
    }

    // [Code 39] - Transmit CD
    public boolean isCode39_TransmitCDEnable() {
        return mCode39_TransmitCDEnable;
    }

    // [Code 39] - Transmit STSP
    public boolean isCode39_TransmitSTSPEnable() {
        // A boolean here, while NW7's equivalent option is the enum returned by
        // getNW7_TransmitSTSP.
        return mCode39_TransmitSTSPEnable;
    }

    // [NW7(Codabar)]
    public boolean isNW7_ReadEnable() {
        return mNW7_ReadEnable;
    }

    // [NW7(Codabar)] - Transmit CD
    public boolean isNW7_TransmitCDEnable() {
        return mNW7_TransmitCDEnable;
    }

    // [NW7(Codabar)] - Calculate CD
    public NW7_CalculateCD getNW7_CalculateCD() {
        // Returns an enum constant, not a flag; callers branch on the NW7_CalculateCD constants.
        return mNW7_CalculateCD;
    }

    // [NW7(Codabar)] - Transmit STSP
    public NW7_TransmitSTSP getNW7_TransmitSTSP() {
        // Returns the NW7_TransmitSTSP constant mapped from the stored int (default 0).
        return mNW7_TransmitSTSP;
    }

    // [Interleaved 2 of 5]
    public boolean isInterleaved2of5_ReadEnable() {
        return mInterleaved2of5_ReadEnable;
    }

    // [Interleaved 2 of 5] - Transmit CD
    public boolean isInterleaved2of5_TransmitCDEnable() {
        return mInterleaved2of5_TransmitCDEnable;
    }

    // [Interleaved 2 of 5] - Calculate CD
    public boolean isInterleaved2of5_CalculateCDEnable() {
        return mInterleaved2of5_CalculateCDEnable;
    }

    // [Industrial 2 of 5]
    public boolean isIndustrial2of5_ReadEnable() {
        return mIndustrial2of5_ReadEnable;
    }

    // [Industrial 2 of 5] - Transmit CD
    public boolean isIndustrial2of5_TransmitCDEnable() {
        return mIndustrial2of5_TransmitCDEnable;
    }

    // [Industrial 2 of 5] - Calculate CD
    public boolean isIndustrial2of5_CalculateCDEnable() {
        return mIndustrial2of5_CalculateCDEnable;
    }

    // [Code 93]
    public boolean isCode93_ReadEnable() {
        return mCode93_ReadEnable;
    }

    // [Code 93] - Calculate CD
    public boolean isCode93_CalculateCDEnable() {
        return mCode93_CalculateCDEnable;
    }

    // [Code 128]
    public boolean isCode128_ReadEnable() {
        return mCode128_ReadEnable;
    }

    // [Code 128] - Calculate CD
    public boolean isCode128_CalculateCDEnable() {
        return mCode128_CalculateCDEnable;
    }

    // [S Code]
    public boolean isSCode_ReadEnable() {
        return mSCode_ReadEnable;
    }

    // [EAN128] - モード
    public EAN128_Mode getEAN128_Mode() {
        // Returns the EAN128_Mode constant picked by searchByValue from the stored int, which
        // defaults to 2.
        return mEAN128_Mode;
    }

    // [IATA]
    public boolean isIATA_ReadEnable() {
        return mIATA_ReadEnable;
    }

    // [IATA] - Transmit CD
    public boolean isIATA_TransmitCDEnable() {
        return mIATA_TransmitCDEnable;
    }

    // [IATA] - Calculate CD
    public IATA_CalculateCD getIATA_CalculateCD() {
        // Returns the IATA_CalculateCD constant mapped from the stored int (default 0); IATA's
        // Transmit CD, by contrast, is the boolean from isIATA_TransmitCDEnable.
        return mIATA_CalculateCD;
    }

    // [Telepen]
    public boolean isTelepen_ReadEnable() {
        return mTelepen_ReadEnable;
    }

    // [Matrix 2 of 5]
    public boolean isMatrix2of5_ReadEnable() {
        return mMatrix2of5_ReadEnable;
    }

    // [TriOptic]
    public boolean isTriOptic_ReadEnable() {
        return mTriOptic_ReadEnable;
    }

    // [MSI Plessey]
    public boolean isMSIPlessey_ReadEnable() {
        return mMSIPlessey_ReadEnable;
    }

    // [MSI Plessey] - Transmit CD
    public MSIPlessey_TransmitCD getMSIPlessey_TransmitCD() {
        // Returns the MSIPlessey_TransmitCD constant mapped from the stored int (default 1).
        return mMSIPlessey_TransmitCD;
    }

    // [MSI Plessey] - Calculate CD
    public MSIPlessey_CalculateCD getMSIPlessey_CalculateCD() {
        // Returns the MSIPlessey_CalculateCD constant mapped from the stored int (default 1).
        return mMSIPlessey_CalculateCD;
    }

    // [UK Plessey]
    public boolean isUKPlessey_ReadEnable() {
        return mUKPlessey_ReadEnable;
    }

    // [GS1 Databar(RSS)] - Enable Omnidirectional(全方向)
    public boolean isGS1DataBar_ReadEnable() {
        // Covers only the Omnidirectional variant; Limited and Expanded have their own getters and
        // stored keys.
        return mGS1DataBar_ReadEnable;
    }

    // [GS1 Databar(RSS)] - Enable Limited
    public boolean isGS1DataBarLimited_ReadEnable() {
        return mGS1DataBarLimited_ReadEnable;
    }

    // [GS1 Databar(RSS)] - Enable Expanded(Expended)
    public boolean isGS1Expanded_ReadEnable() {
        return mGS1Expanded_ReadEnable;
    }

    // [Code 3 of 5]
    public boolean isCode3of5_ReadEnable() {
        return mCode3of5_ReadEnable;
    }

    // [MicroPDF417]
    public boolean isMicroPDF417_ReadEnable() {
        return mMicroPDF417_ReadEnable;
    }

    // [PDF417]
    public boolean isPDF417_ReadEnable() {
        return mPDF417_ReadEnable;
    }

    // [Code 11]
    public boolean isCode11_ReadEnable() {
        return mCode11_ReadEnable;
    }

    // [GS1 Databar] - Transmit CD
    public boolean isGS1DataBar_TransmitCDEnable() {
        // Reflects the GS1DataBar Transmit CD key, read with default 1, and applies regardless of
        // which DataBar variants are enabled.
        return mGS1DataBar_TransmitCDEnable;
    }

    // [ErrorMessage] - Error Message
    public ErrorMessageMode getErrorMessageMode() {
        // Returns the ErrorMessageMode constant mapped from the stored int (default 0). It decides
        // how the two texts returned below are used.
        return mErrorMessageMode;
    }

    // [ErrorMessage] - Error Message - No Label
    public String getErrorMessageNoLabel() {
        // Returns the text exactly as ReadSettingStr gave it at construction, with no trimming or
        // substitution done here.
        return mErrorMessageNoLabel;
    }

    // [ErrorMessage] - Error Message - Decode Failed
    public String getErrorMessageDecodeFailed() {
        // Like the 'No Label' text, this is returned unchanged from the value read in the
        // constructor.
        return mErrorMessageDecodeFailed;
    }

    // [Other Symbologies] - Intelligent Mail (Package)
    public boolean isIntelligentMail_ReadEnable() {
        return mIntelligentMail_ReadEnable;
    }

    // [Postnet]
    public boolean isPostnet_ReadEnable() {
        return mPostnet_ReadEnable;
    }

    // [Japanese Postal]
    public boolean isJapanesePostal_ReadEnable() {
        return mJapanesePostal_ReadEnable;
    }

    // [CodablockF]
    public boolean isCodablockF_ReadEnable() {
        return mCodablockF_ReadEnable;
    }

    // [Data Matrix] - Enable ECC200
    public boolean isDataMatrixECC200_ReadEnable() {
        return mDataMatrixECC200_ReadEnable;
    }

    // [Data Matrix] - Enable ECC000-140 (obsolete)
    public boolean isDataMatrixECC000_140_ReadEnable() {
        return mDataMatrixECC000_140_ReadEnable;
    }

    // [Aztec Code]
    public boolean isAztecCode_ReadEnable() {
        return mAztecCode_ReadEnable;
    }

    // [Aztec Runes]
    public boolean isAztecRunes_ReadEnable() {
        return mAztecRunes_ReadEnable;
    }

    // [Chinese Sensible Code]
    public boolean isChineseSensibleCode_ReadEnable() {
        return mChineseSensibleCode_ReadEnable;
    }

    // [QR Code]
    public boolean isQRcode_ReadEnable() {
        return mQRcode_ReadEnable;
    }

    // [Micro QRcode]
    public boolean isMicroQRcode_ReadEnable() {
        return mMicroQRcode_ReadEnable;
    }

    // [MaxiCode]
    public boolean isMaxiCode_ReadEnable() {
        return mMaxiCode_ReadEnable;
    }

    // [Composite] - Enable with GS1 Databar
    public boolean isCompositeOnGS1Databar_ReadEnable() {
        return mCompositeOnGS1Databar_ReadEnable;
    }

    // [Composite] - Enable with UPC/EAN
    public boolean isCompositeOnUPCEAN_ReadEnable() {
        return mCompositeOnUPCEAN_ReadEnable;
    }
}
