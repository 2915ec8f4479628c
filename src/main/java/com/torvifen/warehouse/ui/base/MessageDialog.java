/*
 * Confirmation dialog that shows a title and a message from string resources, with OK and Cancel
 * buttons. newInstance stores the key and resource ids in the arguments, onCreate copies them into
 * fields, and onCreateView binds them to the dialog_message layout. The base activities and
 * fragment also pass the key as the fragment tag, so the same string finds the dialog and
 * identifies its events.
 */
package com.torvifen.warehouse.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.ConfirmDialogBinding;

/**
 * Posts Confirm, Cancel or Dismiss events on the default EventBus, each carrying the dialog's
 * key, so subscribers can tell dialogs apart.
 */
public class MessageDialog extends DialogFragment {
    /**
     * Read from the arguments, so a dialog the system restores after the process was killed keeps
     * them too.
     */
    private String key;
    /**
     * Resource ids shown by onCreateView; getInt returns 0 when an argument is missing.
     */
    private int titleResId;
    private int messageResId;

    /**
     * All three event classes have private constructors, so only MessageDialog can create them.
     */
    public static class ConfirmEvent {
        private String key;

        private ConfirmEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static class CancelEvent {
        private String key;

        private CancelEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static class DismissEvent {
        private String key;

        private DismissEvent(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public static MessageDialog newInstance(String key, int title, int text)
    {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("KEY", key);
        args.putInt("TITLE_RES_ID", title);
        args.putInt("MESSAGE_RES_ID", text);
        dialog.setArguments(args);
        // Cancelable, so a back press or an outside tap goes through onCancel and posts a
        // CancelEvent.
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getArguments().getString("KEY");
        titleResId = getArguments().getInt("TITLE_RES_ID");
        messageResId = getArguments().getInt("MESSAGE_RES_ID");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfirmDialogBinding binding = DataBindingUtil.inflate(inflater,R.layout.dialog_message, container, false);

        binding.tvTitle.setText(titleResId);
        binding.tvMessage.setText(messageResId);

        // OK posts a ConfirmEvent. The Cancel button posts a DismissEvent rather than a
        // CancelEvent, which comes only from system cancellation. Both buttons then dismiss the
        // dialog.
        binding.btnOk.setOnClickListener(view -> postConfirm());
        binding.btnCancel.setOnClickListener(view -> postDismiss());

        return binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Called on a back press or an outside tap; a click handler's own dismiss does not come
        // through here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CancelEvent(key));
    }

    private void postConfirm() {
        // The event is posted before the dialog is dismissed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConfirmEvent(key));
        dismiss();
    }

    private void postDismiss() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new DismissEvent(key));
        dismiss();
    }

}
