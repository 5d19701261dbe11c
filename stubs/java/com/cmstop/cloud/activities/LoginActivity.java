package com.cmstop.cloud.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.*;

import com.cmstop.cloud.base.AccountUtils;
import com.cmstop.cloud.entities.*;
import com.cmstop.cloud.listener.LoginType;
import com.xjmty.kzdqrmtzx.R;

import de.greenrobot.event.EventBus;

/** Stand-in for the sign-in service: a name signs in as the member of that name; an empty one is refused. */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText nameView = new EditText(this);
        Button loginButton = new Button(this);
        loginButton.setText(R.string.login);
        loginButton.setOnClickListener(v -> {
            String name = nameView.getText().toString().trim();
            if (name.isEmpty()) return;
            AccountUtils.setAccountEntity(this, new AccountEntity(name, name));
            EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN, true));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(nameView);
        layout.addView(loginButton);
        setContentView(layout);
    }
}
