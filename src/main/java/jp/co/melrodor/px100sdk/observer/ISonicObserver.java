package jp.co.melrodor.px100sdk.observer;

/**
 * モジュールの制御状態やデータを受け取った際のデータ及びコマンド実行結果を返却するためのインターフェース
 * メッセージを受け取った場合にインターフェースを実装しているクラスにデータを返却する
 *
 */
public interface ISonicObserver {

    /**
     * 周辺機器との接続に成功した際に実行される
     */
    void connected();

    /**
     * 周辺機器との接続が失敗した場合に実施される
     */
    void connectFailed();

    /**
     * 周辺機器との接続が切れた場合に実行される
     */
    void connectionLost();

    /**
     * モジュールがAndroidへ向けてデータを返却した場合に実行される
     *
     * @param data モジュールから返却されたメッセージ
     */
    void receive(String data);
}
