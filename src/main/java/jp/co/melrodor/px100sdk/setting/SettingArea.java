package jp.co.melrodor.px100sdk.setting;

import java.util.ArrayList;
import java.util.List;

/**
 * 設定データ領域の操作をサポートするクラス。
 */
class SettingArea {

    static final int BLOCK_NUMBER_FORMAT_1 = 550;
    static final int BLOCK_NUMBER_FORMAT_2 = 650;
    /**
     * 設定データ領域の先頭ブロック番号
     */
    static final int BLOCK_START_INDEX = 1;

    /**
     * 読み出したブロックデータ（1ブロック2バイト）
     */
    private byte[][] mData;

    /**
     * コンストラクタ。<br>
     * 16進文字列で表された返信データからブロックデータを読み出す。<br>
     *
     * @param replyData 返信データ内容
     * @param offset    返信データ内の読み込み開始位置
     * @param size      読み込むブロック数
     */
    SettingArea(byte[] replyData, int offset, int size) {

        // Each block is two bytes decoded from four hex characters, so the reply must hold at
        // least offset + size * 4 bytes or the String constructor throws.
        mData = new byte[size][2];

        int n = 0;
        for (int i = 0; i < size; i++) {// 2byte 毎に読み込む
            // 返信データ内容から4文字取得. 先頭の2文字、後半の2文字をそれぞれ16進数として1byteに変換
            String c1 = new String(replyData, offset + n, 2);
            String c2 = new String(replyData, offset + n + 2, 2);
            // The cast keeps the low eight bits, so "FF" becomes byte -1; to8bitString masks this
            // back to 255 on read.
            mData[i][0] = (byte) Integer.parseInt(c1,16);
            mData[i][1] = (byte) Integer.parseInt(c2,16);

            // Advances by four characters per block, two hex digits per byte.
            n=n+4;
        }
    }

    /**
     * 指定ブロックの指定ビット位置の設定値を判定し、設定OFFの場合false、設定ONの場合trueを返す。<br>
     *
     * @param blockIndex ブロック番号
     * @param bitIndex   ビット位置（0＝最下位ビット、15＝最上位ビット）
     * @return 設定OFFの場合false、設定ONの場合true
     */
    boolean getBitAsBoolean(int blockIndex, int bitIndex) {
        return 0 != getBitAsInt(blockIndex, bitIndex, bitIndex);// 1桁読み出し
    }

    /**
     * 指定ブロックの指定ビット（endBitIndexからstartBitIndex）の設定値を判定し、設定がすべてOFFの場合false、有効な設定が1つでもONの場合trueを返す。<br>
     *
     * @param blockIndex    ブロック番号
     * @param startBitIndex 上位側のビット位置
     * @param endBitIndex   下位側のビット位置
     * @return 設定がすべてOFF（有効な設定無し）ならばfalse、有効な設定が1つでもONの場合はtrue
     * @throws IllegalArgumentException startBitIndexがendBitIndexを下回った場合
     */
    boolean getBitAsBoolean(int blockIndex, int startBitIndex, int endBitIndex) {
        return 0 != getBitAsInt(blockIndex, startBitIndex, endBitIndex);
    }

    /**
     * 指定ブロックの指定ビット位置の設定値を数値にして返す。<br>
     *
     * @param blockIndex ブロック番号
     * @param bitIndex   ビット位置（0＝最下位ビット、15＝最上位ビット）
     * @return 指定ビットの値（0または1）
     */
    int getBitAsInt(int blockIndex, int bitIndex) {
        return getBitAsInt(blockIndex, bitIndex, bitIndex);
    }

    /**
     * 指定ブロックの指定ビット（endBitIndexからstartBitIndex）の設定値を判定し、設定値を数値にして返す。<br>
     * <br>
     * ブロックが0か1の1ビットだけであることが期待される場合、
     * その向き（オンになっているならばtrue）が知りたい場合には
     * {@link #getBitAsBoolean(int, int)}を使用すると良い。
     *
     * @param blockIndex    ブロック番号
     * @param startBitIndex 上位側のビット位置（0＝最下位ビット、15＝最上位ビット）
     * @param endBitIndex   下位側のビット位置
     * @return 指定ビット位置の設定値が数値化されて返される。
     * @throws IllegalArgumentException startBitIndexがendBitIndexを下回った場合
     */

    int getBitAsInt(int blockIndex, int startBitIndex, int endBitIndex) {
        // startBitIndex is the high bit and must be at least endBitIndex; equal values select a
        // single bit.
        if (startBitIndex < endBitIndex) {
            throw new IllegalArgumentException("endBitIndexよりも大きいstartIndexが指定されました（blockIndex:" + blockIndex + "）");
        }
        // 指定ブロックの2バイトを16桁の2進数文字列にする
        String twoblock = to8bitString(mData[blockIndex][0]) + to8bitString(mData[blockIndex][1]);

        // ビット位置を文字列の先頭（最上位ビット）からの位置に変換
        startBitIndex = startBitIndex + 1;
        // Converts bit numbers to string positions. For example start 7 and end 4 give
        // substring(8, 12), which is bits 7..4.
        int startBitIndex2 = 16 - startBitIndex;
        int endBitIndex2 = 16 - endBitIndex;


        String string = twoblock.substring(startBitIndex2, endBitIndex2);
        //Integer.parseIntではint型に変換する
        //parseInt(String s, int radix)では
        //radixで指定された進数の文字列をint型に変換する
        return Integer.parseInt(string, 2);
    }

