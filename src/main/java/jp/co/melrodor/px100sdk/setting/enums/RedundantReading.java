/*
 * Pairs each read-verification count with an integer setting value and display text; searchByValue
 * maps a stored value to its constant and getValue returns the value to store.
 */
package jp.co.melrodor.px100sdk.setting.enums;

/**
 * 読取照合回数列挙.<br>
 */
public enum RedundantReading {
    /**
     * The setting value equals the number of verifications, one less than the number of reads, so
     * 0 means a single read with no verification.
     */
    NoRedundancy(0, "1回読取 0回照合"),
    _2TimesRedundancy(1, "2回読取 1回照合"),
    _3TimesRedundancy(2, "3回読取 2回照合"),
    _4TimesRedundancy(3, "4回読取 3回照合"),
    _5TimesRedundancy(4, "5回読取 4回照合"),
    _6TimesRedundancy(5, "6回読取 5回照合"),
    _7TimesRedundancy(6, "7回読取 6回照合"),
    _8TimesRedundancy(7, "8回読取 7回照合"),
    _9TimesRedundancy(8, "9回読取 8回照合"),
    _10TimesRedundancy(9, "10回読取 9回照合"),
    _11TimesRedundancy(10, "11回読取 10回照合"),
    _12TimesRedundancy(11, "12回読取 11回照合"),
    _13TimesRedundancy(12, "13回読取 12回照合"),
    _14TimesRedundancy(13, "14回読取 13回照合"),
    _15TimesRedundancy(14, "15回読取 14回照合"),
    _16TimesRedundancy(15, "16回読取 15回照合");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * 読取照合回数列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private RedundantReading(int value, String text) {
        mValue = value;
        mText = text;
    }

    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static RedundantReading searchByValue(int value) {
        // Values 0 to 15 each match one constant, e.g. 2 gives _3TimesRedundancy shown as "3回読取
        // 2回照合"; 16 or a negative value returns null.
        for (RedundantReading one : RedundantReading.values()) {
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
