/*
 * Shown by a screen with unsaved changes. It builds itself only from its arguments and answers
 * only through EventBus posts, so it holds no reference to the screen that opened it. Each button
 * posts one event and closes the dialog, while back or a touch outside goes through onCancel and
 * posts DismissEvent.
 */
package com.torvifen.warehouse.ui.base;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.LeaveDialogBinding;

/**
 * Asks whether to save or discard unsaved changes before leaving. Posts Save, Discard or Dismiss
 * events on the default EventBus; the first two carry the key so subscribers can tell dialogs
 * apart.
 */
public class SaveDialog extends DialogFragment {
    /**
     * Copied from the arguments in onCreateView; until then they hold null and 0.
     */
    private String key;
    private int titleResId;
    private int messageResId;

    public static class SaveEvent {
        private String key;

        private SaveEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static class DiscardEvent {
        private String key;

        private DiscardEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static class DismissEvent {
    }

    /**
     * title and text are string resource ids; key is sent back unchanged in SaveEvent and
     * DiscardEvent.
     */
    public static SaveDialog newInstance(String key, int title, int text) {
        SaveDialog dialog = new SaveDialog();
        Bundle args = new Bundle();
        args.putString("KEY", key);
        args.putInt("TITLE_RES_ID", title);
        args.putInt("MESSAGE_RES_ID", text);
        dialog.setArguments(args);
        // Being cancelable lets back and outside taps reach onCancel, which posts DismissEvent.
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments, which a dialog restored after the process was killed keeps.
        key = getArguments().getString("KEY");
        titleResId = getArguments().getInt("TITLE_RES_ID");
        messageResId = getArguments().getInt("MESSAGE_RES_ID");
        LeaveDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_save, container, false);

        binding.tvTitle.setText(titleResId);
        binding.tvMessage.setText(messageResId);

        binding.btnSave.setOnClickListener(view -> post(new SaveEvent(key)));
        binding.btnLeave.setOnClickListener(view -> post(new DiscardEvent(key)));
        // DismissEvent carries no key, so every subscriber receives it whichever dialog posted it.
        binding.btnCancel.setOnClickListener(view -> post(new DismissEvent()));

        return binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // dismiss is not called here because the framework already closes a cancelled dialog.
        org.greenrobot.eventbus.EventBus.getDefault().post(new DismissEvent());
    }

    private void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        dismiss();
    }
}
