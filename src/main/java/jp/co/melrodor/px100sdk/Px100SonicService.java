/*
 * Singleton service for the PX-100BT that sends framed text commands and sorts incoming data
 * between pending callbacks and observers. Outgoing strings are wrapped by convertToWriteStyle
 * between ESC and CR bytes and passed to the superclass writer, optionally after a Px100Callback
 * is registered. Received data comes through postObserver on the handler and is split into pieces
 * at STX and ACK bytes. Each piece is offered first to the registered callbacks, and only pieces
 * that none accepts reach the observers, with some one-byte pieces dropped. getInstance(Context)
 * must run once before the no-argument getInstance returns anything but null.
 */
package jp.co.melrodor.px100sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.melrodor.px100sdk.callback.GetBatteryLevelCallback;
import jp.co.melrodor.px100sdk.callback.GetFirmwareVersionCallback;
import jp.co.melrodor.px100sdk.callback.ISonicCallback;
import jp.co.melrodor.px100sdk.callback.Px100Callback;
import jp.co.melrodor.px100sdk.callback.VoidCallback;
import jp.co.melrodor.px100sdk.observer.ISonicObserver;

public class Px100SonicService extends SonicService {

    /**
     * Created by the first getInstance(Context) call and never replaced afterwards.
     */
    private static Px100SonicService service;

    /**
     * Shared zero-length result that toPrimitive returns for empty input.
     */
    static final byte[] EMPTY_BYTE_ARRAY = {};

    public static Px100SonicService getInstance() {
        // Null until getInstance(Context) has run.
        return service;
    }

    public static Px100SonicService getInstance(Context context) {
        // The context is used only on the first call. Later calls return the existing instance
        // whatever context they pass.
        if (service == null) {
            Log.v(Px100SonicService.class.getSimpleName(), "Create instance");
            service = new Px100SonicService(context);
        }
        return service;
    }

    private Px100SonicService(Context context) {
        super(context);
    }

