// The phone launcher: starts the warehouse server stand-in on 127.0.0.1, points the app at it
// (warehouse.api.url), starts the app under Robolectric with the PX-100 scanner stand-in on the
// headset jack and plays the actions typed on standard input, printing the screen as text after each.
package stubs.launcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import jp.co.melrodor.sonicterm.Px100Device;
import stubs.server.WarehouseServer;

public class PhoneLauncher {

    public static void main(String[] args) throws Exception {
        WarehouseServer server = new WarehouseServer();
        // The URL below is built from the port the server returns, not from the 0 passed in.
        int port = server.start(0);
        // System properties are JVM-wide, and the Robolectric session runs in this same JVM, so it
        // sees this value.
        System.setProperty("warehouse.api.url", "http://127.0.0.1:" + port + "/");
        // Session runs as a JUnit test so that RobolectricTestRunner sets up the Android
        // environment the app needs.
        Result result = new JUnitCore().run(Session.class);
        // The server is stopped whether the session passed or failed; traces go to stderr, keeping
        // stdout for screens.
        server.stop();
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            Phone phone = new Phone().start();
            // This must follow start(): Px100Device.bindServices, which start() calls, clears the
            // plugged device, so plugging in first would leave no device on the jack.
            Px100Device scanner = Px100Device.plugIn(org.robolectric.RuntimeEnvironment.getApplication());
            System.out.print(phone.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // At most three words, so the text given to type keeps its spaces: "type name
                // hello world" gives ["type", "name", "hello world"].
                String[] words = line.trim().split("\\s+", 3);
                try {
                    switch (words[0]) {
                        // The target is the rest of the line, so it may contain spaces: "tap Save
                        // all" taps "Save all".
                        case "tap": phone.tap(line.trim().substring(3).trim()); break;
                        case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                        case "back": phone.back(); break;
                        case "swipe": phone.swipe(line.trim().substring(5).trim()); break;
                        case "scroll": phone.scroll(words[1]); break;
                        // Any word other than "on" takes the network away.
                        case "network": phone.network(words[1].equals("on")); break;
                        // settle() lets the app process the device's answer before the screen is
                        // printed.
                        case "scan": scanner.scan(line.trim().substring(4).trim()); phone.settle(); break;
                        // Ends the session as a pass, as the end of input does.
                        case "quit": return;
                        default:
                            System.out.println("actions: tap <id, text or overflow item>, type <id> <text>, back, swipe <text in a row>,"
                                + " scroll <list id>, network off|on, scan <barcode>, quit");
                            continue;
                    }
                } catch (IllegalArgumentException e) {
                    // Phone reports a missing target this way; the message is printed, no screen
                    // follows, and the session goes on.
                    System.out.println(e.getMessage());
                    continue;
                }
                System.out.print(phone.screen());
            }
        }
    }
}
