/*
 * Holds device settings that are loaded from stored values once, when the object is constructed,
 * and exposes them through getters. The constructor reads each value through ReadSettings, using
 * the field's own name as the key along with a default argument. It turns integer values into enum
 * constants with each enum's searchByValue, and reads the two trigger flags directly as booleans
 * with 1 or 0 as their default.
 */
package jp.co.melrodor.px100sdk.setting;

import android.content.Context;

import jp.co.melrodor.px100sdk.setting.enums.AckNakControl;
import jp.co.melrodor.px100sdk.setting.enums.AddonWaitTime;
import jp.co.melrodor.px100sdk.setting.enums.MultipleReadResetTime;
import jp.co.melrodor.px100sdk.setting.enums.ReadMode;
import jp.co.melrodor.px100sdk.setting.enums.ReadableTime;
import jp.co.melrodor.px100sdk.setting.enums.RedundantReading;

/**
 * Each instance is a snapshot, since there are no setters and values are read only in the
 * constructor. Stored changes made later show up only in a new instance.
 */
public class BluetoothSettings {
    ///Readmode
    private ReadMode mReadMode;

    ///Readable time
    private ReadableTime mReadableTime;

    ///Redundant read
    private RedundantReading mRedundantReading;

    ///Code 39 MultipleReadResetTime
    private MultipleReadResetTime mMultipleReadResetTime;

    ///EAN/UPC Add on wait time
    private AddonWaitTime mAddonWaitTime;

    ///Trigger mode enable
    private boolean mTriggerModeEnable;

    ///Trigger repeat enable
    private boolean mTriggerRepeatEnable;

    ///Buzzer enable
    private boolean mBuzzerEnable;

    ///Destination address
    private String mDestinationAddress;

    ///Bluetooth encryption enable
    private boolean mEncryptionEnable;

    ///Bluetooth PIN code
    private String mPinCode;

    ///Trigger connection enable
    private boolean mTriggerConnectionEnable;

    ///Address barcode connection enable
    private boolean mAddressBarcodeConnectionEnable;

    ///Ack/Nak
    private AckNakControl mAckNakControl;

    ///Out of range memory
    private boolean mOutOfRangeMemoryEnable;

    ///Data Collect mode
    private boolean mDataCollectModeEnable;

    ///Auto Connect
    private boolean mAutoConnectionEnable;

    ///Disconnect buzzer from Data collector
    private boolean mDisconnectionBuzzerFromDataCollector;

    ///Disconnect buzzer from destination
    private boolean mDisconnectionBuzzerFromDestination;

    ///USB Connect
    private boolean mUSBConnection;

    ///Device Name
    private String mDeviceName;

    ///Device address
    private String mDestinationAddressLastTime;

    ///Use numpad
    private boolean mUseNumPad;

    ///Good read vibrator
    private boolean mGoodReadVibratorEnable;

    /**
     * Loads eight values in a fixed order. The context passed in is handed to every read, so it
     * must be able to reach the stored settings.
     */
    public BluetoothSettings(Context context){
        // Created once and reused for all eight reads below.
        ReadSettings readSettings = new ReadSettings();

        // よみとりモード
        mReadMode = ReadMode.searchByValue(readSettings.ReadSettingInt(context, "mReadMode", 1));

        // 読み取り可能時間
        mReadableTime = ReadableTime.searchByValue(readSettings.ReadSettingInt(context, "mReadableTime", 100));

        // リダンダントリーディング
        mRedundantReading = RedundantReading.searchByValue(readSettings.ReadSettingInt(context, "mRedundantReading", 0));

        // 複数読み取り復帰
        mMultipleReadResetTime
                = MultipleReadResetTime.searchByValue(readSettings.ReadSettingInt(context, "mMultipleReadResetTime", 25));

        // アドオン待ち時間
        mAddonWaitTime = AddonWaitTime.searchByValue(readSettings.ReadSettingInt(context, "mAddonWaitTime", 25));

        // トリガーモード有効
        mTriggerModeEnable = readSettings.ReadSettingBoolean(context, "mTriggerModeEnable", 1);

        // トリガーリピート有効
        mTriggerRepeatEnable = readSettings.ReadSettingBoolean(context, "mTriggerRepeatEnable", 0);

        // Ack/Nak制御
        mAckNakControl = AckNakControl.searchByValue(readSettings.ReadSettingInt(context, "mAckNakControl", 0));
    }

    /**
     * Loaded under the key "mReadMode" with default 1, then converted by ReadMode.searchByValue.
     */
    public ReadMode getReadMode() {
        return mReadMode;
    }

    /**
     * Loaded under the key "mReadableTime" with default 100, then converted by
     * ReadableTime.searchByValue.
     */
    public ReadableTime getReadableTime() {
        return mReadableTime;
    }

    /**
     * Loaded under the key "mRedundantReading" with default 0, then converted by
     * RedundantReading.searchByValue.
     */
    public RedundantReading getRedundantReading() {
        return mRedundantReading;
    }

    /**
     * Loaded under the key "mMultipleReadResetTime" with default 25, then converted by
     * MultipleReadResetTime.searchByValue.
     */
    public MultipleReadResetTime getMultipleReadResetTime() {
        return mMultipleReadResetTime;
    }

    /**
     * Loaded under the key "mAddonWaitTime" with default 25, then converted by
     * AddonWaitTime.searchByValue.
     */
    public AddonWaitTime getAddonWaitTime() {
        return mAddonWaitTime;
    }

    /**
     * Read as a boolean under the key "mTriggerModeEnable", with 1 passed as the default.
     */
    public boolean isTriggerModeEnable() {
        return mTriggerModeEnable;
    }

    /**
     * Read as a boolean under the key "mTriggerRepeatEnable", with 0 passed as the default.
     */
    public boolean isTriggerRepeatEnable() {
        return mTriggerRepeatEnable;
    }

    public boolean isBuzzerEnable() {
        return mBuzzerEnable;
    }

    public String getDestinationAddress() {
        return mDestinationAddress;
    }

    public boolean isEncryptionEnable() {
        return mEncryptionEnable;
    }

    public String getPinCode() {
        return mPinCode;
    }

    public boolean isTriggerConnectionEnable() {
        return mTriggerConnectionEnable;
    }

    public boolean isAddressBarcodeConnectionEnable() {
        return mAddressBarcodeConnectionEnable;
    }

    /**
     * Loaded under the key "mAckNakControl" with default 0, then converted by
     * AckNakControl.searchByValue.
     */
    public AckNakControl getAckNakControl() {
        return mAckNakControl;
    }

    public boolean isOutOfRangeMemoryEnable() {
        return mOutOfRangeMemoryEnable;
    }

    public boolean isDataCollectModeEnable() {
        return mDataCollectModeEnable;
    }

    public boolean isAutoConnectionEnable() {
        return mAutoConnectionEnable;
    }

    public boolean isDisconnectionBuzzerFromDataCollector() {
        return mDisconnectionBuzzerFromDataCollector;
    }

    public boolean isDisconnectionBuzzerFromDestination() {
        return mDisconnectionBuzzerFromDestination;
    }

    public boolean isUSBConnection() {
        return mUSBConnection;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDestinationAddressLastTime() {
        return mDestinationAddressLastTime;
    }

    public boolean isUseNumPad() {
        return mUseNumPad;
    }

    public boolean isGoodReadVibratorEnable() {
        return mGoodReadVibratorEnable;
    }
}
