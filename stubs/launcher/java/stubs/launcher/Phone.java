// Stands in for the phone's system side under Robolectric: launches the manifest's launcher activity,
// binds the scanner SDK's services, keeps the activity stack (starts what the app starts, destroys
// what it finishes), runs the main looper while background work completes, and plays a user's taps
// (action bar and overflow items too), typing, swipes, scrolls, back presses and the network going away.
package stubs.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.github.clans.fab.FloatingActionMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.melrodor.px100sdk.Px100SonicService;
import jp.co.melrodor.sonicterm.Px100Device;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private android.widget.Toast printedToast;
    private NetworkInfo network;

    /**
     * Grants the manifest's permissions (the user allowed them at install) and starts the launcher
     * activity.
     */
    public Phone start() throws Exception {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp"); // a common phone screen: room for two action bar items and the overflow
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            // All requested permissions are granted up front here, unlike Android 6 and later,
            // where dangerous permissions are asked for at run time.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        }
        // A fresh app process (no scanner SDK left from an earlier one), with the SDK's services bound as the OS would.
        Field sdk = Px100SonicService.class.getDeclaredField("service");
        sdk.setAccessible(true);
        sdk.set(null, null);
        Px100Device.bindServices(RuntimeEnvironment.getApplication());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return this;
    }

    /** Finishes and destroys every activity still open, so none stays subscribed to the app's event bus. */
    public void stop() {
        for (ActivityController<? extends Activity> c : stack) c.get().finish();
        destroyFinished();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Taps the view with this id name, or else the view showing exactly this text, or else the action
     * bar's overflow item with this title. A floating action menu opens or closes, its buttons shown in turn.
     */
    public void tap(String target) {
        View view = find(target);
        if (view instanceof FloatingActionMenu) {
            FloatingActionMenu menu = (FloatingActionMenu) view;
            menu.toggle(menu.isAnimated());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            return;
        }
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        MenuItem item = view == null ? overflowItem(target) : null;
        if (view == null && item == null) throw new IllegalArgumentException("nothing to tap: " + target);
        if (item != null) {
            actionBar().getMenu().performIdentifierAction(item.getItemId(), 0);
        } else {
            // performClick runs the click listener without any touch events, unlike a real tap, so
            // touch listeners never see it.
            view.performClick();
        }
        settle();
    }

    /** Swipes the list row showing this text to the left. */
    public void swipe(String text) {
        View row = find(text);
        while (row != null && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) throw new IllegalArgumentException("no list row: " + text);
        View list = (View) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, list.getWidth() - 5}, {MotionEvent.ACTION_MOVE, list.getWidth() / 2},
                {MotionEvent.ACTION_UP, 5}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], step[1], y, 0));
        }
        settle();
    }

    /** Scrolls the list with this id name to its end. */
    public void scroll(String target) {
        View list = find(target);
        if (list == null) throw new IllegalArgumentException("no list: " + target);
        // One large scrollBy, with no touch events or fling, unlike a user's scroll.
        list.scrollBy(0, 100_000);
        settle();
    }

    /** Takes the phone's network connection away, or gives it back. */
    public void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() != null) network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
        settle();
    }

    public void type(String target, String text) {
        View view = find(target);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field: " + target);
        ((EditText) view).setText(text);
        settle();
    }

    /** Back goes to a shown dialog first, else to the top activity. */
    public void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            // onBackPressed is called directly, unlike Android, which first sends a back key event
            // that onKeyDown and dispatchKeyEvent see.
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /**
     * Runs the main looper and the activity stack until the app has been quiet for a while: no
     * main-thread work, no activity change, no background thread of the app's libraries running.
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10_000;
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (step() || busy || backgroundBusy()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 200) {
                return;
            }
            pause(10);
        }
    }

    /** Whether a worker thread of RxJava, OkHttp or LiveData is running (not parked). */
    private static boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp") || name.startsWith("ComputableLiveData"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Settles until the condition holds; false when it never does. */
    public boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            step();
            if (condition.getAsBoolean()) return true;
            pause(20);
        }
        return false;
    }

    /** The screen as text: the top activity, then any shown dialogs, then the last toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        if (top != null) print(top.getWindow().getDecorView(), 0, out);
        List<String> overflow = new ArrayList<>();
        for (MenuItem item : overflowItems()) overflow.add(String.valueOf(item.getTitle()));
        if (!overflow.isEmpty()) out.append("== overflow: ").append(String.join(", ", overflow)).append('\n');
        for (Dialog dialog : dialogs()) {
            out.append("== dialog\n");
            print(dialog.getWindow().getDecorView(), 0, out);
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != printedToast) {
            out.append("== toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            printedToast = toast;
        }
        return out.toString();
    }

    private boolean step() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Only FLAG_ACTIVITY_CLEAR_TASK is honoured; other intent flags and launch modes,
            // which Android applies, are ignored, and every start adds a new activity.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) stop();
            launch(next);
            changed = true;
        }
        if (destroyFinished()) changed = true;
        return changed;
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            if (stack.size() > 1) stack.get(stack.size() - 2).stop();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean destroyFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            if (wasTop) c.pause();
            c.stop().destroy();
            stack.remove(i);
            if (wasTop && !stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).restart().resume();
            changed = true;
        }
        return changed;
    }

    /** The top activity's action bar: the toolbar that holds the action menu. */
    private Toolbar actionBar() {
        return top() == null ? null : findToolbar(top().getWindow().getDecorView());
    }

    private static Toolbar findToolbar(View view) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().hasVisibleItems()) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar found = findToolbar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The action bar's visible items that it does not show as buttons. */
    private List<MenuItem> overflowItems() {
        List<MenuItem> items = new ArrayList<>();
        Toolbar toolbar = actionBar();
        if (toolbar == null || !dialogs().isEmpty()) return items;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (!(toolbar.getChildAt(i) instanceof ActionMenuView)) continue;
            ActionMenuView buttons = (ActionMenuView) toolbar.getChildAt(i);
            for (int j = 0; j < buttons.getChildCount(); j++) shown.add(label(buttons.getChildAt(j)));
        }
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && !shown.contains(String.valueOf(item.getTitle()))) items.add(item);
        }
        return items;
    }

    private MenuItem overflowItem(String title) {
        for (MenuItem item : overflowItems()) {
            if (title.equals(String.valueOf(item.getTitle()))) return item;
        }
        return null;
    }

    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) shown.add(dialog);
        }
        return shown;
    }

    private View find(String target) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) roots.add(dialogs.get(i).getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
        for (View root : roots) {
            View view = id != 0 ? root.findViewById(id) : null;
            if (view == null) view = findText(root, target);
            if (view != null) return view;
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (text.equals(label(view))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Prints the visible views that have an id or show text, indented by depth. */
    private void print(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        String text = label(view);
        if (name != null || (text != null && !text.isEmpty())) {
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(view.getClass().getSimpleName());
            if (name != null) out.append(" #").append(name);
            if (text != null && view instanceof EditText) {
                boolean hidden = ((EditText) view).getTransformationMethod() instanceof PasswordTransformationMethod;
                out.append(" [").append(hidden ? text.replaceAll(".", "*") : text).append("]");
            } else if (text != null) {
                out.append(" \"").append(text).append("\"");
            }
            if (view instanceof ImageView && view.isClickable()) out.append(" (button)");
            out.append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth, out);
        }
    }

    /** A text view's text, else a view's content description. */
    private static String label(View view) {
        if (view instanceof TextView) return String.valueOf(((TextView) view).getText());
        return view.getContentDescription() == null ? null : view.getContentDescription().toString();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
