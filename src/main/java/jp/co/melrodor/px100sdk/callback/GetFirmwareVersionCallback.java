/*
 * Passes each firmware version reply message through unchanged, and stays registered until a
 * message that starts with "C91" arrives. canExecute records in mRemoveCallback whether the
 * current message starts with "C91", and canRemove only reports that flag, so canRemove is
 * meaningful only after canExecute has run on the same message.
 */
package jp.co.melrodor.px100sdk.callback;

/**
 * ファームウェアバージョンを返す処理をラップしている抽象クラス
 *
 */
public abstract class GetFirmwareVersionCallback extends Px100Callback<String> {

    private final String FIRMWARE_VERSION_KEY_1 = "Model";
    private final String FIRMWARE_VERSION_KEY_2 = "ROM Ver.";
    private final String FIRMWARE_VERSION_KEY_3 = "I/F";
    private final String FIRMWARE_VERSION_KEY_4 = "C91";
    private boolean mRemoveCallback;

    @Override
    public boolean canExecute(String result) {
        if (result == null) return false;

        // Messages starting with Model, ROM Ver. or I/F are accepted but keep the callback
        // registered. The "C91" prefix is checked only when none of those three match.
        if (!result.startsWith(FIRMWARE_VERSION_KEY_1) && !result.startsWith(FIRMWARE_VERSION_KEY_2) && !result.startsWith(FIRMWARE_VERSION_KEY_3)) {
            if (result.startsWith(FIRMWARE_VERSION_KEY_4)) {
                // "C91"で始まるメッセージを受け取ったら処理後にコールバックを削除する
                mRemoveCallback = true;
                return true;
            }
            mRemoveCallback = false;
            // ファームウェアバージョンの返答ではないので処理しない
            return false;
        }

        mRemoveCallback = false;
        return true;
    }

    @Override
    public boolean canRemove() {
        return mRemoveCallback;
    }

    @Override
    protected String createParameter(String result) {
        return result;
    }
}
