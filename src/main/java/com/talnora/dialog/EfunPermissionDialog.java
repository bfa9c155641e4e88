/*
 * Shows a one-time, non-cancelable explanation dialog before handing control to the caller's
 * callback. A boolean flag in the private "Efun.db" preferences records that the dialog was
 * acknowledged. When the flag is already set, submit() runs straight away with no UI. Otherwise an
 * AlertDialog is built with the given title and message, falling back to built-in Korean text when
 * either is null or empty. The Confirm button or the back key then sets the flag, runs submit()
 * and dismisses the dialog.
 */
package com.talnora.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;

public class EfunPermissionDialog {
    /**
     * Caller-supplied continuation; submit() is the only way forward, whether the dialog is
     * skipped or acknowledged.
     */
    public interface EfunPermissionDialogCallback {
        void submit();
    }

    public static void showDialg(final Activity activity, String alertTitle, String alertMessage, final EfunPermissionDialogCallback callback) {
        Log.i("efun", "启动授权提示dialog title:" + alertTitle + "  message:" + alertMessage);
        SharedPreferences sp = activity.getSharedPreferences("Efun.db",
                Context.MODE_PRIVATE);
        // Defaults to false, so on a fresh install or after app data is cleared the dialog is
        // shown.
        boolean shown = sp.getBoolean("efunPermissionDialog", false);
        if (shown)
            callback.submit();
        else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            if (alertTitle == null || "".equals(alertTitle)) {
                dialog.setTitle("권한설명");
            } else {
                dialog.setTitle(alertTitle);
            }
            if (alertMessage == null || "".equals(alertMessage)) {
                dialog.setMessage("A. 전화 걸기 및 관리&저장공간\n1. 게스트유저가 이펀 플랫폼을 통해 게임에 접속할 경우, 해당 권한 승인이 필요합니다.\u00a0\nB. 마이크\n1. 앱 내에 보이스 채팅 기능이 존재하며, 해당 기능 사용 시, 마이크 사용 권한 승인이 필요합니다.");
            } else {
                dialog.setMessage(alertMessage);
            }
            // Non-cancelable, so an outside touch or the back key cannot close the dialog by
            // itself; the key listener below handles back explicitly.
            dialog.setCancelable(false);
            dialog.setNegativeButton("Confirm",
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog, int which) {
                            Log.i("efun", "confirm click");
                            SharedPreferences sp = activity
                                    .getSharedPreferences(
                                            "Efun.db",
                                            Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("efunPermissionDialog", true);
                            // commit() writes synchronously, so the flag is stored before submit()
                            // runs, and any later call skips the dialog.
                            editor.commit();
                            callback.submit();
                            dialog.dismiss();
                        }
                    });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    Log.i("efun", "key click" + keyCode);
                    // The listener receives every key event, not just back; other keys fall
                    // through without storing the flag.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        SharedPreferences sp = activity
                                .getSharedPreferences(
                                        "Efun.db",
                                        Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("efunPermissionDialog", true);
                        editor.commit();
                        callback.submit();
                        dialog.dismiss();
                    }
                    // Returning false leaves the event unconsumed, so the dialog's own key
                    // handling still sees it.
                    return false;
                }
            });
            dialog.create().show();
        }
    }

}
