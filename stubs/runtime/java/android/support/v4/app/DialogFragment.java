// Stand-in for android.support.v4.app.DialogFragment (support library): a fragment whose view is
// shown in a Dialog while started; dismissing or cancelling the dialog removes the fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Always builds its dialog when the inflater is asked for, with no showsDialog switch as the
 * library has, and never checks that the view sits outside a container, where the library's
 * onActivityCreated throws IllegalStateException.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;

    private int style = STYLE_NORMAL;
    private int theme;
    private boolean cancelable = true;
    private Dialog dialog;
    private boolean dismissed;
    private boolean viewDestroyed;

    /**
     * Both values are stored as given, so a theme of 0 clears it; the library keeps the earlier
     * theme when 0 is passed.
     */
    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public int getTheme() {
        return theme;
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(this).commit();
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        dialog = onCreateDialog(savedInstanceState);
        if (style == STYLE_NO_TITLE) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return (LayoutInflater) dialog.getContext().getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setOwnerActivity(getActivity());
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewDestroyed = false;
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        dialog = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /** The dialog went away by itself (back, outside tap): the fragment goes too. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!viewDestroyed) {
            dismiss();
        }
    }
}
