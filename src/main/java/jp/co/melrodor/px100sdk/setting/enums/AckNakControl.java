package jp.co.melrodor.px100sdk.setting.enums;

/**
 * Ack/Nak制御列挙.<br>
 */
public enum AckNakControl {
    /**
     * Declaration order is the order values() returns, so it sets the iteration order of
     * searchByValue and of any list built from values(). The numbers passed in are the setting
     * values, not ordinals.
     */
    Disable				(0, "無し"),
    Enable				(1, "有り"),
    EnableNoResponse	(2, "有り（NoResponse）");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * Ack/Nak制御列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private AckNakControl(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static AckNakControl searchByValue(int value) {
        // Linear scan over the three constants. An unknown value returns null instead of throwing,
        // so callers must check for null.
        for (AckNakControl one : AckNakControl.values()) {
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
