/*
 * Stores the signed-in account as Gson JSON under key "account" in a private preferences file of
 * the same name. Whether that entry exists decides login state.
 */
package com.cmstop.cloud.base;

import android.content.*;

import com.cmstop.cloud.entities.AccountEntity;
import com.google.gson.Gson;

public class AccountUtils {
    private static final String KEY = "account";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public static AccountEntity getAccountEntity(Context context) {
        // With nothing stored the string is null, Gson then returns null, and isLogin reads that
        // as signed out.
        return new Gson().fromJson(preferences(context).getString(KEY, null), AccountEntity.class);
    }

    public static void setAccountEntity(Context context, AccountEntity entity) {
        preferences(context).edit().putString(KEY, new Gson().toJson(entity)).apply();
    }

    public static boolean isLogin(Context context) {
        return getAccountEntity(context) != null;
    }

    /**
     * Call only while signed in, because the account is null otherwise.
     */
    public static String getMemberId(Context context) {
        return getAccountEntity(context).getMemberid();
    }
}
