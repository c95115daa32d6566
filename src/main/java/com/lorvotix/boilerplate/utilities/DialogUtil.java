package com.lorvotix.boilerplate.utilities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public class DialogUtil {

    /**
     * Shows a dialog with the given layout, inflated through data binding. The buttons do not
     * dismiss it; the listener gets the dialog and the layout's binding and decides.
     */
    public static <B extends ViewDataBinding> AlertDialog showDialog(Context context, int layoutId, int positiveTextId, int negativeTextId, final OnClickListener<B> listener) {
        final B binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setPositiveButton(positiveTextId, null)
                .setNegativeButton(negativeTextId, null)
                .show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick(dialog, binding);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick(dialog, binding);
            }
        });
        return dialog;
    }

    /**
     * Same as the String variant, with string resource ids. A null negativeTextId shows no
     * negative button.
     */
    public static AlertDialog showDialog(Context context, int titleId, int messageId, int positiveTextId, Integer negativeTextId, OnClickListener<?> listener) {
        return showDialog(context, context.getString(titleId), context.getString(messageId), context.getString(positiveTextId),
                negativeTextId != null ? context.getString(negativeTextId) : null, listener);
    }

    /**
     * Shows a message dialog. A null negativeText shows no negative button; a null listener lets
     * the buttons only dismiss the dialog.
     */
    public static AlertDialog showDialog(Context context, String title, String message, String positiveText, String negativeText, final OnClickListener<?> listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onPositiveClick(dialog);
                    }
                });
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onNegativeClick(dialog);
                }
            });
        }
        return builder.show();
    }

    /**
     * Button callbacks. The (Dialog, binding) pair is called by the layout variant, the
     * DialogInterface pair by the message variants; each does nothing unless overridden.
     */
    public static abstract class OnClickListener<B extends ViewDataBinding> {
        public void onPositiveClick(DialogInterface dialog) {

        }

        public void onNegativeClick(DialogInterface dialog) {

        }

        public void onPositiveClick(Dialog dialog, B binding) {

        }

        public void onNegativeClick(Dialog dialog, B binding) {

        }
    }
}
