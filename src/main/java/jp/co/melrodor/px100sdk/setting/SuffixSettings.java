/*
 * Loads a table of eight int values for each barcode type from the private "ScanSettings"
 * SharedPreferences, using keys built from the field name plus "_su". The constructor hands each
 * key to ReadSettings.ReadSettingIntArr. That method starts from a new eight-slot array of 0xFFFF
 * and overwrites its leading slots with the stored comma-separated decimals. The getters return
 * those arrays unchanged. The values are fixed when the object is built, so a new instance is
 * needed to see later preference writes.
 */
package jp.co.melrodor.px100sdk.setting;

import android.content.Context;

public class SuffixSettings {


    // 各バーコード情報 Put
    private int[] mUPCA;
    /**
     * Each field from mUPCA through mAllCode is non-null after construction. An absent key still
     * yields an array of eight 65535 values, and bad data makes the constructor throw instead of
     * leaving a field unset.
     */
    private int[] mUPCA_Addon;
    private int[] mUPCE;
    private int[] mUPCE_Addon;
    private int[] mEAN13;
    private int[] mEAN13_Addon;
    private int[] mEAN8;
    private int[] mEAN8_Addon;
    private int[] mCode39;
    private int[] mTriOptic;
    private int[] mNW7;
    private int[] mD2of5;
    private int[] mI2of5;
    private int[] mSCode;
    private int[] mMatrix2of5;
    private int[] mCode93;
    private int[] mCode128;
    private int[] mMSIPlessey;
    private int[] mIATA;
    private int[] mUKPlessey;
    private int[] mTelepen;
    private int[] mRSS;
    private int[] mPDF417;
    private int[] mMicroPDF417;
    private int[] mCode11;
    private int[] mCode3of5;
    private int[] mEAN128;
    private int[] mCommon;
    private int[] mAllCode;
    /**
     * This field and every field after it get no key read in the constructor, so they stay null.
     */
    private int[] mIntelligentMail;
    private int[] mPostnet;
    private int[] mJapanesePostal;
    private int[] mCodablockF;
    private int[] mDataMatrixECC200_ECC000_140;
    private int[] mAztecCode_AztecRunes;
    private int[] mChineseSensibleCode;
    private int[] mQRcode_MicroQR;
    private int[] mMaxiCode;
    private int[] mCompositeOnGS1Databar_UPCEAN;

    /**
     * Reads every "<field>_su" key from the "ScanSettings" preferences; formatVersion is not used
     * here. A malformed stored value throws NumberFormatException, and more than eight values
     * throw ArrayIndexOutOfBoundsException.
     */
    public SuffixSettings(Context ctx, Integer formatVersion) {
        // The stateless ReadSettings reopens "ScanSettings" on each call, so these reads share no
        // cached preferences object.
        ReadSettings Rs = new ReadSettings();
        // 各バーコード情報 Put
        mUPCA = Rs.ReadSettingIntArr(ctx, "mUPCA_su", "");
        // The same parse applies to each key in this list: a stored "7,42" gives {7, 42, 65535,
        // 65535, 65535, 65535, 65535, 65535}, and an empty or absent value gives all eight slots
        // as 65535. An entry with spaces, such as "7, 42", fails in Integer.parseInt.
        mUPCA_Addon = Rs.ReadSettingIntArr(ctx, "mUPCA_Addon_su", "");
        mUPCE = Rs.ReadSettingIntArr(ctx, "mUPCE_su", "");
        mUPCE_Addon = Rs.ReadSettingIntArr(ctx, "mUPCE_Addon_su", "");
        mEAN13 = Rs.ReadSettingIntArr(ctx, "mEAN13_su", "");
        mEAN13_Addon = Rs.ReadSettingIntArr(ctx, "mEAN13_Addon_su", "");
        mEAN8 = Rs.ReadSettingIntArr(ctx, "mEAN8_su", "");
        mEAN8_Addon = Rs.ReadSettingIntArr(ctx, "mEAN8_Addon_su", "");
        mCode39 = Rs.ReadSettingIntArr(ctx, "mCode39_su", "");
        mTriOptic = Rs.ReadSettingIntArr(ctx, "mTriOptic_su", "");
        mNW7 = Rs.ReadSettingIntArr(ctx, "mNW7_su", "");
        mD2of5 = Rs.ReadSettingIntArr(ctx, "mD2of5_su", "");
        mI2of5 = Rs.ReadSettingIntArr(ctx, "mI2of5_su", "");
        mSCode = Rs.ReadSettingIntArr(ctx, "mSCode_su", "");
        mMatrix2of5 = Rs.ReadSettingIntArr(ctx, "mMatrix2of5_su", "");
        mCode93 = Rs.ReadSettingIntArr(ctx, "mCode93_su", "");
        mCode128 = Rs.ReadSettingIntArr(ctx, "mCode128_su", "");
        mMSIPlessey = Rs.ReadSettingIntArr(ctx, "mMSIPlessey_su", "");
        mIATA = Rs.ReadSettingIntArr(ctx, "mIATA_su", "");
        mUKPlessey = Rs.ReadSettingIntArr(ctx, "mUKPlessey_su", "");
        mTelepen = Rs.ReadSettingIntArr(ctx, "mTelepen_su", "");
        mRSS = Rs.ReadSettingIntArr(ctx, "mRSS_su", "");
        mPDF417 = Rs.ReadSettingIntArr(ctx, "mPDF417_su", "");
        mMicroPDF417 = Rs.ReadSettingIntArr(ctx, "mMicroPDF417_su", "");
        mCode11 = Rs.ReadSettingIntArr(ctx, "mCode11_su", "");
        mCode3of5 = Rs.ReadSettingIntArr(ctx, "mCode3of5_su", "");
        mEAN128 = Rs.ReadSettingIntArr(ctx, "mEAN128_su", "");
        mCommon = Rs.ReadSettingIntArr(ctx, "mCommon_su", "");
        // The "_su" keys are separate from the "_pre" keys that PrefixSettings reads, so one
        // type's prefix and suffix arrays are stored and loaded independently.
        mAllCode = Rs.ReadSettingIntArr(ctx, "mAllCode_su", "");
    }

