/*
 * Runs the sign-in screen, which logs a user in with a username and password or through a QQ,
 * Weixin or Weibo authorization, then signs the same user into the chat service. Both paths follow
 * one chain: get a token from TokenModel, use it to fetch the user's own profile through
 * UserModel, store the token and profile fields on an Android account and in preferences, then
 * call eMClient on the main thread. eMClient finalizes the account and opens either the
 * profile-completion screen or the main screen. The mAccount, mDialog and subscription fields are
 * shared by these steps, so a login call sets mAccount before its chain is subscribed.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chatuidemo.DemoHelper;
import chatuidemo.db.UserDao;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.domain.EaseUser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import eu.unicate.retroauth.AuthAccountManager;
import eu.unicate.retroauth.AuthenticationActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.Token;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.Md5Utils;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.common.util.TLog;
import net.galtenex.xingku.common.util.Utils;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Inherits createOrGetAccount, storeToken, storeUserData and finalizeAuthentication from
 * AuthenticationActivity, and acts as the click listener for the three social-login icons, which
 * onCreate registers.
 */
public class LoginxkActivity extends AuthenticationActivity implements View.OnClickListener {

    /**
     * These six views are filled by LoginxkActivity$$ViewBinder and stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.btn_login)
    Button btn_Login;

    @Bind(R.id.et_username)
    EditText etUsername;

    @Bind(R.id.et_password)
    EditText etPassword;

    @Bind(R.id.iv_weibo)
    ImageView mWeibo;

    @Bind(R.id.iv_qq)
    ImageView mQQ;

    @Bind(R.id.iv_weixin)
    ImageView mWeixin;

    /**
     * Both SSO handlers are added to the social SDK in onCreate, which lets onActivityResult find
     * them through mController's config by request code.
     */
    private UMQQSsoHandler qqSsoHandler;

    private UMWXHandler wxHandler;

    private UMSocialService mController;

    /**
     * Non-cancelable dialog shown when a login chain is subscribed; it is dismissed on errors or
     * before the main screen opens.
     */
    private ProgressDialog mDialog;

    private UserModel userModel;

    private TokenModel tokenModel;

    /**
     * Holds the account of the most recently started login; the store calls and
     * finalizeAuthentication read this field when they run, not when the login started.
     */
    private Account mAccount;

    String accountType;

    String tokenType;

    AccountManager accountManager;

    AuthAccountManager authAccountManager;

    /**
     * Only the most recently started login chain is kept here; onDestroy unsubscribes it.
     */
    Subscription subscription;

    @Override
    protected void onCreate(Bundle icicle) {
        // The accountType extra is put in before super.onCreate runs, so the superclass finds an
        // account type even when the caller gave none; a caller's own value is left as is.
        Intent intent = getIntent();
        if (!intent.hasExtra("accountType")) {
            intent.putExtra("accountType", getString(R.string.auth_account_type));
        }

        super.onCreate(icicle);

        setContentView(R.layout.activity_login);

        // Built before any login can start, because every chain's doOnSubscribe shows it.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("登陆中");
        mDialog.setCancelable(false);

        // Must follow setContentView: the binder requires every bound id in the inflated layout,
        // and the listener setup below uses mWeibo, mQQ and mWeixin.
        ButterKnife.bind(this);

        accountType = getString(R.string.auth_account_type);
        tokenType = getString(R.string.auth_token_type);

        accountManager = AccountManager.get(this);
        authAccountManager = new AuthAccountManager(App.getInstance(), accountManager);

        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
        qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();

        // The icons route to onClick, which picks the platform by view id.
        mWeibo.setOnClickListener(this);
        mQQ.setOnClickListener(this);
        mWeixin.setOnClickListener(this);

        userModel = new UserModel(App.getInstance(), null);
        tokenModel = new TokenModel(App.getInstance(), null);
        // Clears the current user held by App whenever this screen is created; the password login
        // sets it again once the profile arrives.
        App.getInstance().setMe(null);
    }

