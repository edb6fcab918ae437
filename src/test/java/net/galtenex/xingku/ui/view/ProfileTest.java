/*
 * Robolectric tests that drive the profile screens against a local API server and then read the
 * saved state back from that server. Each test signs in afresh in setUp, opens activities with
 * intents, and taps, types, drags wheels or answers dialogs. Results that a started screen would
 * return are handed back with receiveResult, since separately built activities do not deliver them
 * to each other. Most tests end by fetching the user through UserModel with the account's stored
 * token and comparing fields. The helpers at the end hold the tap, wheel-drag, view-search,
 * photo-file and server-read steps the tests share.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import apiserver.ApiServer;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import net.galtenex.xingku.R;
import net.galtenex.xingku.TestSupport;
import net.galtenex.xingku.api.entity.AuanthResponse;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.SharpeUtils;
import net.galtenex.xingku.model.TokenModel;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.city.activity.ChooseCityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35–J37: my information (each field through its screen), verification, QR code, tags, card.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * User returned by the sign-in in setUp; tests compare the server's copy against its name, id,
     * xingku number and card.
     */
    private User me;

    /**
     * Runs before every test, so each test starts with a running server and a signed-in account.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
        me = TestSupport.signIn("13800000001", "secret1");
        // Marks external storage as mounted, because photo() writes its files under the external
        // storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Each text row opens ChangeProfileActivity; after that screen saves and finishes, the test
     * returns RESULT_OK to info itself and waits for the new text to appear there.
     */
    @Test
    public void textFieldsAndMeasurementsAreSavedThroughTheirScreens() throws Exception {
        MyInformationActivity info = open(MyInformationActivity.class, new Intent(App.getInstance(), MyInformationActivity.class));
        // rows and values are parallel: row i is filled with values[i], so both arrays must keep
        // the same length and order.
        int[] rows = {R.id.ll_name, R.id.ll_hobby, R.id.ll_height, R.id.ll_weight, R.id.ll_signatures, R.id.ll_introductions};
        String[] values = {"小明", "唱歌", "175", "60", "天天向上", "一名演员"};
        for (int i = 0; i < rows.length; i++) {
            click(info.findViewById(rows[i]));
            Intent intent = shadowOf(info).getNextStartedActivity();
            ChangeProfileActivity change = open(ChangeProfileActivity.class, intent);
            ((EditText) change.findViewById(R.id.et_data)).setText(values[i]);
            click(change.findViewById(R.id.tv_right));
            // A successful save ends with the screen finishing, so waiting for it ensures the
            // upload has completed before the result is delivered.
            TestSupport.await(change::isFinishing);
            shadowOf(info).receiveResult(intent, Activity.RESULT_OK, null);
            // The lambda cannot capture the changing loop index, so the value is copied into a
            // final local first.
            final String value = values[i];
            TestSupport.await(() -> TestSupport.texts(info).contains(value));
        }
        // Reads from the server, not from local storage, so these asserts show that every field
        // was actually uploaded.
        User user = server();
        assertEquals("小明", user.getName());
        assertEquals("唱歌", user.getHobby());
        assertEquals("175", user.getHeight());
        assertEquals("60", user.getWeight());
        assertEquals("天天向上", user.getSignature());
        assertEquals("一名演员", user.getIntroduction());

        click(info.findViewById(R.id.ll_measurements));
        Intent intent = shadowOf(info).getNextStartedActivity();
        ChangeMeasurements measurements = open(ChangeMeasurements.class, intent);
        ((EditText) measurements.findViewById(R.id.et_bust)).setText("86");
        ((EditText) measurements.findViewById(R.id.et_waist)).setText("61");
        ((EditText) measurements.findViewById(R.id.et_hip)).setText("88");
        click(measurements.findViewById(R.id.tv_right));
        TestSupport.await(measurements::isFinishing);
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, null);
        // The three measurements are shown joined with " - ", so bust 86, waist 61 and hip 88
        // appear as "86 - 61 - 88".
        TestSupport.await(() -> TestSupport.texts(info).contains("86 - 61 - 88"));
        user = server();
        assertEquals("86", user.getBust());
        assertEquals("61", user.getWaist());
        assertEquals("88", user.getHip());
        // The name set in the loop is still there, so saving the measurements left the earlier
        // fields unchanged.
        assertEquals("小明", user.getName());
    }

    /**
     * The "title" extra selects which field the screen edits; invalid input must give a toast and
     * keep the screen open.
     */
    @Test
    public void emptyOrOutOfRangeFieldsAreNotSent() throws Exception {
        ChangeProfileActivity change = open(ChangeProfileActivity.class,
                new Intent(App.getInstance(), ChangeProfileActivity.class).putExtra("title", "昵称"));
        click(change.findViewById(R.id.tv_right));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Height 30 falls below the 50 to 240 range named in the toast.
        change = open(ChangeProfileActivity.class,
                new Intent(App.getInstance(), ChangeProfileActivity.class).putExtra("title", "身高"));
        ((EditText) change.findViewById(R.id.et_data)).setText("30");
        click(change.findViewById(R.id.tv_right));
        assertEquals("设置身高在50-240之间", ShadowToast.getTextOfLatestToast());

        // Waist is left blank, so one empty box among the three is enough to block the save.
        ChangeMeasurements measurements = open(ChangeMeasurements.class, new Intent(App.getInstance(), ChangeMeasurements.class));
        ((EditText) measurements.findViewById(R.id.et_bust)).setText("86");
        ((EditText) measurements.findViewById(R.id.et_hip)).setText("88");
        click(measurements.findViewById(R.id.tv_right));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(measurements.isFinishing());

        // The name still matches the sign-in data, and neither rejected value reached the server.
        User user = server();
        assertEquals(me.getName(), user.getName());
        assertNotEquals("30", user.getHeight());
        assertNotEquals("86", user.getBust());
    }

    /**
     * Gender comes from a popup, birth from a date dialog, job from a list screen and city from
     * three wheels.
     */
    @Test
    public void genderBirthJobAndCityArePicked() throws Exception {
        MyInformationActivity info = open(MyInformationActivity.class, new Intent(App.getInstance(), MyInformationActivity.class));
        click(info.findViewById(R.id.ll_gender));
        PopupWindow gender = shadowOf(App.getInstance()).getLatestPopupWindow();
        click(gender.getContentView().findViewById(R.id.ll_female));
        TestSupport.await(() -> ((TextView) info.findViewById(R.id.tv_gender)).getText().toString().equals("女"));

        click(info.findViewById(R.id.ll_birth));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March; the date is then shown without
        // padding as "1990-3-5".
        picker.updateDate(1990, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.await(() -> TestSupport.texts(info).contains("1990-3-5"));

        click(info.findViewById(R.id.ll_job));
        Intent intent = shadowOf(info).getNextStartedActivity();
        ChooseJobActivity job = open(ChooseJobActivity.class, intent);
        ListView jobs = (ListView) job.findViewById(R.id.lv_job);
        // Position 1 is the second row of the job list, which is expected to read "艺人".
        jobs.performItemClick(jobs.getChildAt(1), 1, 1);
        TestSupport.await(job::isFinishing);
        // The job result is never handed to info, yet the server check below finds "艺人", so the
        // job screen saves on its own.
        assertEquals("艺人", shadowOf(job).getResultIntent().getStringExtra("job"));

        click(info.findViewById(R.id.ll_city));
        intent = shadowOf(info).getNextStartedActivity();
        ChooseCityActivity city = open(ChooseCityActivity.class, intent);
        drag(city.findViewById(R.id.id_province), 9);   // 江苏省
        drag(city.findViewById(R.id.id_city), 1);       // 苏州市
        drag(city.findViewById(R.id.id_district), 3);   // 姑苏区
        click(city.findViewById(R.id.btn_confirm));
        Intent picked = shadowOf(city).getResultIntent();
        // The result carries the district code and the province, city and district names joined by
        // commas.
        assertEquals("320508", picked.getStringExtra("city_id"));
        assertEquals("江苏省,苏州市,姑苏区", picked.getStringExtra("city_name"));
        // Passes the city screen's own result intent to info, which then saves the choice.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, picked);
        TestSupport.await(() -> TestSupport.texts(info).contains("苏州市"));

        User user = server();
        // The female choice is stored as "f" on the server.
        assertEquals("f", user.getGender());
        assertEquals("1990-3-5", user.getBirth());
        assertEquals("艺人", user.getJob());
        // Only the city part of the comma-joined name is stored as the address.
        assertEquals("苏州市", user.getAddress());
    }

    /**
     * Picking a photo leads to a chooser, then a crop request; the test writes the crop output
     * itself, and the upload follows.
     */
    @Test
    public void avatarIsCroppedAndUploadedAndQrodeCarriesTheXingkuNo() throws Exception {
        MyInformationActivity info = open(MyInformationActivity.class, new Intent(App.getInstance(), MyInformationActivity.class));
        click(info.findViewById(R.id.iv_avatar));
        click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_photo));
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        // Returns a file Uri as the gallery's choice, which makes info start the crop step.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("pick.png"))));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request names the file the cropped image must go to; writing bytes there stands
        // in for the cropper.
        Uri output = crop.getParcelableExtra("output");
        Files.write(new File(output.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        TestSupport.await(() -> !server().getAvatar().isEmpty());
        // The user cached under "user" must end up with the same avatar URL as the server.
        TestSupport.await(() -> server().getAvatar().equals(((User) SharpeUtils.getBean(info, "user")).getAvatar()));

        click(info.findViewById(R.id.ll_qrode));
        MyQrodeDialog dialog = (MyQrodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The QR dialog's bitmap is read back and decoded with ZXing, so the test checks the
        // encoded text, not the picture.
        Bitmap qrode = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qrode)).getDrawable()).getBitmap();
        int[] pixels = new int[qrode.getWidth() * qrode.getHeight()];
        // getPixels fills row by row with stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        qrode.getPixels(pixels, 0, qrode.getWidth(), 0, 0, qrode.getWidth(), qrode.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qrode.getWidth(), qrode.getHeight(), pixels)))).getText();
        assertEquals(me.getXingkuNo(), text);
    }

    @Test
    public void cameraPhotoIsReturnedWhenTheScreenWasMadeAgainMeanwhile() throws Exception {
        // the host has no media provider to scan the camera's file:// output into, as Android does
        // below API 30 targets
        App.getInstance().getApplicationInfo().targetSdkVersion = 30;
        // setup() runs the activity through create, start and resume, so its views are ready for
        // taps.
        ActivityController<ChoosePhotoActivity> choose = Robolectric.buildActivity(ChoosePhotoActivity.class).setup();
        click(choose.get().findViewById(R.id.ll_camera));
        Intent camera = shadowOf(choose.get()).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Recreating the activity stands in for the system rebuilding the screen while the camera
        // is open; the new instance must still know the old instance's output Uri.
        choose.recreate();
        shadowOf(choose.get()).receiveResult(camera, Activity.RESULT_OK, null);
        // The screen answers with result code 1 and the Uri as a string extra "uri", the same form
        // AuthActivity receives below.
        assertEquals(1, shadowOf(choose.get()).getResultCode());
        assertEquals(output.toString(), shadowOf(choose.get()).getResultIntent().getStringExtra("uri"));
    }

    /**
     * Verification is absent at first, blocked without a photo, then reviewed on the server to
     * refused and passed.
     */
    @Test
    public void verificationIsSubmittedThenPendingRefusedAndPassed() throws Exception {
        // Code 400 before anything is submitted shows that no verification exists yet.
        assertEquals(400, auth().getCode());
        MyInformationActivity info = open(MyInformationActivity.class, new Intent(App.getInstance(), MyInformationActivity.class));
        click(info.findViewById(R.id.ll_authentication));
        AuthActivity auth = open(AuthActivity.class, shadowOf(info).getNextStartedActivity());
        ((EditText) auth.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) auth.findViewById(R.id.et_idno)).setText("110105199003050011");
        click(auth.findViewById(R.id.btn_commit));
        assertEquals("请上传证件照片", ShadowToast.getTextOfLatestToast());
        // The blocked commit sent nothing, so the server still answers 400.
        assertEquals(400, auth().getCode());

        click(auth.findViewById(R.id.iv_photo));
        Intent choose = shadowOf(auth).getNextStartedActivity();
        assertEquals(ChoosePhotoActivity.class.getName(), choose.getComponent().getClassName());
        // Returns result code 1 with a "uri" string, just as ChoosePhotoActivity does in the
        // camera test.
        shadowOf(auth).receiveResult(choose, 1, new Intent().putExtra("uri", Uri.fromFile(photo("id.png")).toString()));
        click(auth.findViewById(R.id.btn_commit));
        TestSupport.await(auth::isFinishing);
        assertEquals(0, auth().getCode());
        // State 0 right after submitting is shown as "审核中".
        assertEquals(0, auth().getData().getState());

        assertEquals("审核中", stateShown());
        // Review value 2 is shown as "已拒绝" and value 1 as "已通过", as the following asserts check.
        ApiServer.reviewAuth(me.getId(), 2);
        assertEquals("已拒绝", stateShown());
        AuthActivity again = open(AuthActivity.class, new Intent(App.getInstance(), AuthActivity.class));
        TestSupport.await(() -> TestSupport.texts(again).contains("审核未通过，请重新提交"));
        // After a refusal the form can be submitted again.
        assertTrue(again.findViewById(R.id.btn_commit).isEnabled());
        ApiServer.reviewAuth(me.getId(), 1);
        assertEquals("已通过", stateShown());
    }

    /**
     * Tags are loaded from the server, so the test first waits for a known tag to be shown.
     */
    @Test
    public void tagsAreChosenAndSaved() throws Exception {
        TagsActivity tags = open(TagsActivity.class, new Intent(App.getInstance(), TagsActivity.class));
        TestSupport.await(() -> find(tags.getWindow().getDecorView(), "话剧") != null);
        click(find(tags.getWindow().getDecorView(), "模特"));
        click(find(tags.getWindow().getDecorView(), "话剧"));
        CheckBox star = find(tags.getWindow().getDecorView(), "明星");
        click(star);
        // A second tap clears the box again, so "明星" must not be saved.
        click(star);
        assertFalse(star.isChecked());
        click(tags.findViewById(R.id.tv_right));
        TestSupport.await(tags::isFinishing);
        User user = server();
        assertEquals(2, user.getTags().getData().size());
        assertEquals("模特", user.getTags().getData().get(0).getTitle());
        assertEquals("话剧", user.getTags().getData().get(1).getTitle());
    }

    // A save the server refused (sign-in expired), tapped again once signed in anew, sends only what is
    // chosen then; opened with the server down, the screen says so.
    @Test
    public void tagsSavedAgainAfterARefusalAndSayWhenTheServerIsDown() throws Exception {
        TagsActivity tags = open(TagsActivity.class, new Intent(App.getInstance(), TagsActivity.class));
        TestSupport.await(() -> find(tags.getWindow().getDecorView(), "话剧") != null);
        click(find(tags.getWindow().getDecorView(), "模特"));
        click(find(tags.getWindow().getDecorView(), "话剧"));
        // Tokens are expired on the server, so the next save is refused.
        ApiServer.expireTokens();
        click(tags.findViewById(R.id.tv_right));
        // Clearing "话剧" after the refusal leaves only "模特" chosen for the second save.
        click(find(tags.getWindow().getDecorView(), "话剧"));
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        // Signs in again through TokenModel and stores the new token on the app's first account,
        // which model() also reads.
        am.setAuthToken(am.getAccountsByType(app.getString(R.string.auth_account_type))[0], app.getString(R.string.auth_token_type),
                new TokenModel(app, null).tokenGenerator("13800000001", "secret1").toBlocking().first().getToken());
        click(tags.findViewById(R.id.tv_right));
        TestSupport.await(tags::isFinishing);
        // One tag on the server shows that the second save sent only what was chosen at that
        // moment.
        assertEquals(1, server().getTags().getData().size());

        ApiServer.stop();
        // Clears earlier toasts so that only a toast raised after the server stopped can satisfy
        // the wait.
        ShadowToast.reset();
        open(TagsActivity.class, new Intent(app, TagsActivity.class));
        TestSupport.await(() -> app.getString(R.string.net_failure).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The card screen refuses to submit without a picture, then uploads one chosen through the
     * multi-image selector.
     */
    @Test
    public void cardPictureIsUploaded() throws Exception {
        MyCardActivity card = open(MyCardActivity.class,
                new Intent(App.getInstance(), MyCardActivity.class).putExtra("card", me.getCard()));
        click(card.findViewById(R.id.btn_commit));
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());

        click(card.findViewById(R.id.iv_card));
        Intent selector = shadowOf(card).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("card.png").getPath());
        // The selector answers with a string list of file paths under "select_result".
        shadowOf(card).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        click(card.findViewById(R.id.btn_commit));
        TestSupport.await(card::isFinishing);
        String url = server().getCard();
        assertFalse(url.isEmpty());
        // The cached user's card URL must equal the one the server now holds.
        assertEquals(url, ((User) SharpeUtils.getBean(card, "user")).getCard());
    }

    /**
     * With the server stopped, each action that uploads must show the failure toast and close its
     * progress dialog.
     */
    @Test
    public void serverDownClosesTheProgressDialogs() throws Exception {
        MyInformationActivity info = open(MyInformationActivity.class, new Intent(App.getInstance(), MyInformationActivity.class));
        ApiServer.stop();
        click(info.findViewById(R.id.ll_gender));
        click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_male));
        awaitFailure();
        click(info.findViewById(R.id.ll_city));
        // Only "city_id" is sent back here, since the upload fails either way.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("city_id", "320508"));
        awaitFailure();
        click(info.findViewById(R.id.iv_avatar));
        click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_photo));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("pick.png"))));
        Intent crop = shadowOf(info).getNextStartedActivity();
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        awaitFailure();

        ChooseJobActivity job = open(ChooseJobActivity.class, new Intent(App.getInstance(), ChooseJobActivity.class));
        ListView jobs = (ListView) job.findViewById(R.id.lv_job);
        jobs.performItemClick(jobs.getChildAt(1), 1, 1);
        awaitFailure();
        // On failure the job screen stays open rather than finishing as it does after a save.
        assertFalse(job.isFinishing());

        MyCardActivity card = open(MyCardActivity.class, new Intent(App.getInstance(), MyCardActivity.class));
        click(card.findViewById(R.id.iv_card));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("card.png").getPath());
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", picked));
        click(card.findViewById(R.id.btn_commit));
        awaitFailure();
        assertFalse(card.isFinishing());
    }

    /**
     * The day, hour and minute wheels produce both a text label and a time in epoch seconds.
     */
    @Test
    public void dateWheelsReturnTheChosenTime() throws Exception {
        ChooseActivityDateActivity date = open(ChooseActivityDateActivity.class,
                new Intent(App.getInstance(), ChooseActivityDateActivity.class));
        WheelView day = (WheelView) date.findViewById(R.id.id_date);
        WheelView hour = (WheelView) date.findViewById(R.id.id_hour);
        WheelView minute = (WheelView) date.findViewById(R.id.id_minute);
        // Dragging by the target index minus the current index lands on the target no matter where
        // the wheel starts.
        drag(day, 1 - day.getCurrentItem());
        drag(hour, 9 - hour.getCurrentItem());
        drag(minute, 3 - minute.getCurrentItem());
        click(date.findViewById(R.id.btn_sure));
        Intent result = shadowOf(date).getResultIntent();
        assertEquals(1, shadowOf(date).getResultCode());
        // Day 1 is tomorrow, hour 9 is 9 o'clock and minute item 3 is 30 minutes, giving
        // "明天9点30分".
        assertEquals("明天9点30分", result.getStringExtra("date"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Tomorrow's date is formatted, joined with " 09:30", parsed in local time and divided by
        // 1000 to get seconds.
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .parse(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 09:30").getTime() / 1000;
        assertEquals(String.valueOf(expected), result.getStringExtra("time"));

        // 拨回今天 0 点: 早于现在, 滚轮被推到现在之后
        drag(day, -1);
        drag(hour, -hour.getCurrentItem());
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.DAY_OF_YEAR, day.getCurrentItem());
        chosen.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        // Minute items count in steps of ten, as item 3 giving 30 above shows.
        chosen.set(Calendar.MINUTE, minute.getCurrentItem() * 10);
        // The time rebuilt from the current wheel positions must lie after now.
        assertTrue(chosen.after(Calendar.getInstance()));
    }

    /** A tap; the main looper then runs what ButterKnife posts to take the next tap. */
    private static void click(View view) {
        // performClick runs the view's click listener directly, without touch events.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Each call makes a fresh activity instance and brings it to the resumed state.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the network failure toast; the progress dialog is closed by then. */
    private static void awaitFailure() throws Exception {
        String failure = App.getInstance().getString(R.string.net_failure);
        TestSupport.await(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears the toast so that the next wait cannot be met by this one.
        ShadowToast.reset();
    }

    /** The state MyInformationActivity shows for the verification when opened now. */
    private static String stateShown() throws Exception {
        // A fresh screen is opened each time so that it fetches the current state from the server.
        MyInformationActivity info = open(MyInformationActivity.class, new Intent(App.getInstance(), MyInformationActivity.class));
        TextView state = (TextView) info.findViewById(R.id.tv_anthstate);
        TestSupport.await(() -> state.getText().length() > 0);
        click(info.findViewById(R.id.ll_authentication));
        Intent started = shadowOf(info).getNextStartedActivity();
        // The authentication row starts a screen exactly when the state is "已拒绝"; in any other
        // state nothing is started.
        assertEquals(state.getText().toString().equals("已拒绝"), started != null);
        return state.getText().toString();
    }

    /** Drags a wheel by whole items as a finger would: up (positive) moves to later items. */
    private static void drag(View wheel, int items) {
        // One item is taken as a seventh of the wheel's height, and each item is covered in four
        // moves; for example, height 700 and items 2 give eight 25-pixel moves, 200 pixels upward.
        int step = wheel.getHeight() / 7;
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(items) * 4; i++) {
            // Positive items lower y, so the finger moves up; negative items move it down.
            y -= Math.signum(items) * step / 4f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The release comes 500 ms after the press, well after the last move, which is 1 ms per
        // step.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first search of the view tree for the first CheckBox whose text equals the given text;
     * returns null if none exists, which the tags tests use to wait for loading.
     */
    private static CheckBox find(View view, String text) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(text)) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File photo(String name) throws Exception {
        // Writes a few fixed bytes to a file of the given name under external storage, replacing
        // any earlier file with that name, and returns it.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file;
    }

    /**
     * Builds a UserModel with the token currently stored on the app's first account, so a token
     * replaced during a test is picked up.
     */
    private static UserModel model() {
        App app = App.getInstance();
        AccountManager am = AccountManager.get(app);
        Account account = am.getAccountsByType(app.getString(R.string.auth_account_type))[0];
        return new UserModel(app, null).once().setToken(am.peekAuthToken(account, app.getString(R.string.auth_token_type)));
    }

    private static User server() {
        // Blocks until the first response arrives and returns the user it carries.
        return model().getMyselfInfo().toBlocking().first().getData();
    }

    private static AuanthResponse auth() {
        // Blocks for the first verification response and returns it whole, so callers can check
        // both the code and the data.
        return model().getAuanth(1).toBlocking().first();
    }
}
