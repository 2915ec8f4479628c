package jp.co.melrodor.px100sdk.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every reader opens the same private preferences file "ScanSettings", so keys written under
 * another file name are not seen here.
 */
class ReadSettings {

    /**
     * SharedPreferences からString型データを取得
     *
     * @param ctx              コンテキスト
     * @param key              設定値の Key 値
     * @param defaultValue     デフォルト値
     * @return 設定値
     */
    public String ReadSettingStr(Context ctx, String key, String defaultValue) {
        SharedPreferences SettingData = ctx.getSharedPreferences("ScanSettings", Context.MODE_PRIVATE);
        return SettingData.getString(key, defaultValue);
    }

    /**
     * SharedPreferences からint型データを取得
     *
     * @param ctx              コンテキスト
     * @param key              設定値の Key 値
     * @param defaultValue     デフォルト値
     * @return 設定値
     */
    public int ReadSettingInt(Context ctx, String key, int defaultValue) {
        SharedPreferences SettingData = ctx.getSharedPreferences("ScanSettings", Context.MODE_PRIVATE);

        return SettingData.getInt(key, defaultValue);
    }

    /**
     * SharedPreferences からboolean型データを取得
     *
     * @param ctx              コンテキスト
     * @param key              設定値の Key 値
     * @param defaultValue     デフォルト値
     * @return 設定値
     */
    public Boolean ReadSettingBoolean(Context ctx, String key, int defaultValue) {
        SharedPreferences SettingData = ctx.getSharedPreferences("ScanSettings", Context.MODE_PRIVATE);

        if (SettingData.getInt(key, defaultValue) == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * SharedPreferences からint型の配列を取得
     *
     * @param ctx              コンテキスト
     * @param key              設定値の Key 値
     * @param defaultValue     デフォルト値
     * @return 設定値
     */
    public int[] ReadSettingIntArr(Context ctx, String key, String defaultValue) {
        SharedPreferences SettingData = ctx.getSharedPreferences("ScanSettings", Context.MODE_PRIVATE);


        String Prefix_su = SettingData.getString(key, defaultValue);
        int[] PrefixSuffixInt = new int[]{0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF};
        // An empty stored string, or a missing key with an empty default, returns all eight slots
        // as 0xFFFF.
        if (Prefix_su.equals("")) {
            return PrefixSuffixInt;
        }

        // コンマ区切りの string を int[] にパース
        String[] PrefixSuffix = Prefix_su.split(",");
        // Values are not trimmed, so " 65" throws NumberFormatException; a ninth value overruns
        // the fixed eight-slot array.
        for (int Addrs = 0; Addrs < PrefixSuffix.length; Addrs++) {
            PrefixSuffixInt[Addrs] = Integer.parseInt(PrefixSuffix[Addrs]);
        }

        return PrefixSuffixInt;
    }

}
