/*
 * Base class for callbacks run on module messages: by default it accepts every message and allows
 * removal after one run. Messages are always strings, and T is only the type that createParameter
 * builds from one. execute clears the error flag and then hands the message to the subclass's
 * callbackExecute.
 */
package jp.co.melrodor.px100sdk.callback;

import java.util.HashMap;

public abstract class Px100Callback<T> implements ISonicCallback<String> {
    protected boolean mIsError = false;

    public boolean getIsError() {
        return mIsError;
    }

    protected void setIsError(boolean isError) {
        this.mIsError = isError;
    }

    @Override
    public boolean canExecute(String result) {
        return true;
    }

    @Override
    public boolean canRemove() {
        return true;
    }

    @Override
    public void execute(String result) {
        mIsError = false;
        callbackExecute(result);
    }

    // "\r"区切りの"key = value"形式のメッセージを解析する
    protected HashMap<String, String> getSettings(String result) {
        HashMap<String, String> settings = new HashMap<>();
        if (result == null) return settings;

        String[] tmpData = result.split("\r");
        for (String data : tmpData) {
            if (!data.contains("=")) continue;
            // For example, "A = 1\rB = 2" gives {A=1, B=2}. "X=1=2" and "X=" are skipped, because
            // split yields 3 parts and 1 part for them.
            String[] tmp = data.split("=");
            if (tmp.length == 2) {
                settings.put(tmp[0].trim(), tmp[1].trim());
            }
        }

        return settings;
    }

    protected abstract void callbackExecute(String result);
    protected abstract T createParameter(String result);
}