    /**
     * 登陆
     */
    @OnClick(R.id.btn_login)
    public void OnLogin() {
        String username = etUsername.getText().toString();
        String password = etPassword.getText().toString();

        // An empty username or password only shows a toast; whitespace counts as input and is
        // sent. Example: username "a" with an empty password gives the toast and no request.
        if (!username.equals("") && !password.equals("")) {
            // The keyboard is hidden before the chain shows the progress dialog.
            CloseKeyBoard();
            Login(username, password);
        } else {
            Toast.makeText(this, "用户名和密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }


    private void Login(String username, String password) {

        // The account is keyed by the typed username and is set before subscribe, so every later
        // store step writes to it.
        mAccount = createOrGetAccount(username);

        // The chain is cold until subscribe at its end, so the dialog appears only then, through
        // doOnSubscribe.
        subscription = tokenModel
                .tokenGenerator("login_token", username, password)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDialog.show();
                    }
                })
                .doOnNext(new Action1<Token>() {
                    @Override
                    public void call(Token token) {

                    }
                })
                .flatMap(new Func1<Token, Observable<User>>() {
                    @Override
                    public Observable<User> call(final Token token) {
                        // Uses the fresh access token to fetch the caller's own profile; the outer
                        // token stays in scope for the store step, which needs both the token and
                        // the user.
                        return userModel
                                .once()
                                .setToken(token.getToken())
                                .getMyselfInfo()
                                .map(new Func1<UserEntity.AUser, User>() {
                                    @Override
                                    public User call(UserEntity.AUser aUser) {
                                        return aUser.getData();
                                    }
                                })
                                .doOnNext(new Action1<User>() {
                                    @Override
                                    public void call(User user) {
                                        // These steps sit before observeOn, so they run on
                                        // whatever thread the model's observable emits on. They
                                        // write the access token under the token type, the refresh
                                        // token, id, name, signature, avatar and xingku_no as
                                        // account user data, and the whole User into preferences
                                        // under "user".
                                        App.getInstance().setMe(user);
                                        storeToken(mAccount, getString(R.string.auth_token_type), token.getToken());
                                        storeUserData(mAccount, "refresh_token", token.getRefreshToken());
                                        storeUserData(mAccount, "user_id", String.valueOf(user.getId()));
                                        storeUserData(mAccount, "username", user.getName());
                                        storeUserData(mAccount, "user_signature", user.getSignature());
                                        storeUserData(mAccount, "user_avatar", user.getAvatar());
                                        storeUserData(mAccount, "xingku_no", user.getXingkuNo());
                                        SharpeUtils.putBean(LoginxkActivity.this, "user", user);
                                        // 设置alias
                                        JPushInterface.setAlias(getApplicationContext(), user.getXingkuNo(), new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String alias, Set<String> tags) {
                                                TLog.log("====jpush====" + alias);
                                            }
                                        });

                                    }
                                })
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                               @Override
                               public void call(final User user) {
                                   eMClient(user);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {


                                   // On any failure the first account returned by
                                   // Utils.getAccounts is removed, if there is one, and the dialog
                                   // is closed.
                                   Account[] accounts = Utils.getAccounts(LoginxkActivity.this, accountManager);
                                   if (accounts.length > 0) {
                                       accountManager.removeAccount(Utils.getAccounts(LoginxkActivity.this, accountManager)[0], null, null);
                                   }

                                   mDialog.dismiss();
                                   String message = "网络错误";
                                   // The server's message is used only when the error is exactly
                                   // RetrofitError, not a subclass, and carries an HTTP response.
                                   // The body is read line by line into one string and parsed as
                                   // JSON; a body {"message":"x"} makes the toast say x. A read or
                                   // parse failure keeps the default text.
                                   if (throwable.getClass() == retrofit.RetrofitError.class && ((RetrofitError) throwable).getResponse() != null) {
                                       RetrofitError err = (RetrofitError) throwable;
                                       StringBuilder responseStrBuilder = new StringBuilder();
                                       try {
                                           BufferedReader streamReader = new BufferedReader(new InputStreamReader(err.getResponse().getBody().in(), "UTF-8"));
                                           String inputStr;
                                           while ((inputStr = streamReader.readLine()) != null)
                                               responseStrBuilder.append(inputStr);
                                           message = new JSONObject(responseStrBuilder.toString())
                                                   .getString("message");
                                       } catch (IOException e) {
                                           e.printStackTrace();
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }
                                   }
                                   Toast.makeText(LoginxkActivity.this, message, Toast.LENGTH_SHORT).show();
                               }
                           }
                );

    }


