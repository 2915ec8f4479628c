package jp.co.melrodor.px100sdk.setting.enums;

/**
 * NW7 スタート/ストップ転送列挙.<br>
 */
public enum NW7_TransmitSTSP {
    /**
     * Values 1 to 5 choose how start/stop characters are sent and 0 sends none. NotTransmit is
     * declared last, so list order is not value order.
     */
    Transmit_ABCD_TN_ast_E	(1, "転送する ABCD/TN*E"),
    Transmit_abcd_tn_ast_e	(2, "転送する abcd/tn*e"),
    Transmit_ABCD			(3, "転送する ABCD"),
    Transmit_abcd			(4, "転送する abcd"),
    Transmit_DC1DC2DC3DC4	(5, "転送する DC1DC2DC3DC4"),
    NotTransmit				(0, "転送しない");

    /** 設定値 */
    private int mValue;
    /** 表示文字列 */
    private String mText;

    /**
     * NW7 スタート/ストップ転送列挙のコンストラクタ.<br>
     * @param value 設定値
     * @param text 表示文字列
     */
    private NW7_TransmitSTSP(int value, String text) {
        mValue = value;
        mText = text;
    }
    
    /**
     * 指定された設定値の列挙を検索する.<br>
     * @param value 設定値
     * @return 合致した列挙、無ければnull
     */
    public static NW7_TransmitSTSP searchByValue(int value) {
        // Returns null for values outside 0 to 5.
        for (NW7_TransmitSTSP one : NW7_TransmitSTSP.values()) {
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
