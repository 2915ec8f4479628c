package jp.co.melrodor.px100sdk.setting.enums;

/**
 * エラーメッセージモード列挙.<br>
 */
public enum ErrorMessageMode {
    /**
     * The enabled setting is 9, not 1, so a value of 1 finds no constant.
     */
    Disable					(0, "送信しない"),
    Enable_ReferSeparately	(9, "送信する");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * エラーメッセージモード列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private ErrorMessageMode(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static ErrorMessageMode searchByValue(int value) {
        // Returns null for any value other than 0 or 9. Callers must handle the null.
        for (ErrorMessageMode one : ErrorMessageMode.values()) {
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