    // 各バーコード情報 Get
    public int[] getmUPCA() {
        // Hands back the field's own array; writes by the caller change the array that later calls
        // to this getter return.
        return mUPCA;
    }
    public int[] getmUPCA_Addon() {
        return mUPCA_Addon;
    }
    public int[] getmUPCE() {
        return mUPCE;
    }
    public int[] getmUPCE_Addon() {
        return mUPCE_Addon;
    }
    public int[] getmEAN13() {
        return mEAN13;
    }
    public int[] getmEAN13_Addon() {
        return mEAN13_Addon;
    }
    public int[] getmEAN8() {
        return mEAN8;
    }
    public int[] getmEAN8_Addon() {
        return mEAN8_Addon;
    }
    public int[] getmCode39() {
        return mCode39;
    }
    public int[] getmTriOptic() {
        return mTriOptic;
    }
    public int[] getmNW7() {
        return mNW7;
    }
    public int[] getmD2of5() {
        return mD2of5;
    }
    public int[] getmI2of5() {
        return mI2of5;
    }
    public int[] getmSCode() {
        return mSCode;
    }
    public int[] getmMatrix2of5() {
        return mMatrix2of5;
    }
    public int[] getmCode93() {
        return mCode93;
    }
    public int[] getmCode128() {
        return mCode128;
    }
    public int[] getmMSIPlessey() {
        return mMSIPlessey;
    }
    public int[] getmIATA() {
        return mIATA;
    }
    public int[] getmUKPlessey() {
        return mUKPlessey;
    }
    public int[] getmTelepen() {
        return mTelepen;
    }
    public int[] getmRSS() {
        return mRSS;
    }
    public int[] getmPDF417() {
        return mPDF417;
    }
    public int[] getmMicroPDF417() {
        return mMicroPDF417;
    }
    public int[] getmCode11() {
        return mCode11;
    }
    public int[] getmCode3of5() {
        return mCode3of5;
    }
    public int[] getmEAN128() {
        return mEAN128;
    }
    public int[] getmCommon() {
        return mCommon;
    }
    public int[] getmAllCode() {
        // Returns the constructor's array directly, like each getter above.
        return mAllCode;
    }

    public int[] getIntelligentMail() {
        // No key is read for this field, so this getter always returns null.
        return mIntelligentMail;
    }

    public int[] getPostnet() {
        return mPostnet;
    }

    public int[] getJapanesePostal() {
        return mJapanesePostal;
    }

    public int[] getCodablockF() {
        return mCodablockF;
    }

    public int[] getDataMatrixECC200_ECC000_140() {
        return mDataMatrixECC200_ECC000_140;
    }

    public int[] getAztecCode_AztecRunes() {
        return mAztecCode_AztecRunes;
    }

    public int[] getChineseSensibleCode() {
        return mChineseSensibleCode;
    }

    public int[] getQRcode_MicroQR() {
        return mQRcode_MicroQR;
    }

    public int[] getMaxiCode() {
        return mMaxiCode;
    }

    public int[] getCompositeOnGS1Databar_UPCEAN() {
        // Returns null, like every getter from getIntelligentMail onward, since the field is never
        // assigned.
        return mCompositeOnGS1Databar_UPCEAN;
    }

}
