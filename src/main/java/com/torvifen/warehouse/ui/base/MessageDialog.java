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
 * Posts Confirm, Cancel or Dismiss events on the default EventBus, each carrying the message
 * string, so subscribers can tell dialogs apart.
 */
public class MessageDialog extends DialogFragment {
    /**
     * Read from the arguments, so a dialog the system restores after the process was killed keeps
     * them too.
     */
    private String message;
    private int titleResId;
    private int messageResId;

    public static class ConfirmEvent {
        private String message;

        private ConfirmEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class CancelEvent {
        private String message;

        private CancelEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class DismissEvent {
        private String message;

        private DismissEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static MessageDialog newInstance(String message, int title, int text)
    {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("MESSAGE", message);
        args.putInt("TITLE_RES_ID", title);
        args.putInt("MESSAGE_RES_ID", text);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getArguments().getString("MESSAGE");
        titleResId = getArguments().getInt("TITLE_RES_ID");
        messageResId = getArguments().getInt("MESSAGE_RES_ID");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setRetainInstance(true);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfirmDialogBinding binding = DataBindingUtil.inflate(inflater,R.layout.dialog_message, container, false);

        binding.tvTitle.setText(titleResId);
        binding.tvMessage.setText(messageResId);

        binding.btnOk.setOnClickListener(view -> postConfirm());
        // The Cancel button posts DismissEvent, not CancelEvent; CancelEvent only comes from back
        // or an outside tap.
        binding.btnCancel.setOnClickListener(view -> postDismiss());

        return binding.getRoot();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        org.greenrobot.eventbus.EventBus.getDefault().post(new CancelEvent(message));
    }

    private void postConfirm() {
        // The event is posted before dismiss, so subscribers run while the dialog is still
        // attached.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConfirmEvent(message));
        dismiss();
    }

    private void postDismiss() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new DismissEvent(message));
        dismiss();
    }

}
