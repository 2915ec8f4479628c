package jp.co.melrodor.px100sdk.callback;

/**
 * モジュールからメッセージを受け取った際に、一時的に処理を追加する際に使用するインターフェース
 *
 */
public interface ISonicCallback<T> {
    /**
     * 引数にモジュールから受け取ったメッセージを設定している場合、処理を実行するかを判定するためのメソッド
     *
     * @return [true]処理を実行する
     */
    boolean canExecute(T result);
    /**
     * 処理の削除を行うかを判定する
     *
     * @return [true]{@link ISonicCallback}を削除
     */
    boolean canRemove();
    /**
     * 実行する処理を記載する
     */
    void execute(T result);
}
