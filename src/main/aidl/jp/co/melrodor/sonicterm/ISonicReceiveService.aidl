package jp.co.melrodor.sonicterm;

import jp.co.melrodor.sonicterm.ISonicReceiveCallback;

interface ISonicReceiveService {
    void registerCallback(ISonicReceiveCallback cb);
    void unregisterCallback(ISonicReceiveCallback cb);
    void requestInitialize();
    void requestStartRecord();
    void requestStopRecord();
    void requestRestartRecord();
    void requestRelease();
}
