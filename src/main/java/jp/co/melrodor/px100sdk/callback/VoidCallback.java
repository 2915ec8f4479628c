/*
 * Accepts every message and returns it unchanged, so subclasses only have to implement
 * callbackExecute.
 */
package jp.co.melrodor.px100sdk.callback;

/**
 * メッセージを受信した際に何か処理を行いたい場合の抽象クラス
 * このクラスを利用するとリターンの値無しで処理を実行する
 *
 */
public abstract class VoidCallback extends Px100Callback<String> {
    @Override
    public boolean canExecute(String result) {
        return true;
    }

    @Override
    protected String createParameter(String result) {
        return result;
    }
}