    /**
     * Observerに値を送信
     */
    @Override
    protected void postObserver(final int postType, final Object... obj) {
        Log.d(Px100SonicService.class.getSimpleName(), "handler");
        // Splitting, callback matching and observer delivery all run inside the posted Runnable,
        // so they happen on the thread that runs handler's tasks, not on the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(Px100SonicService.class.getSimpleName(), "run");
                // Only received data is split and matched. obj[0] must be a String here, or the
                // cast throws ClassCastException.
                if (postType == POST_RECEIVE) { // received data
                    byte[] bytes = getBytesFrom((String) obj[0]);
                    System.out.println("POST_RECEIVE ：　" + bytes.length + "　bytes " + bytes[0]);

                    // Payloads longer than 2207 bytes are cut into at most three pieces around the
                    // first STX and the next ACK. Shorter payloads are cut after every ACK.
                    if (bytes.length > 2207) {
                        List<byte[]> receiveList = new ArrayList<byte[]>();
                        int stxIndex = -1;
                        for (int i = 0; i < bytes.length; i++) {
                            if (bytes[i] == STX) {
                                stxIndex = i;
                                break;
                            }
                        }
                        // Bytes before the first STX form their own piece, which is absent when
                        // STX is at index 0. If there is no STX, stxIndex stays −1 and no piece is
                        // built at all, so nothing is delivered.
                        if (stxIndex > 0) { // Data before STX
                            List<Byte> bufList = new ArrayList<Byte>();
                            for (int i = 0; i < stxIndex; i++) {
                                bufList.add(bytes[i]);
                            }
                            receiveList.add(toPrimitive(bufList.toArray(new Byte[bufList.size()])));
                        }
                        int ackIndex = -1;
                        // The middle piece includes both the STX and the first ACK after it. If no
                        // ACK follows, the piece runs to the end and ackIndex stays −1.
                        if (stxIndex != -1) { // Data from STX; until ACK
                            List<Byte> bufList = new ArrayList<Byte>();
                            for (int i = stxIndex; i < bytes.length; i++) {
                                bufList.add(bytes[i]);
                                if (bytes[i] == ACK) {
                                    ackIndex = i;
                                    break;
                                }
                            }
                            receiveList.add(toPrimitive(bufList.toArray(new Byte[bufList.size()])));
                        }
                        // The tail is built only when the ACK is not the last byte, so no empty
                        // piece appears. Example: with 3000 bytes, STX at 5 and ACK at 2990, the
                        // pieces hold 5, 2986 and 9 bytes.
                        if (ackIndex != -1 && ackIndex < bytes.length - 1) { // Data after ACK
                            List<Byte> bufList = new ArrayList<Byte>();
                            for (int i = ackIndex + 1; i < bytes.length; i++) {
                                bufList.add(bytes[i]);
                            }
                            receiveList.add(toPrimitive(bufList.toArray(new Byte[bufList.size()])));
                        }

                        if (receiveList.size() > 0) {
                            for (int i = 0; i < receiveList.size(); i++) {
                                // A callback that returns true consumes the piece, and observers
                                // never see it. Callbacks get the piece decoded with the platform
                                // default charset, while observers get getStringFrom of the same
                                // bytes.
                                if (!executeCallback(new String(receiveList.get(i)))) {
                                    if (receiveList.get(i).length == 1) {
                                        // Single bytes are not forwarded
                                    } else {
                                        for (ISonicObserver observer : observers) {
                                            postObserver(observer, postType, new Object[]{getStringFrom(receiveList.get(i))});
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        List<byte[]> receiveList = new ArrayList<byte[]>();
                        List<Byte> bufList = new ArrayList<Byte>();
                        // Each ACK closes the current piece and stays at its end. For example, the
                        // bytes x, y, ACK, z give the pieces [x, y, ACK] and [z].
                        for (int i = 0; i < bytes.length; i++) {
                            if (bytes[i] == ACK) {
                                bufList.add(bytes[i]);
                                receiveList.add(toPrimitive(bufList.toArray(new Byte[bufList.size()])));
                                bufList = new ArrayList<Byte>();
                            } else {
                                bufList.add(bytes[i]);
                            }
                        }
                        // Bytes after the last ACK form the final piece; with no ACK, this is the
                        // whole payload.
                        if (bufList.size() > 0) {
                            receiveList.add(toPrimitive(bufList.toArray(new Byte[bufList.size()])));
                        }
                        if (receiveList.size() > 0) {
                            for (int i = 0; i < receiveList.size(); i++) {
                                if (!executeCallback(new String(receiveList.get(i)))) {
                                    if (receiveList.get(i).length == 0) {
                                    } else {
                                        // A lone ACK or NAK is not forwarded
                                        boolean forward = (receiveList.get(i).length > 1 || (receiveList.get(i)[0] != ACK && receiveList.get(i)[0] != NAK));
                                        // Example: x, ACK, ACK gives [x, ACK], which is forwarded,
                                        // and [ACK], which is dropped. NAK does not split, so a
                                        // lone NAK piece arises only when NAK is the whole payload
                                        // or directly follows the last ACK at the end.
                                        if (forward) {
                                            for (ISonicObserver observer : observers) {
                                                postObserver(observer, postType, new Object[]{getStringFrom(receiveList.get(i))});
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Other post types skip splitting and callbacks and reach every observer with
                    // the original arguments.
                    for (ISonicObserver observer : observers) {
                        postObserver(observer, postType, obj);
                    }
                }
            }
        });
    }

    private boolean executeCallback(String data) {
        boolean isExecuted = false;
        // Callbacks are tried in list order, and the scan stops at the first Px100Callback whose
        // two-argument executeCallback returns true, so at most one callback consumes a piece.
        // Callbacks of other ISonicCallback types are skipped.
        for (int i = 0; i < callbackList.size(); i++) {
            ISonicCallback callback = callbackList.get(i);
            if (callback instanceof Px100Callback) {
                if (executeCallback((Px100Callback) callback, data)) {
                    isExecuted = true;
                }
            }
            if (isExecuted) {
                break;
            }
        }
        return isExecuted;
    }

    /**
     * Null gives null and length zero gives the shared EMPTY_BYTE_ARRAY. A null element throws
     * NullPointerException from byteValue.
     */
    public static byte[] toPrimitive(final Byte[] array) {
        if (array == null) {
            return null;
        } else if (array.length == 0) {
            return EMPTY_BYTE_ARRAY;
        }
        final byte[] result = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i].byteValue();
        }
        return result;
    }

    /**
     * Px100にファームウェアバージョンを取得するコマンドを送信します。
     *
     * <p>
     * Transmits the command to get Px100's firmware version.
     * </p>
     *
     * @param callback 応答を受け取るコールバック<br/>
     *                 (Callback that receives the response.)
     */
    public void getFirmwareVersion(GetFirmwareVersionCallback callback) {
        // The callback is registered before the command is sent. A null callback sends the command
        // without registering anything.
        write(Command.GET_FIRMWARE_VERSION, callback);
    }

    /**
     * Px100にバーコード読み取りコマンドを送信します。
     *
     * <p>
     * Transmits the command to read a barcode.
     * </p>
     *
     * @param callback 応答を受け取るコールバック<br/>
     *                 (Callback that receives the response.)
     */
    public void readBarcode(VoidCallback callback) {
        // Goes out as ESC, "Z", CR.
        write(Command.READ_BARCODE, callback);
    }

    /**
     * Px100にバッテリーレベルを取得するコマンドを送信します。
     *
     * <p>
     * Transmits the command to get Px100's battery level.
     * </p>
     *
     * @param callback 応答を受け取るコールバック<br/>
     *                 (Callback that receives the response.)
     */
    public void getBatteryLevel(GetBatteryLevelCallback callback) {
        // Goes out as ESC, "[BAL", CR, six bytes.
        write(Command.GET_BATTERY_LEVEL, callback);
    }

    /**
     * 文字列の各文字に対応するコマンドを取得します。
     *
     * <p>
     * Gets the command for each character of the given string.
     * </p>
     *
     * @param data 変換する文字列。<br/>
     *             (Character string to convert.)
     * @return コマンドの配列。PX-100にない文字を含む場合nullが返ります。<br/>
     * (Array of commands. If a character is not in PX-100, null is returned.)
     */
    private String[] getCommandString(String data) {
        // Each char is looked up on its own through Command's localized names, so
        // Command.setContext must have run. A character outside the Basic Multilingual Plane spans
        // two chars and is searched as two halves.
        char[] ch = data.toCharArray();
        String[] command = new String[ch.length];
        for (int i = 0; i < ch.length; i++) {
            // 文字からコマンドを取得します。
            // Acquires a command from the character.
            Command.SettingChar settingChar = Command.SettingChar.searchByName(String.valueOf(ch[i]));
            // The first character without a match aborts the whole conversion with null. An empty
            // string yields an empty array.
            if (settingChar == null) {
                return null;
            }
            command[i] = settingChar.Command();

        }
        return command;
    }

    /**
     * 編集したコマンドリストを取得します。
     * <p>Builds the command list for a setting.</p>
     *
     * @param head     先頭の文字。<br/>
     *                 (Start character.)
     * @param trailer  最後の文字。<br/>
     *                 (End character.)
     * @param settings 設定文字<br/>
     *                 (Setting character.)
     * @return コマンドリスト。変換できない文字を含む場合null<br/>
     * (The command list, or null if a character cannot be converted.)
     */
    private List<byte[]> editSettingCommandList(String head, String trailer, String settings) {
        // Entries are in send order: framed head, one framed entry per setting character, then
        // framed trailer. Two mapped characters therefore give four entries. If any character has
        // no match, the partly built list is discarded.
        List<byte[]> list = new ArrayList<byte[]>();
        // 先頭の制御文字をコマンドに変換して追加します。
        // Converts the leading control character to a command and adds it.
        list.add(convertToWriteStyle(head));
        // 設定文字をコマンドに変換して追加します。
        // Converts the setting characters to commands and adds them.
        String[] commandCharList = getCommandString(settings);
        if (commandCharList == null) {
            return null;
        }
        for (String value : commandCharList) {
            list.add(convertToWriteStyle(value));
        }
        // 最後の制御文字をコマンドに変換して追加します。
        // Converts the trailing control character to a command and adds it.
        list.add(convertToWriteStyle(trailer));
        return list;
    }

    private byte[] convertToWriteStyle(String text) {
        // getBytes uses the platform default charset, so a non-ASCII character may take several
        // bytes.
        byte[] bytes = text.getBytes();
        // The frame is the encoded length plus two: ESC in the first slot, CR in the last.
        byte[] buff = new byte[bytes.length + 2];
        buff[0] = ESC;
        int i = 0;
        while (i < bytes.length) {
            // The index ++i is evaluated before the right side, so bytes[i - 1] reads the byte at
            // the old i. Each byte therefore lands one slot later: bytes[0] goes to buff[1], and
            // bytes[n−1] goes to buff[n].
            buff[++i] = bytes[i - 1];
        }
        buff[buff.length - 1] = CR;
        return buff;
    }

    @Override
    public void write(String data) {
        // Rejects null before framing, since convertToWriteStyle calls getBytes on the string.
        if (data == null) {
            throw new IllegalArgumentException("outがNullです。");
        }
        // 送信
        write(convertToWriteStyle(data));
    }

    public void write(String data, Px100Callback<?> callback) {
        // Registering before writing means the callback is already in callbackList when
        // executeCallback scans the reply.
        if (callback != null) {
            addCallback(callback);
        }
        write(data);
    }

    private void write(List<byte[]> commandList, Px100Callback<?> callback) {
        // Unlike the public overload, this adds the callback without a null check. Entries such as
        // those from editSettingCommandList are already framed, so they go to the superclass list
        // writer without convertToWriteStyle.
        addCallback(callback);
        write(commandList);
    }
}
