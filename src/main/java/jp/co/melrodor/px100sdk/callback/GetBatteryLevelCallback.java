/*
 * Handles module replies that start with "Battery Volt = ": canExecute accepts only those, and
 * createParameter reads the voltage text through getSettings.
 */
package jp.co.melrodor.px100sdk.callback;

import java.util.HashMap;

/**
 * バッテリー残量を返す処理をラップしている抽象クラス
 *
 */
public abstract class GetBatteryLevelCallback extends Px100Callback<String> {

    private final String BATTERY_VOLT_KEY = "Battery Volt";

    @Override
    public boolean canExecute(String result) {
        if (result == null) return false;

        if (result.startsWith("Battery Volt = ")) {
            return true;
        }

        // メッセージが"Battery Volt = "で始まらない場合はバッテリー残量返答ではない
        return false;
    }

    @Override
    protected String createParameter(String result) {
        if (result == null) return null;

        HashMap<String, String> settings = getSettings(result);

        String data = settings.get(BATTERY_VOLT_KEY);
        // 単位の"V"を削除
        data = data.replace("V", "");
        return data;
    }
}
