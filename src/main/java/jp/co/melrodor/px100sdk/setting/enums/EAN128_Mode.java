package jp.co.melrodor.px100sdk.setting.enums;

/**
 * EAN-128モード列挙.<br>
 */
public enum EAN128_Mode {
    /**
     * Declared in descending value order (2, 1, 0), so values() and any list built from it start
     * with Read_IfPossible, not with 0.
     */
    Read_IfPossible	(2, "読み取り許可 if Possible"),
    Read_Only		(1, "読み取り許可 EAN-128 Only"),
    NotRead			(0, "読み取り禁止 Code128として出力");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * EAN-128モード列挙のコンストラクタ.<br>
     * @param value 設定内容
     * @param text 表示文字列
     */
    private EAN128_Mode(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定内容
     * @return 合致した列挙、無ければnull
     */
    public static EAN128_Mode searchByValue(int value) {
        // The values are unique, so declaration order does not change which constant matches. An
        // unmatched value returns null.
        for (EAN128_Mode one : EAN128_Mode.values()) {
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
     * @return 設定内容
     */
    public int getValue() {
        return mValue;
    }
}
