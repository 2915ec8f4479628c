package jp.co.melrodor.px100sdk.setting.enums;

/**
 * 読み取りモード列挙.<br>
 */
public enum ReadMode {
    /**
     * There is no constant for 0, so the values start at 1.
     */
    SingleRead		(1, "単発読み"),
    MultipleRead	(2, "複数読み"),
    ContinuousRead	(3, "連続読み");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * 読み取りモード列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private ReadMode(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static ReadMode searchByValue(int value) {
        // Returns null for 0 or for anything above 3. Callers must check for null before use.
        for (ReadMode one : ReadMode.values()) {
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
