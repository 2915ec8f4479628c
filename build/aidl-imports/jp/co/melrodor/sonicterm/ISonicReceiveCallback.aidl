package jp.co.melrodor.sonicterm;

interface ISonicReceiveCallback {
    void receiveData(in byte[] data);
    oneway void debugRawWave(in byte[] wave, int length);
}
