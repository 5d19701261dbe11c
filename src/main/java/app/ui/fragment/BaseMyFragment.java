/*
 * Base for the account tab. It binds the shared header views and shows the signed-in user's
 * nickname and avatar, or a signed-out state. That view is refreshed when the fragment resumes,
 * when its tab is selected, or when a login event arrives on the event bus. Subclasses supply the
 * avatar options, the extra view, the default avatar, whether the option row shows, and how
 * collections open. Permission checks report denied permissions through a callback set beforehand.
 */
package app.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.*;

import androidx.core.content.ContextCompat;

import com.cmstop.cloud.base.*;
import com.cmstop.cloud.entities.*;
import com.cmstop.cloud.listener.LoginType;
import com.nostra13.universalimageloader.core.*;
import com.xjmty.kzdqrmtzx.R;

import de.greenrobot.event.EventBus;

import java.util.*;

public abstract class BaseMyFragment extends BaseFragment {
    protected View headerView;
    protected ImageView avatarView;
    protected TextView accentTextView;
    protected TextView loginTextView;
    protected View extraView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private PermissionCallback permissionCallback;

    @Override
    protected void initView(View view) {
        headerView = findView(R.id.my_header);
        avatarView = findView(R.id.my_avatar);
        accentTextView = findView(R.id.my_collect);
        loginTextView = findView(R.id.my_login);
        extraView = findView(R.id.my_extra);
        accentTextView.setOnClickListener(this);
        loginTextView.setOnClickListener(this);
        initExtraView();
        if (!isOptionEnabled()) findView(R.id.my_option).setVisibility(View.GONE);
        // Registering after the views are bound lets later login events refresh the header on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(LoginAccountEntity entity) {
        onTabResumeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        onTabResumeFragment();
    }

    @Override
    public void onTabResumeFragment() {
        // The account is read from preferences on each call, so a login or logout done elsewhere
        // shows on the next refresh.
        if (AccountUtils.isLogin(currentActivity)) {
            AccountEntity account = AccountUtils.getAccountEntity(currentActivity);
            loginTextView.setText(account.getNickname());
            imageLoader.displayImage(account.getThumb(), avatarView, getAvatarOptions());
        } else {
            showDefaultAvatar();
            showLoggedOutState();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == accentTextView) {
            openCollects();
        } else if (v == loginTextView && !AccountUtils.isLogin(currentActivity)) {
            ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
        }
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(currentActivity, cls));
    }

    protected void showToast(int messageRes) {
        Toast.makeText(currentActivity, messageRes, Toast.LENGTH_SHORT).show();
    }

    protected void setPermissionCallback(PermissionCallback callback) {
        permissionCallback = callback;
    }

    /**
     * Returns true only if every permission is already granted. At the first missing one it
     * requests the whole array with code 100 and returns false, and the outcome arrives in
     * onRequestPermissionsResult.
     */
    protected boolean checkPerms(String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(currentActivity, perm) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For example, permissions [CAMERA, READ_EXTERNAL_STORAGE] with results [GRANTED, DENIED]
        // give a list holding only READ_EXTERNAL_STORAGE.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        // The callback runs for code 100 even when the list is empty, which means everything was
        // granted.
        if (requestCode == 100 && permissionCallback != null) {
            permissionCallback.noPermission(denied);
        }
    }

    /**
     * Hook for further signed-out changes, run after the default avatar is shown.
     */
    protected void showLoggedOutState() {
    }

    protected abstract DisplayImageOptions getAvatarOptions();

    protected abstract void initExtraView();

    protected abstract void showDefaultAvatar();

    protected abstract boolean isOptionEnabled();

    protected abstract void openCollects();

    public interface PermissionCallback {
        void noPermission(List<String> perms);
    }
}
