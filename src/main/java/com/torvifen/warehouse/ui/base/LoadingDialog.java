/*
 * Untitled progress dialog inflated from the dialog_loading layout. The base activity and fragment
 * show it as non-cancelable and remove it by fragment tag.
 */
package com.torvifen.warehouse.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;

public class LoadingDialog extends DialogFragment {

    public static LoadingDialog newInstance(boolean cancelable)
    {
        LoadingDialog dialog = new LoadingDialog();
        // BaseActivity and BaseFragment always pass false, so a back press or an outside tap
        // leaves the dialog open.
        dialog.setCancelable(cancelable);
        dialog.setStyle(STYLE_NO_TITLE, R.style.Theme_Wh_AppDialog);
        return dialog;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers this fragment as the cancel listener; onCancel only calls the superclass.
        getDialog().setOnCancelListener(this);
        return inflater.inflate(R.layout.dialog_loading,container,false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

}
