package jp.co.melrodor.sonicterm;

interface ISonicSendService {
    void requestInitialize();
    void requestRelease();
    void sendCommand(in byte[] data, float volume);
}
