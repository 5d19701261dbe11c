/*
 * Builds the personal page on top of BaseMyFragment. It restyles the shared header, shows an
 * unread dot on the important-news entry, and routes clicks to the news, follow, collections and
 * theme-sync screens. Tapping the avatar sends a logged-out user to login. A logged-in user picks
 * camera or gallery, passes the permission check, and the result comes back through
 * onActivityResult, which sends either image into a 1:1 crop. The cropped PNG is decoded, saved
 * again on a worker thread, uploaded, and on success written into the stored account, posted over
 * EventBus and reported to TRSAnalytics, with photoTimestamp, isCameraSource, photoUri and
 * progressDialog carrying state between these steps.
 */
package app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.cmstop.cloud.activities.FiveCollectsNewsActivity;
import com.cmstop.cloud.activities.FiveImportNewsActivity;
import com.cmstop.cloud.activities.MyDetailPropertyActivity;
import com.cmstop.cloud.base.AccountUtils;
import com.cmstop.cloud.base.ActivityUtils;
import com.cmstop.cloud.base.AppConfig;
import com.cmstop.cloud.base.ImageOptionsUtils;
import com.cmstop.cloud.base.ShapeUtils;
import com.cmstop.cloud.base.SharePreferenceHelper;
import com.cmstop.cloud.entities.AccountEntity;
import com.cmstop.cloud.entities.LoginAccountEntity;
import com.cmstop.cloud.entities.ThumbEntity;
import com.cmstop.cloud.helper.ThemeSyncHelper;
import com.cmstop.cloud.listener.LoginType;
import com.cmstop.ctmediacloud.CTMediaCloudRequest;
import com.cmstop.ctmediacloud.base.UploadSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.FileUtlis;
import com.cmstopcloud.librarys.utils.ImageLoaderUtil;
import com.cmstopcloud.librarys.utils.MediaUtils;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.trs.ta.TRSAnalytics;
import com.trs.ta.entity.TRSAccountEventType;
import com.trs.ta.entity.TRSUserAccount;
import com.xjmty.kzdqrmtzx.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 我的Fragment
 */
public class MyFragment extends BaseMyFragment {

    private int photoSourceIndex = 0;
    /**
     * Points at the crop output file. It is set again at the start of every onActivityResult call,
     * before the request code is checked, and processSelectedPhoto reads it afterwards.
     */
    private Uri photoUri;
    /**
     * Created once in initView and shared by the save thread and the upload callbacks. It is shown
     * only after a bitmap has decoded, and it is dismissed by the save-failure branch or by the
     * upload success and failure callbacks.
     */
    private Dialog progressDialog;
    /**
     * Base name for the camera capture (timestamp.jpg) and the crop output (timestamp.png). Only
     * the camera branch of showPhotoSourceDialog assigns it, so a gallery pick reuses whatever
     * value it already holds.
     */
    private long photoTimestamp;
    /**
     * Records the source picked in the dialog, so permissionCallback, which runs later, knows
     * whether to open the camera or the album and which permission message to show.
     */
    private boolean isCameraSource;

    private View importantNewsView;
    private TextView importantNewsDot;

