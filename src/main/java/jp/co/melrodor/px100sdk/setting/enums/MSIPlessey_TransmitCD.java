package jp.co.melrodor.px100sdk.setting.enums;

/**
 * MSI/Plessey CD転送列挙.<br>
 */
public enum MSIPlessey_TransmitCD {
    /**
     * The transmit setting is separate from MSIPlessey_CalculateCD. Here 1 sends CD1 and 2 sends
     * both. NotTransmitCD (0) is declared last.
     */
    TransmitCD_CD1		(1, "CD転送する CD1"),
    TransmitCD_CD1_CD2	(2, "CD転送する CD1 and CD2"),
    NotTransmitCD		(0, "CD転送しない");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * MSI/Plessey CD転送列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private MSIPlessey_TransmitCD(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static MSIPlessey_TransmitCD searchByValue(int value) {
        // Returns null for any value other than 0, 1 or 2.
        for (MSIPlessey_TransmitCD one : MSIPlessey_TransmitCD.values()) {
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
