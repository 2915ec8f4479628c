/*
 * Pairs each readable-time choice with an integer setting value and display text; searchByValue
 * maps a stored value to its constant and getValue maps back.
 */
package jp.co.melrodor.px100sdk.setting.enums;

/**
 * 読み取り可能時間列挙.<br>
 */
public enum ReadableTime {
    /**
     * 0 means infinite here, so the zero-second entry below uses -1 instead; searchByValue(0)
     * returns Infinity, not _0sec.
     */
    Infinity	(0, "無限"),
    _0sec		(-1, "0秒"),
    _1sec		(50, "1秒"),
    _2sec		(100, "2秒"),
    _3sec		(150, "3秒"),
    _4sec		(200, "4秒"),
    _5sec		(250, "5秒"),
    _6sec		(300, "6秒"),
    _7sec		(350, "7秒"),
    _8sec		(400, "8秒"),
    _9sec		(450, "9秒");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * 読み取り可能時間列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private ReadableTime(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static ReadableTime searchByValue(int value) {
        // Example: 150 returns _3sec; a value such as 75 matches nothing and gives null.
        for (ReadableTime one : ReadableTime.values()) {
            if (one.mValue == value) {
                return one;
            }
        }
        return null;
    }
    
    /**
     * 表示文字列を返す.<br>
     * @return 表示文字列
     */
    @Override
    public String toString() {
        return mText;
    }

    /**
     * 設定値を返す.<br>
     * @return 設定値
     */
    public int getValue() {
        return mValue;
    }
}
