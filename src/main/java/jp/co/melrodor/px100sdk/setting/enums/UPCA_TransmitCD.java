package jp.co.melrodor.px100sdk.setting.enums;

/**
 * UPC-A CD転送列挙.<br>
 * <p>UPC-Aのものはb2、b4を別々に持っている</p>
 */
public enum UPCA_TransmitCD {
    Digit13_Reading0_TransmitCD		(1, 1, "13桁（先頭0とCD付き）"),
    Digit12_NotReading0_TransmitCD	(1, 0, "12桁（先頭0なし）"),
    Digit12_Reading0_NotTransmitCD	(0, 1, "12桁（CDなし）"),
    Digit11_NotReading0_NotTransmitCD	(0, 0, "11桁（先頭0とCDなし）");

    /** b2設定値 */
    private int mValueB2;
    /** b4設定値 */
    private int mValueB4;
    /** 表示文字列 */
    private String mText;

    /**
     * UPC-A CD転送列挙のコンストラクタ.<br>
     * @param valueB2 b2設定値
     * @param valueB4 b4設定値
     * @param text 表示文字列
     */
    private UPCA_TransmitCD(int valueB2, int valueB4, String text) {
        mValueB2 = valueB2;
        mValueB4 = valueB4;
        mText = text;
    }

    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param valueB2 b2設定値
     * @param valueB4 b4設定値
     * @return 合致した列挙、無ければnull
     */
    public static UPCA_TransmitCD searchByValue(int valueB2, int valueB4) {
        // Both bits must match. The four pairs cover every 0/1 combination, so null comes back
        // only when an argument is neither 0 nor 1.
        for (UPCA_TransmitCD one : UPCA_TransmitCD.values()) {
            if (one.mValueB2 == valueB2 && one.mValueB4 == valueB4) {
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
     * b2設定値を返す.<br>
     * @return b2設定値
     */
    public int getValueB2() {
        return mValueB2;
    }
    /**
     * b4設定値を返す.<br>
     * @return b4設定値
     */
    public int getValueB4() {
        return mValueB4;
    }
}