    /**
     * 2つのブロックをint型で返す。<br>
     * 1ブロック目を下位、2ブロック目を上位とし、
     * 各ブロック内は後半のバイトを上位として32ビットにパッキングする。<br>
     * 32ビットの最上位が1の場合は負数が返る。
     *
     * @param blockIndex1 1つ目のブロック番号
     * @param blockIndex2 2つ目のブロック番号
     * @return 上記処理後
     */
    int get2BlockAsInt(int blockIndex1, int blockIndex2) {

        String one, two, three, four;
        one = to8bitString(mData[blockIndex1][0]);
        two = to8bitString(mData[blockIndex1][1]);
        three = to8bitString(mData[blockIndex2][0]);
        four = to8bitString(mData[blockIndex2][1]);

        // Packs as block2 byte1, block2 byte0, block1 byte1, block1 byte0 from high to low. The
        // long avoids overflow when the top bit is set, and the if-branch below restores the
        // two's-complement int.
        long merged = Long.parseLong(four + three + two + one, 2);
        if (merged <= Integer.MAX_VALUE) {
            return (int) merged;
        } else {
            // overflow during cast
            // e.g. (2**31)   -> (2**31 - 2**32) -> -(2**31)
            return (int) (merged - 4294967296L);
        }
    }

    /**
     * blockIndex0から連続する4ブロックの値を
     * intの4エントリの配列として返す。<br>
     * 各値は0から65535の範囲にある。
     *
     * @param blockIndex0 先頭のブロック番号
     * @param blockIndex1 未使用
     * @return 処理後の配列
     */
    int[] get4BlockAsIntArray(int blockIndex0, int blockIndex1) {
        int[] A = new  int[4];
        for (int i = 0; i<4;i++) {

            // Reads blocks blockIndex0 through blockIndex0 + 3; blockIndex1 has no effect, and the
            // caller must ensure those blocks exist in mData.
            int df = blockIndex0 + i;
            String one = to8bitString(mData[df][0]);
            String two = to8bitString(mData[df][1]);

            // Integer.parseInt(String s, int radix)
            // → 2進数(radix)と認識・a(s)を10進数に変換
            // to8bitString() でbyte型→String型に変換を行っているのでそれに従う
            A[i]=Integer.parseInt(one + two, 2);
        }
        return A;
    }


    /**
     * Same as get4BlockAsIntArray but returns eight values, each in the range 0 to 65535, from
     * blocks blockIndex0 to blockIndex0 + 7; blockIndex1 is not used.
     */
    int[] get8BlockAsIntArray(int blockIndex0, int blockIndex1) {
        int[] A = new  int[8];
        for (int i = 0; i<8;i++) {

            int df = blockIndex0 + i;
            String one = to8bitString(mData[df][0]);
            String two = to8bitString(mData[df][1]);

            // Integer.parseInt(String s, int radix)
            // → 2進数(radix)と認識・a(s)を10進数に変換
            // to8bitString() でbyte型→String型に変換を行っているのでそれに従う
            A[i]=Integer.parseInt(one + two, 2);
        }
        return A;
    }
    /**
     * 指定の連続した複数ブロック分のデータをバイト配列として返す。
     *
     * @param blockIndex1 起点
     * @param blockIndex2 終点（この番号を含む）
     * @return 取り出したブロックのバイト列
     */
    byte[] getBlocksAsByteArray(int blockIndex1, int blockIndex2) {

        List<Byte> Data = new ArrayList<Byte>();

        // Both bounds are inclusive, giving 2 * (blockIndex2 - blockIndex1 + 1) bytes; if
        // blockIndex2 < blockIndex1 the result is an empty array.
        for (int i = blockIndex1; i <= blockIndex2; i++) {
             Data.add(mData[i][0]);
             Data.add(mData[i][1]);
        }

        byte[] ary = new byte[Data.size()];
        for (int i = 0; i < Data.size(); i++) {
            ary[i] = Data.get(i);
        }
        return ary;
    }

    /**
     * 指定ブロックの値を1バイトずつ文字に変換し、前後の空白を除いた文字列として返す。
     *
     * @param blockIndex1 start block index (inclusive)
     * @param blockIndex2 end block index (inclusive)
     * @return 処理後の文字列
     */
    String get2BlockAsString(int blockIndex1, int blockIndex2) {
        StringBuffer stringBuffer = new StringBuffer();
        //blockIndex1<= i <= blockIndex2
        for (int i = blockIndex1; i <= blockIndex2; i++) {
            // Each byte is decoded on its own with the default charset, so multibyte characters
            // that span two bytes do not survive.
            stringBuffer.append(new String(new byte[]{mData[i][0]}) + new String(new byte[]{mData[i][1]}));
        }
        // trim() also strips control characters such as NUL padding at either end, not just
        // spaces.
        return stringBuffer.toString().trim();
    }

    /**
     * １バイトのデータを２進数８桁の文字列に変換
     *
     * @param data 引数のバイトデータ
     * @return ８桁の２進数の文字列
     */
    private String to8bitString(byte data){
        // 符号拡張を避けるため &0xFF で符号なしの値にする
        String temp = Integer.toBinaryString(data & 0xFF);
        // Pads on the left to eight digits. For example 5 becomes "101" and then "00000101".
        if (temp != null && temp.length() < Byte.SIZE) {
            for (int i = temp.length(); i < Byte.SIZE; i++) {
                temp = "0" + temp;
            }
        }
        return temp;
    }


}
