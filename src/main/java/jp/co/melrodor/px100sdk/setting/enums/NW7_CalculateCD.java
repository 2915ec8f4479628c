package jp.co.melrodor.px100sdk.setting.enums;

/**
 * NW7 C/D計算列挙.<br>
 */
public enum NW7_CalculateCD {
    /**
     * NotCalculateCD (0) is declared last, so values() lists the four calculation schemes first,
     * in value order 1 to 4.
     */
    CalculateCD_Mod10_WeightHalf	(1, "C/D計算する Mod10/W1,2 spec1"),
    CalculateCD_Mod16				(2, "C/D計算する Mod16"),
    CalculateCD_7check				(3, "C/D計算する 7 check"),
    CalculateCD_Mod11				(4, "C/D計算する Mod11"),
    NotCalculateCD					(0, "C/D計算しない");
    
    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * NW7 C/D計算列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private NW7_CalculateCD(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static NW7_CalculateCD searchByValue(int value) {
        // Returns null for values outside 0 to 4. Keep the values unique so each one maps to a
        // single constant.
        for (NW7_CalculateCD one : NW7_CalculateCD.values()) {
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
