/*
 * Shows the signed-in user's profile on one screen and sends each edit to the server. The view
 * starts from a user object cached under the key "user" and is filled in again from that cache
 * after every successful change. Each network call first gets an auth token for the first stored
 * account on a plain thread, then observes the Rx result on the main thread to update views,
 * toasts and the progress dialog. Edits come from several sources: popups for avatar and gender, a
 * date picker, and child activities whose results come back through onActivityResult. An avatar
 * change goes through capture or pick, then crop, then upload, which shares the file fields
 * between those steps.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CoordinatorLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ta.utdid2.android.utils.StringUtils;

import eu.unicate.retroauth.AuthAccountManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.AuanthResponse;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.ImageUtils;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.SnackBarUtils;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.city.activity.ChooseCityActivity;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * onDateSet is implemented here, so the activity itself receives the chosen birth date from the
 * DatePickerDialog it opens.
 */
public class MyInformationActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener {
    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.ll_authentication)
    LinearLayout mAuthentication;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_anthstate)
    TextView mTvState;
    @Bind(R.id.tv_gender)
    TextView mTvGender;
    @Bind(R.id.tv_birth)
    TextView mTvBirth;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.tv_hobby)
    TextView mTvHobby;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_height)
    TextView mTvHeight;
    @Bind(R.id.tv_weight)
    TextView mTvWeight;
    @Bind(R.id.tv_measurements)
    TextView mTvMeasurements;
    @Bind(R.id.tv_introduction)
    TextView mTvIntroduction;
    @Bind(R.id.ll_name)
    LinearLayout mLlName;
    @Bind(R.id.ll_gender)
    LinearLayout mLlGender;
    @Bind(R.id.ll_birth)
    LinearLayout mLlBirth;
    @Bind(R.id.ll_city)
    LinearLayout mLlCity;
    @Bind(R.id.ll_hobby)
    LinearLayout mLlHobby;
    @Bind(R.id.ll_measurements)
    LinearLayout mLlMeasurements;
    @Bind(R.id.ll_height)
    LinearLayout mLlHeight;
    @Bind(R.id.ll_weight)
    LinearLayout mLlWeight;
    @Bind(R.id.ll_job)
    LinearLayout mLlJob;
    @Bind(R.id.ll_introduction)
    LinearLayout mLlIntroduction;
    @Bind(R.id.tv_signature)
    TextView mTvSignature;
    @Bind(R.id.ll_signature)
    LinearLayout mLlSignature;
    @Bind(R.id.ll_signatures)
    LinearLayout mLlSignatures;
    @Bind(R.id.ll_introductions)
    LinearLayout mLlIntroductions;
    @Bind(R.id.ll_qrode)
    LinearLayout mLLqrrode;
    @Bind(R.id.container)
    CoordinatorLayout mContainer;
    /**
     * The model that builds every profile and auth request. Each call uses once().setToken(...)
     * with a fresh token.
     */
    UserModel userModel;
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    public static final int CHANGE_CITY = 6;
    /**
     * sf is never used in the code shown.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The last user read from the cache. getdata replaces it each time it runs.
     */
    User muser;
    /**
     * One request object is shared by the gender and birth edits. Setters only add fields, so a
     * gender change sent after a birth change also sends the earlier birth value again.
     */
    ChangeProfilerequest request;
    /**
     * Width and height in pixels of the square crop output that startActionCrop asks for.
     */
    private static final int CROP = 200;
    String accountType;
    String tokenType;
    AccountManager accountManager;
    /**
     * Fetched once in onCreate. Every request reads accounts[0], so it depends on at least one
     * account of accountType being present.
     */
    Account[] accounts;
    AuthAccountManager authAccountManager;

    /**
     * The date picker opens at these values, starting at 1980-01-01 because the month is
     * zero-based. onDateSet saves each chosen date here, so the picker reopens at the last date
     * chosen.
     */
    private int mYear = 1980;
    private int mMonth = 0;
    private int mDay = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_changeinformation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTitle is used right after this returns, so the views must already be bound by the time
        // super.onCreate finishes.
        super.onCreate(savedInstanceState);
        userModel = new UserModel(this, null);
        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);
        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(this, accountManager);
        accounts = accountManager.getAccountsByType(accountType);
        mTitle.setText("个人资料");
        request = new ChangeProfilerequest();
        // getauth only starts a background thread, so getdata fills the screen from the cache at
        // once. The auth label is filled in later when the response arrives.
        getauth();
        getdata();
    }

    /**
     * Fills every view from the cached user, which makes it the single refresh path after any
     * edit. It also hands the same object to App as the current user.
     */
    private void getdata() {
        muser = (User) SharpeUtils.getBean(this, "user");
        App.getInstance().setMe(muser);
        mImageLoader.displayImage(muser.getAvatar(), mIvAvatar, App.circleoptions);
        mTvName.setText(muser.getName());
        // Only "f" shows the female label. "m" and any other value show the male label.
        if (muser.getGender().equals("f")) {
            mTvGender.setText("女");
        } else {
            mTvGender.setText("男");
        }
        mTvBirth.setText(muser.getBirth());
        mTvHobby.setText(muser.getHobby());
        mTvHeight.setText(muser.getHeight());
        mTvWeight.setText(muser.getWeight());
        // The introduction row is hidden when the value is null or empty, and the same is done for
        // the signature below. The plural rows stay on screen, so editing is still possible.
        if (muser.getIntroduction() != null && !muser.getIntroduction().equals("")) {
            mTvIntroduction.setText(muser.getIntroduction());
            mLlIntroduction.setVisibility(View.VISIBLE);
        } else {
            mLlIntroduction.setVisibility(View.GONE);
        }
        if (muser.getSignature() != null && !muser.getSignature().equals("")) {
            mTvSignature.setText(muser.getSignature());
            mLlSignature.setVisibility(View.VISIBLE);
        } else {
            mLlSignature.setVisibility(View.GONE);
        }
        // The three measurements are joined with " - ". For example, bust 88, waist 60 and hip 90
        // display as "88 - 60 - 90".
        mTvMeasurements.setText(muser.getBust() + " - " + muser.getWaist() + " - " + muser.getHip());
        mTvCity.setText(muser.getAddress());
        mTvJob.setText(muser.getJob());
    }

    /*
    获取认证状态
     */
    int anthstate = -1;

    private void getauth() {
        // The token is fetched on this new thread while the Rx chain is being built, which keeps
        // that call off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getAuanth(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<AuanthResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(AuanthResponse auanthResponse) {
                                // anthstate changes only on code 0. The labels map states 0, 1 and
                                // 2 to pending, passed and rejected, and any other state leaves
                                // the label unchanged. Code 400 shows a snackbar asking the user
                                // to complete real-name verification instead.
                                if (auanthResponse.getCode() == 0) {
                                    anthstate = auanthResponse.getData().getState();
                                    if (anthstate == 0) {
                                        mTvState.setText("审核中");
                                    } else if (anthstate == 1) {
                                        mTvState.setText("已通过");
                                    } else if (anthstate == 2) {
                                        mTvState.setText("已拒绝");
                                    }
                                } else if (auanthResponse.getCode() == 400) {
                                    SnackBarUtils.LongSnackbar(mContainer, "实名认证通过后可获得更多权限，请先实名认证", SnackBarUtils.INFO).show();
                                }
                            }
                        });
            }
        }).start();
    }

    /*
    初始化数据
     */
    private void initdata() {
        // Reloads the user's own profile from the server after an edit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .getMyselfInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                // The user is written to the cache before getdata runs, because
                                // getdata reads only from the cache and not from this response.
                                SharpeUtils.putBean(MyInformationActivity.this, "user", aUser.getData());
                                getdata();
                            }
                        });
            }
        }).start();
    }

    /**
     * These fields carry the avatar flow across activity results. startTakePhoto sets origUri, and
     * getUploadTempFile sets portraitPath, portraitFile and cropUri before updateAvatar uploads
     * portraitFile.
     */
    private File portraitFile;
    private Uri cropUri;
    private Uri origUri;
    private String portraitPath;
    /**
     * Evaluated once when the class loads, so the path does not follow later changes to external
     * storage.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xingku/Portrait/";

    /**
     * Wired only to the avatar view. Rows go through onClick(View) instead.
     */
    @OnClick(R.id.iv_avatar)
    public void onClick() {
        showChooseWindow();
    }

    /*
    选择头像
     */
    public void showChooseWindow() {
        // Builds a full-width popup with camera, gallery and cancel choices. Each choice dismisses
        // the popup before it acts, and the dismiss listener undims the screen.
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.popwindow_choosephoto, null);
        final PopupWindow window = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置pop显示动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The avatar view only gives the popup a window to attach to. Gravity.BOTTOM with zero
        // offsets places it at the bottom of the screen.
        window.showAtLocation(findViewById(R.id.iv_avatar), Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to half opacity while the popup is open. onDismiss
        // restores it to 1.0.
        backgroundAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        LinearLayout mCamera = (LinearLayout) view.findViewById(R.id.ll_camera);
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                startTakePhoto();
            }
        });

        LinearLayout mPhoto = (LinearLayout) view.findViewById(R.id.ll_photo);
        mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                startImagePick();
            }
        });
        LinearLayout mCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
    /*
    选择性别
     */
    public void showGenderWindow() {
        // Same popup setup as the avatar chooser, but here each choice sets a gender code on the
        // shared request and sends it.
        LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.popwindow_choosegender, null);
        final PopupWindow window = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置pop显示动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(findViewById(R.id.iv_avatar), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        LinearLayout mFemale = (LinearLayout) view.findViewById(R.id.ll_female);
        mFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // "f" is sent for female and "m" for male, which are the codes getdata reads back.
                request.setGender("f");
                tochange();
            }
        });

        LinearLayout mMale = (LinearLayout) view.findViewById(R.id.ll_male);
        mMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                request.setGender("m");
                tochange();
            }
        });
        LinearLayout mCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the activity's own window, not the popup's, so the popup stays fully
     * opaque over the dimmed screen.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void tochange() {
        // Submits whatever fields the shared request holds. The progress dialog is opened here on
        // the main thread, before the worker thread starts.
        final ProgressDialogs mdialog = new ProgressDialogs(this);
        mdialog.showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .changeProfile(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {
                                // The dialog closes through onCompleted, onNext or onError.
                                mdialog.closeDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                mdialog.closeDialog();
                                Toast.makeText(MyInformationActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                mdialog.closeDialog();
                                Toast.makeText(MyInformationActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // A successful change reloads the full profile, and that reload
                                // ends in getdata redrawing every field.
                                initdata();
                            }
                        });
            }
        }).start();
    }

    /*
   修改城市
    */
    private void tochangecity(final String cityid) {
        // Sends only the city id received from ChooseCityActivity, not the shared request. Unlike
        // tochange, success shows no toast and goes straight to the reload.
        final ProgressDialogs mdialog = new ProgressDialogs(this);
        mdialog.showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .changecity(cityid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {
                                mdialog.closeDialog();

                            }

                            @Override
                            public void onError(Throwable e) {
                                mdialog.closeDialog();
                                Toast.makeText(MyInformationActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(UserEntity.AUser user) {
                                mdialog.closeDialog();
                                initdata();
                            }
                        });
            }
        }).start();
    }

    /**
     * Request codes for child screens. CHANGE is used by the text edit screens and the
     * measurements screen, and CHANGE_JOB by the job chooser. CHANGE_CITY is declared above.
     */
    public static final int CHANGE = 5;
    public static final int CHANGE_JOB = 8;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so a cancelled crop does not upload and a
        // cancelled camera capture does not open the crop screen.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // The camera was given origUri as its output file, so cropping reads from origUri
                // and not from data.
                startActionCrop(origUri);// 拍照后裁剪
                break;
            // Code 0 is the crop result. The cropped file is already at portraitFile, set by
            // getUploadTempFile.
            case 0:
                updateAvatar();// 裁剪后上传头像
                break;
            case 2:
                // The gallery returns the picked image in data.getData(). That image goes through
                // the same crop step as a camera photo.
                startActionCrop(data.getData());// 选图后裁剪
                break;
            case CHANGE:
                // The edit screens save the change themselves, so this code only reloads the
                // profile.
                initdata();
                break;
            case CHANGE_CITY:
                // ChooseCityActivity returns the chosen id in the "city_id" extra, which is sent
                // on to the server.
                String cityid = data.getStringExtra("city_id");
                tochangecity(cityid);
                break;
            case CHANGE_JOB:
                initdata();
                break;
        }
    }

    private void startImagePick() {
        // Below KitKat the picker uses GET_CONTENT for any image. From KitKat on it uses
        // ACTION_PICK on the external MediaStore images. Both paths return with code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * 用相机获取图片并裁剪
     */
    private void startTakePhoto() {
        // savePath stays empty unless external storage is mounted, and the check below then stops
        // with a toast before the camera opens.
        String savePath = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/tongling/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        if (StringUtils.isEmpty(savePath)) {
            Toast.makeText(this, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The name has the form xingku_ followed by a yyyyMMddHHmmss stamp and .jpg, so two photos
        // taken within the same second get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String fileName = "xingku_" + timeStamp + ".jpg";
        File out = new File(savePath, fileName);
        Uri uri = Uri.fromFile(out);
        // Stored in a field because the camera result carries no file location; case 1 in
        // onActivityResult reads it back.
        origUri = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    /**
     * Makes the crop output location: FILE_SAVEPATH + "tongling_crop_<timestamp>.<ext>". It also
     * sets portraitFile, which updateAvatar uploads. If storage is not mounted it returns null.
     */
    private Uri getUploadTempFile(Uri uri) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Toast.makeText(this, "无法保存上传的头像，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
            return null;
        }

        // 裁剪后保存到文件中
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // First tries to read a file path directly from the uri. If that gives nothing, it asks
        // the content resolver through getAbsoluteImagePath.
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);

        // 如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(this, uri);
        }
        String ext = getFileFormat(thePath);
        // When no path or extension is found, the crop file is named with a "jpg" extension.
        ext = StringUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "tongling_crop_" + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        portraitPath = FILE_SAVEPATH + cropFileName;
        // portraitFile is set here, before the crop screen starts, because updateAvatar later
        // uploads this same file when result code 0 comes back.
        portraitFile = new File(portraitPath);

        cropUri = Uri.fromFile(portraitFile);
        return this.cropUri;
    }

    /**
     * 获取文件名后缀
     */
    public static String getFileFormat(String fileName) {
        if (StringUtils.isEmpty(fileName))
            return "";

        // Returns the text after the last dot. For "/a/b/photo.png", point is 12 and the result is
        // "png". With no dot, point is -1 and the whole name is returned.
        int point = fileName.lastIndexOf('.');
        return fileName.substring(point + 1);
    }

    /**
     * 选择图片裁剪
     */
    private void startActionCrop(Uri data) {
        // Asks an external crop activity for a 1:1 crop scaled to CROP by CROP pixels and written
        // to the output uri. The result returns with code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");// 创建动作
        intent.setDataAndType(data, "image/*");// 修改数据/类型
        // getUploadTempFile returns null when storage is not mounted, and that null is passed as
        // the output extra.
        intent.putExtra("output", getUploadTempFile(data));
        intent.putExtra("crop", "true");// 允许裁剪操作
        intent.putExtra("aspectX", 1);// x比例
        intent.putExtra("aspectY", 1);// y比例
        intent.putExtra("outputX", CROP);// 宽
        intent.putExtra("outputY", CROP);// 高
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 避免黑块
        startActivityForResult(intent, 0);// 开始
    }

    /**
     * 更新头像
     */
    private void updateAvatar() {
        // Uploads the cropped portraitFile. The dialog is closed in onError or onNext, since
        // onCompleted here does nothing.
        final ProgressDialogs progressDialogs = new ProgressDialogs(this);
        progressDialogs.showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType))
                        .updateAvatar(portraitFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<UserEntity.AUser>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialogs.closeDialog();
                                Toast.makeText(MyInformationActivity.this, R.string.net_failure, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(UserEntity.AUser aUser) {
                                progressDialogs.closeDialog();
                                // The new avatar is shown from the returned user and written to
                                // the cache. No initdata reload happens here, unlike the other
                                // edits.
                                mImageLoader.displayImage(aUser.getData().getAvatar(), mIvAvatar, App.circleoptions);
                                SharpeUtils.putBean(MyInformationActivity.this, "user", aUser.getData());
                            }
                        });
            }
        }).start();
    }

    @OnClick({R.id.ll_name, R.id.ll_authentication, R.id.ll_qrode, R.id.ll_gender, R.id.ll_birth, R.id.ll_city, R.id.ll_hobby, R.id.ll_job
            , R.id.ll_measurements, R.id.ll_height, R.id.ll_weight, R.id.ll_signatures
            , R.id.ll_introductions, R.id.ll_signature, R.id.ll_introduction, R.id.iv_back})
    public void onClick(View view) {
        // The intent is built before the switch, but only rows that put a "title" extra use it.
        // The title tells ChangeProfileActivity which field to edit, and every result comes back
        // under CHANGE.
        Intent intent = new Intent(this, ChangeProfileActivity.class);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_authentication:
                // The auth screen opens only when the state is rejected (2) or still unknown (-1).
                // With pending (0) or passed (1) the tap does nothing.
                if (anthstate == 2 || anthstate == -1) {
                    startActivity(new Intent(this, AuthActivity.class));
                }
                break;
            case R.id.ll_name:
                intent.putExtra("title", "昵称");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_qrode:
                MyQrodeDialog dialog = new MyQrodeDialog(this);
                dialog.show();
                break;
            case R.id.ll_gender:
                showGenderWindow();
                break;
            case R.id.ll_birth:
                // No result code is needed here, because the chosen date comes back through
                // onDateSet on this activity.
                new DatePickerDialog(this, this, mYear, mMonth, mDay)
                        .show();
                break;
            case R.id.ll_city:
                // The chosen city returns under CHANGE_CITY and is sent by tochangecity.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), CHANGE_CITY);
                break;
            case R.id.ll_hobby:
                intent.putExtra("title", "爱好");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_measurements:
                startActivityForResult(new Intent(this, ChangeMeasurements.class), CHANGE);
                break;
            case R.id.ll_height:
                intent.putExtra("title", "身高");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_weight:
                intent.putExtra("title", "体重");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_job:
                // The job chooser returns under CHANGE_JOB, which only reloads the profile.
                startActivityForResult(new Intent(this, ChooseJobActivity.class), CHANGE_JOB);
                break;
            case R.id.ll_signatures:
                intent.putExtra("title", "个性签名");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_signature:
                intent.putExtra("title", "个性签名");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_introductions:
                intent.putExtra("title", "个人介绍");
                startActivityForResult(intent, CHANGE);
                break;
            case R.id.ll_introduction:
                intent.putExtra("title", "个人介绍");
                startActivityForResult(intent, CHANGE);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The picked values are kept so the next picker opens at this date.
        mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
        // monthOfYear is zero-based, so 1 is added, and nothing is zero-padded. For example, year
        // 1990, monthOfYear 2 and day 5 become "1990-3-5".
        String time = mYear + "-" + (mMonth + 1) + "-" + mDay;
        request.setBirth(time);
        tochange();
    }
}
