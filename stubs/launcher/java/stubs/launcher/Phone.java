// Stands in for the phone's system side under Robolectric: launches the manifest's launcher activity,
// binds the scanner SDK's services, keeps the activity stack (starts what the app starts, destroys
// what it finishes), runs the main looper while background work completes, and plays a user's taps,
// typing and back presses.
package stubs.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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

    /**
     * Grants the manifest's permissions (the user allowed them at install) and starts the launcher
     * activity.
     */
    public Phone start() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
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

    /** Taps the view with this id name, or else the view showing exactly this text. */
    public void tap(String target) {
        View view = find(target);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new IllegalArgumentException("nothing to tap: " + target);
        view.performClick();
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