    /**
     * Third-party login runs the same token, profile, store and chat-login chain as Login. The
     * account is keyed by the platform uid, the token comes from thiredlogin with the party name
     * and platform token, the push alias is "userid_" plus the numeric id (id 42 gives
     * "userid_42"), and any failure shows one fixed toast instead of a server message.
     */
    private void thiredLogin(final String party, String uid, String token) {

        mAccount = createOrGetAccount(uid);
        //uid:第三方帐号的唯一标示符
        subscription = tokenModel
                .thiredlogin(party, uid, token, "third_token")
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mDialog.show();
                    }
                })
                .doOnNext(new Action1<Token>() {
                    @Override
                    public void call(Token token) {
                    }
                })
                .flatMap(new Func1<Token, Observable<User>>() {
                    @Override
                    public Observable<User> call(final Token token) {
                        return userModel
                                .once()
                                .setToken(token.getToken())
                                .getMyselfInfo()
                                .map(new Func1<UserEntity.AUser, User>() {
                                    @Override
                                    public User call(UserEntity.AUser aUser) {
                                        return aUser.getData();
                                    }
                                })
                                .doOnNext(new Action1<User>() {
                                    @Override
                                    public void call(User user) {
                                        storeToken(mAccount, getString(R.string.auth_token_type), token.getToken());
                                        storeUserData(mAccount, "refresh_token", token.getRefreshToken());
                                        storeUserData(mAccount, "user_id", String.valueOf(user.getId()));
                                        storeUserData(mAccount, "username", user.getName());
                                        storeUserData(mAccount, "user_signature", user.getSignature());
                                        storeUserData(mAccount, "user_avatar", user.getAvatar());
                                        storeUserData(mAccount, "xingku_no", user.getXingkuNo());
                                        SharpeUtils.putBean(LoginxkActivity.this, "user", user);

                                        JPushInterface.setAlias(getApplicationContext(), "userid_" + user.getId(), new TagAliasCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String alias, Set<String> tags) {

                                            }
                                        });
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                               @Override
                               public void call(final User user) {
                                   eMClient(user);
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Account[] accounts = Utils.getAccounts(LoginxkActivity.this, accountManager);
                                   if (accounts.length > 0) {
                                       accountManager.removeAccount(Utils.getAccounts(LoginxkActivity.this, accountManager)[0], null, null);
                                   }

                                   mDialog.dismiss();
                                   Toast.makeText(LoginxkActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                               }
                           }
                );

    }

    private void CloseKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard with the password field's window token; it is the same token for
        // every view in this window.
        imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
    }

    /**
     * emclient 登陆
     *
     * @param user
     */
    public void eMClient(final User user) {
        UserDao dao = new UserDao(LoginxkActivity.this);
        List<EaseUser> contactList = new ArrayList<>();
        dao.saveContactList(contactList);

        // Chat credentials come from the numeric user id: the name is the id as text, and the
        // password is md5 of the id, md5 of the id and the suffix xingku joined as one string. For
        // id 42 that is md5("42" + md5("42") + "xingku"); the first + joins text because its right
        // operand is a String.
        EMChatManager.getInstance().login("" + user.getId(), Md5Utils.md5(user.getId() + Md5Utils.md5(String.valueOf(user.getId())) + "xingku"), new EMCallBack() {
            @Override
            public void onSuccess() {
                // Records the current chat user, updates the chat nickname from App's current user
                // name when the two differ, then registers listeners and loads groups,
                // conversations and the current profile.
                DemoHelper.getInstance().setCurrentUserName("" + user.getId());
                EaseUser euser = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                if (euser.getNick() != App.getInstance().getMe().getName()) {
                    EMChatManager.getInstance().updateCurrentUserNick(App.getInstance().getMe().getName());
                }
                DemoHelper.getInstance().registerGroupAndContactListener();
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                // A missing birth date or an empty address sends the user to RegisterTwoActivity
                // to complete the profile; otherwise the dialog closes, MainActivity opens and
                // this screen finishes. Either way finalizeAuthentication gets the account the
                // login stored data on.
                if (user.getBirth() == null || user.getBirth().equals("") || user.getAddress().equals("")) {
                    startActivity(new Intent(LoginxkActivity.this, RegisterTwoActivity.class));
                    finalizeAuthentication(mAccount);
                } else {
                    finalizeAuthentication(mAccount);
                    mDialog.dismiss();
                    startActivity(new Intent(LoginxkActivity.this, MainActivity.class));
                    finish();
                }
                TLog.log("==success==");
            }

            @Override
            public void onError(int code, String message) {
                TLog.log("==error==");
                // A chat login failure only closes the dialog; the account data stored earlier
                // stays and this screen stays open.
                mDialog.dismiss();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @OnClick(R.id.tv_register)
    public void OnRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Both this and OnForget use request code 1; onActivityResult ignores the code and looks
        // only for result code 2, which signals returned credentials.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_forget_pd)
    public void OnForget() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onClick(View view) {
        // Each icon maps to a platform and a party name that flow through login into thiredLogin;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_weibo:
                login(SHARE_MEDIA.SINA, "weibo");
                break;

            case R.id.iv_qq:
                login(SHARE_MEDIA.QQ, "qq");
                break;

            case R.id.iv_weixin:
                login(SHARE_MEDIA.WEIXIN, "weixin");
                break;
        }
    }

    private void login(SHARE_MEDIA platform, final String party) {
        // Starts the platform OAuth; for SSO flows the result arrives only if onActivityResult
        // forwards it to the registered handler.
        mController.doOauthVerify(LoginxkActivity.this, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
                // QQ and Weixin: the bundle's uid and access_token go straight to thiredLogin,
                // then getUserInfo also fetches the platform profile. Weibo: the bundle's uid only
                // decides whether to go on, and the login itself waits for getUserInfo.
                if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.WEIXIN) {

                    String token = bundle.getString("access_token");
                    String uid = bundle.getString("uid");
                    if (share_media == SHARE_MEDIA.QQ)
                        thiredLogin("qq", uid, token);
                    else
                        thiredLogin("weixin", uid, token);
                    getUserInfo(share_media, party);
                } else {

                    String uid = bundle.getString("uid");
                    if (!TextUtils.isEmpty(uid)) {
                        getUserInfo(share_media, party);
                    } else {
                        Toast.makeText(LoginxkActivity.this, "授权失败...", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }

        });
    }

    private void getUserInfo(SHARE_MEDIA platform, final String party) {
        mController.getPlatformInfo(LoginxkActivity.this, platform, new SocializeListeners.UMDataListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                if (info != null) {
                    // Logs in with the profile map's uid and access_token for every party except
                    // qq, whose login already started from the OAuth bundle.
                    if (info.get("uid") != null && !party.equals("qq")) {
                        thiredLogin(party, info.get("uid").toString(), info.get("access_token").toString());
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for a registered SSO handler goes back to it first; only when none matches is
        // it treated as one of this screen's own. Example: RegisterActivity finishing with result
        // code 2 and username and password extras logs in with them at once.
        UMSsoHandler ssohandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssohandler != null) {
            ssohandler.authorizeCallBack(requestCode, resultCode, data);
        } else {
            // Only result code 2 is acted on, and data is read only in that case.
            if (resultCode == 2) {
                String username = data.getStringExtra("username");
                String password = data.getStringExtra("password");

                Login(username, password);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the latest login chain from reaching its subscribe callbacks after destruction; a
        // chat login already started in eMClient is not affected.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private boolean isExit = false;

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        // Back finishes every activity App tracks as well as this one and returns true, so the
        // default back handling does not run too; every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            App.getInstance().allActivityFinish();
            finish();
            returnValue = true;
        }
        return returnValue;
    }
}
