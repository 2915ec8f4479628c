package jp.co.melrodor.px100sdk.setting.enums;

/**
 * IATA C/D計算列挙.<br>
 */
public enum IATA_CalculateCD {
    /**
     * NotCalculateCD is 0 but is declared last, so values() lists the three calculating modes
     * first. Keep the values unique, because the lookup returns the first match.
     */
    CalculateCD_CPN_Form_Serial	(1, "C/D計算する (CPN+FORM SERIAL)"),
    CalculateCD_Form_Serial		(2, "C/D計算する (FORM SERIAL)"),
    CalculateCD_All_Data		(3, "C/D計算する (ALL DATA)"),
    NotCalculateCD				(0, "C/D計算しない");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * IATA C/D計算列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private IATA_CalculateCD(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static IATA_CalculateCD searchByValue(int value) {
        // Returns null for values outside 0 to 3.
        for (IATA_CalculateCD one : IATA_CalculateCD.values()) {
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
