/*
 * Pairs each multiple-read reset time with an integer setting value and display text, and
 * searchByValue maps a stored value back to its constant for display through toString.
 */
package jp.co.melrodor.px100sdk.setting.enums;

/**
 * 多数読みリセット時間列挙.<br>
 */
public enum MultipleReadResetTime {
    /**
     * Setting value 0 maps to the infinite entry; other values differ from their millisecond text,
     * e.g. searchByValue(10) yields _200msec, shown as "200ms".
     */
    Infinity		(0, "無限"),
    _50msec			(3, "50ms"),
    _100msec		(5, "100ms"),
    _200msec		(10, "200ms"),
    _300msec		(15, "300ms"),
    _400msec		(20, "400ms"),
    _500msec		(25, "500ms"),
    _600msec		(30, "600ms");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * 多数読みリセット時間列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private MultipleReadResetTime(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static MultipleReadResetTime searchByValue(int value) {
        for (MultipleReadResetTime one : MultipleReadResetTime.values()) {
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
}