    @Override
    protected int getLayoutId() {
        return R.layout.five_fragment_my;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        headerView.setBackgroundColor(Color.WHITE);
        avatarView.setBackgroundColor(Color.WHITE);
        accentTextView.setTextColor(getResources().getColor(R.color.color_e84827));
        findView(R.id.my_follow_layout).setOnClickListener(this);

        //设置点动画
        importantNewsDot = findView(R.id.my_important_news_indicator);
        // Both gradient stops are red, so the 6 by 6 circle renders as a solid red dot. Its
        // visibility is driven by refreshImportantNewsDot and by the important-news click.
        importantNewsDot.setBackground(ShapeUtils.createCircleGradientDrawable(6, 6, new int[]{Color.RED,
                Color.RED}, GradientDrawable.Orientation.LEFT_RIGHT));

        importantNewsView = findView(R.id.my_important_news);
        importantNewsView.setOnClickListener(this);
        TextView textView = findView(R.id.my_important_news_right);
        BgTool.setTextColorAndIcon(currentActivity, textView, R.string.text_icon_scroll_right);
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The avatar upload needs the member id, so anonymous users are sent to login
                // instead of the photo picker.
                if (!AccountUtils.isLogin(currentActivity)) {
                    ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
                } else {
                    showPhotoSourceDialog();
                }
            }
        });
        TextView syncRightView = findView(R.id.my_sync_right);
        BgTool.setTextColorAndIcon(currentActivity, syncRightView, R.string.text_icon_scroll_right);
        findView(R.id.my_sync_layout).setOnClickListener(this);
        // Built once here with a null message and reused for every avatar upload.
        progressDialog = DialogUtils.getInstance(currentActivity).createProgressDialog(null);
        // Registers permissionCallback, whose empty-list branch repeats the camera or album launch
        // from showPhotoSourceDialog.
        setPermissionCallback(permissionCallback);
    }

    @Override
    protected DisplayImageOptions getAvatarOptions() {
        return ImageOptionsUtils.getOptions(R.drawable.person);
    }

    @Override
    protected void initExtraView() {
        extraView.setVisibility(View.GONE);
    }

    @Override
    protected void showDefaultAvatar() {
        avatarView.setImageResource(R.drawable.person);
    }

    @Override
    protected void showLoggedOutState() {
        super.showLoggedOutState();
        loginTextView.setText(R.string.click_to_login);
    }

    @Override
    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    protected void openCollects() {
        openActivity(FiveCollectsNewsActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop target path is rebuilt from photoTimestamp on every result, including cancelled
        // ones. Example: a timestamp of 1700 gives .../1700.png as the crop target and, for the
        // camera, .../1700.jpg as the crop source.
        File file = new File(AppConfig.IMAGE_FLODER_PATH + photoTimestamp + ".png");
        photoUri = Uri.fromFile(file);
        // A cancelled or failed result does nothing further, so any capture or crop file stays on
        // disk.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Camera result: the capture was written as timestamp.jpg, which is cropped 1:1
                // into timestamp.png under request 602.
                case 600:
                    File file2 = new File(AppConfig.IMAGE_FLODER_PATH + photoTimestamp + ".jpg");
                    MediaUtils.startUCrop(this, 602, Uri.fromFile(file2), photoUri, 1, 1,
                            true);
                    break;
                case 601:
                    // Gallery result: the content Uri returned in the intent is cropped into the
                    // same PNG target.
                    Uri uri = data.getData();
                    MediaUtils.startUCrop(this, 602, uri, photoUri, 1, 1, true);
                    break;
                case 602:
                    // The crop has finished, so the PNG is decoded, uploaded and then deleted.
                    deleteTempPhoto();
                    break;
            }
        }
    }

    /**
     * The PNG can be deleted as soon as processSelectedPhoto returns because decoding happens
     * synchronously there. The worker thread only uses the in-memory bitmap and a file with a
     * separate, freshly timed name.
     */
    private void deleteTempPhoto() {
        processSelectedPhoto();
        FileUtlis.deleteFile(AppConfig.IMAGE_FLODER_PATH + photoTimestamp + ".png");
    }

    private void processSelectedPhoto() {
        Bitmap bitmap = null;
        // The upload copy is named from the current time rather than photoTimestamp, which keeps
        // it apart from the crop PNG that deleteTempPhoto removes.
        final String name = System.currentTimeMillis() + "";
        if (photoUri != null) {
            // try-with-resources closes the stream. An IOException, or a stream that does not
            // decode, leaves bitmap null, which ends in the failure toast below.
            try (InputStream input = currentActivity.getContentResolver().openInputStream(photoUri)) {
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            // The dialog stays up through both the disk save and the network upload.
            progressDialog.show();
            final Bitmap bitmapCopy = bitmap;
            // Writing the bitmap to disk runs off the main thread. The upload and every UI change
            // are posted back with runOnUiThread.
            new Thread() {

                @Override
                public void run() {
                    try {
                        ImageLoaderUtil.saveBitmapToFile(currentActivity, bitmapCopy, name);
                        // The bitmap is freed once its file has been written, before the upload
                        // starts.
                        bitmapCopy.recycle();
                        currentActivity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The upload path is built from the same folder and name with a
                                // .png suffix.
                                uploadAvatar(AppConfig.IMAGE_FLODER_PATH + name + ".png");
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                showToast(R.string.select_photo_fail);
                            }
                        });
                    }
                }
            }.start();
        } else {
            showToast(R.string.select_photo_fail);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opening the list counts as reading it. The read flag hides the dot now and on later
            // onResume calls, and the start date is stored in seconds (milliseconds divided by
            // 1000).
            case R.id.my_important_news:
                startActivity(new Intent(currentActivity, FiveImportNewsActivity.class));
                AnimationUtil.setActivityAnimation(currentActivity, 0);
                //隐藏这里的小点，设置为已经点击过了，然后设置开始时间
                SharePreferenceHelper.setPushListReaded(currentActivity, true);
                SharePreferenceHelper.setPushListStartDate(currentActivity, System.currentTimeMillis() / 1000);
                importantNewsDot.setVisibility(View.GONE);
                break;
            // The follow entry opens MyDetailPropertyActivity with the same transition animation
            // as the news entry.
            case R.id.my_follow_layout:
                Intent intent = new Intent();
                intent.setClass(currentActivity, MyDetailPropertyActivity.class);
                startActivity(intent);
                AnimationUtil.setActivityAnimation(currentActivity, 0);
                break;
            case R.id.my_sync_layout:
                onSyncClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshImportantNewsDot();
    }

    private void refreshImportantNewsDot() {
        // Runs on every resume, so a change to the stored read flag made while the page was hidden
        // shows when the user returns.
        boolean isRead = SharePreferenceHelper.getPushListReaded(currentActivity);
        importantNewsDot.setVisibility(isRead ? View.GONE : View.VISIBLE);
    }

    private void showPhotoSourceDialog() {
        // Option index 0 is the first string (camera) and index 1 the second (gallery).
        DialogUtils.getInstance(currentActivity).showAlertDialogOption(getString(R.string.open_camera),
                getString(R.string.open_gallery), true, new DialogUtils.OnAlertDialogOptionListener() {
                    @Override
                    public void onClickOption(int index) {
                        switch (index) {
                            case 0:
                                isCameraSource = true;
                                // Each camera attempt takes a new timestamp, so the capture and
                                // its crop get fresh file names.
                                photoTimestamp = System.currentTimeMillis();
                                String[] permissions = new String[]{Manifest.permission.CAMERA};
                                // When checkPerms returns true the camera opens directly.
                                // permissionCallback holds the same launch for when it reports an
                                // empty list.
                                if (checkPerms(permissions)) {
                                    MediaUtils.startCamera(MyFragment.this, 600,
                                            photoTimestamp + ".jpg");
                                }
                                break;
                            case 1:
                                isCameraSource = false;
                                // The gallery asks only for read access to external storage.
                                String[] permissions2 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                                if (checkPerms(permissions2)) {
                                    MediaUtils.selectImageFromAlbum(MyFragment.this, 601);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Receives the permissions that are still missing. An empty list means all were granted, so
     * the action selected by isCameraSource is launched. Otherwise only the first missing
     * permission is checked.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void noPermission(List<String> perms) {
            if (perms.size() == 0) {
                if (isCameraSource) {
                    MediaUtils.startCamera(MyFragment.this, 600,
                            photoTimestamp + ".jpg");
                } else {
                    MediaUtils.selectImageFromAlbum(MyFragment.this, 601);
                }
            } else {
                String perm = perms.get(0);
                // A false rationale result is treated as "do not ask again", so a dialog explains
                // the need. Both of its buttons only dismiss it, and no picker opens.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, perm)) {
                    //用户勾选了不再提示，显示权限提示框提示
                    ActivityUtils.showPermDialog(currentActivity, isCameraSource ? R.string.camera_perm_dialog_msg : R.string.read_perm_dialog_msg,
                            new DialogUtils.OnAlertDialogListener() {
                                @Override
                                public void onNegativeClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onPositiveClick(Dialog dialog, View view) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        }
    };

    private void uploadAvatar(String imagePath) {
        // Returns early with a toast when the path is empty.
        if (StringUtils.isEmpty(imagePath)) {
            showToast(R.string.thumb_isnull);
            return;
        }
        // Uploads under the logged-in member id. Progress reported through onLoading is ignored.
        CTMediaCloudRequest.getInstance().uploadAccountThumb(AccountUtils.getMemberId(currentActivity), imagePath,
                ThumbEntity.class, new UploadSubscriber<ThumbEntity>() {
                    @Override
                    public void onSuccess(ThumbEntity thumbEntity) {
                        progressDialog.dismiss();
                        // On success the stored account takes the new thumb URL and the avatar is
                        // shown from that URL. The change is then persisted, posted and reported,
                        // in that order.
                        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
                        accountEntity.setThumb(thumbEntity.getThumb());
                        imageLoader.displayImage(thumbEntity.getThumb(), avatarView);
                        saveAccountAndNotify(accountEntity);
                        reportAccountExtra("thumb", thumbEntity.getThumb());
                    }

                    @Override
                    public void onLoading(long total, long current) {

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        progressDialog.dismiss();
                        showToast(R.string.requestfail);
                    }
                });
    }

    /**
     * Persists the account before posting, so the stored copy already holds the new thumb when the
     * LoginAccountEntity event goes out with the LOGIN type and a true flag.
     */
    private void saveAccountAndNotify(AccountEntity accountEntity) {
        AccountUtils.setAccountEntity(currentActivity, accountEntity);
        EventBus.getDefault().post(new LoginAccountEntity(LoginType.LOGIN, true));
    }

    private void showSyncDialog() {
        // Styling for showFiveAlertDialog: the positive button is bold, the message and negative
        // button are not, and both button colours come from resources.
        Bundle data = new Bundle();
        data.putSerializable("messageBold", false);
        data.putSerializable("positiveBold", true);
        data.putSerializable("positiveColor", getResources().getColor(R.color.color_3487E5));
        data.putSerializable("negativeBold", false);
        data.putSerializable("negativeColor", getResources().getColor(R.color.color_666666));
        DialogUtils dialogUtils = DialogUtils.getInstance(currentActivity);
        dialogUtils.showFiveAlertDialog(R.string.sync_theme_dialog_message,
                com.zt.player.R.string.ok, R.string.no, data, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        // Only the confirm button starts ThemeSyncHelper.syncTheme, after the
                        // dialog is dismissed.
                        dialog.dismiss();
                        ThemeSyncHelper.syncTheme(currentActivity);
                    }
                });
    }

    private void onSyncClick() {
        // Sync requires login, like the avatar does. This check uses ActivityUtils.isLogin, while
        // the avatar click uses AccountUtils.isLogin.
        if (!ActivityUtils.isLogin(currentActivity)) {
            ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
            return;
        }
        showSyncDialog();
    }

    private void reportAccountExtra(String key, String value) {
        // Sends one MODIFY event for the current member carrying a single key/value extra. Here it
        // carries the new thumb URL.
        TRSUserAccount account = new TRSUserAccount(AccountUtils.getMemberId(currentActivity));
        account.addExtra(key, value);
        TRSAnalytics.getInstance().onEvent(TRSAccountEventType.MODIFY, account);
    }

    @Override
    public void onTabResumeFragment() {
        // Delegates to the base class with no page-specific work.
        super.onTabResumeFragment();
    }
}
