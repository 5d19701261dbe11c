/*
 * Builds dialogs on a given context. getInstance makes a new helper on each call, and each helper
 * holds only that context.
 */
package com.cmstopcloud.librarys.utils;

import android.app.*;
import android.content.*;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {
    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        return new DialogUtils(context);
    }

    public Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public void showAlertDialogOption(String first, String second, boolean cancelable,
                                      OnAlertDialogOptionListener listener) {
        // which is 0 for the first option and 1 for the second.
        new AlertDialog.Builder(context).setCancelable(cancelable).setItems(new String[]{first, second},
                (dialog, which) -> listener.onClickOption(which)).show();
    }

    public void showFiveAlertDialog(int messageRes, int positiveRes, int negativeRes, Bundle style,
                                    OnAlertDialogListener listener) {
        // The null button listeners are replaced after show below, so the buttons don't close the
        // dialog on their own and the listener decides when to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(messageRes)
                .setPositiveButton(positiveRes, null).setNegativeButton(negativeRes, null).show();
        // getButton returns the buttons only after show has built the dialog.
        TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positive.setOnClickListener(v -> listener.onPositiveClick(dialog, v));
        negative.setOnClickListener(v -> listener.onNegativeClick(dialog, v));
        // Optional style keys: messageBold, positiveBold and negativeBold as booleans, and
        // positiveColor and negativeColor as ints. A missing bold key reads as false and a missing
        // color key reads as 0.
        if (style == null) return;
        TextView[] views = {dialog.findViewById(android.R.id.message), positive, negative};
        String[] names = {"message", "positive", "negative"};
        for (int i = 0; i < 3; i++) {
            views[i].setTypeface(style.getBoolean(names[i] + "Bold") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The message keeps its color; only the two buttons are recolored.
            if (i > 0) views[i].setTextColor(style.getInt(names[i] + "Color"));
        }
    }

    public interface OnAlertDialogOptionListener {
        void onClickOption(int index);
    }

    public interface OnAlertDialogListener {
        void onNegativeClick(Dialog dialog, View view);

        void onPositiveClick(Dialog dialog, View view);
    }
}
