/*
 * Pairs each MSI/Plessey check-digit calculation option with its integer setting value and display
 * text; searchByValue maps a value back to a constant and getValue maps forward.
 */
package jp.co.melrodor.px100sdk.setting.enums;

/**
 * MSI/Plessey C/D計算列挙.<br>
 */
public enum MSIPlessey_CalculateCD {
    CalculateCD_CD1_only_Mod10			(1, "C/D計算する CD1 only (Mod10)"),
    CalculateCD_CDs_Mod10_Mod10			(2, "C/D計算する CD's (Mod10/Mod10)"),
    CalculateCD_CDs_Mod10_Mod11			(3, "C/D計算する CD's (Mod10/Mod11)"),
    CalculateCD_CDs_Mod11_Mod10			(4, "C/D計算する CD's (Mod11/Mod10)"),
    /**
     * Declared last yet valued 0, so ordinal() (4) differs from the setting value; convert only
     * through getValue and searchByValue.
     */
    NotCalculateCD						(0, "C/D計算しない");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * MSI/Plessey C/D計算列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private MSIPlessey_CalculateCD(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static MSIPlessey_CalculateCD searchByValue(int value) {
        // Example: 3 returns CalculateCD_CDs_Mod10_Mod11; any value outside 0 to 4 returns null.
        for (MSIPlessey_CalculateCD one : MSIPlessey_CalculateCD.values()) {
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
