package jp.co.melrodor.px100sdk.setting.enums;

/**
 * Addon待ち時間列挙.<br>
 */
public enum AddonWaitTime {
    /**
     * The setting value is not the millisecond figure in the text. For example, 250ms is stored as
     * 13. Convert only through this enum.
     */
    Disable		(0, "なし"),
    _250msec	(13, "250ms"),
    _500msec	(25, "500ms"),
    _750msec	(38, "750ms");
    
    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * Addon待ち時間列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private AddonWaitTime(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static AddonWaitTime searchByValue(int value) {
        // Returns null for any value not listed, such as 12 or 14. Only exact matches are found.
        for (AddonWaitTime one : AddonWaitTime.values()) {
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
