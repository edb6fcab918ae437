/*
 * Shows three choices: pick an image from the gallery, take a new photo, or dismiss. Picking and
 * shooting each start another activity for a result. onActivityResult turns a successful outcome
 * into a uri string and returns it under "uri" with result code 1. Cancel, back and the back key
 * all return result code 2 with an empty intent. mFile holds the camera's target file between the
 * launch and the result.
 */
package net.galtenex.xingku.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.Constant;
import net.galtenex.xingku.common.util.TLog;

public class ChoosePhotoActivity extends Activity implements View.OnClickListener {

    LinearLayout mChoosepic;
    LinearLayout mCamera;
    LinearLayout mCancel;
    LinearLayout mBack;


    /**
     * These request codes let onActivityResult tell the camera result from the gallery result.
     */
    private final int REQUEST_CAMERA = 1;
    private final int REQUEST_PHOTO = 2;

    /**
     * Set on the first camera tap, then reused by later taps on the same instance.
     */
    private File mFileDir;
    private File mFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosephoto);
        // The camera's file survives the activity being recreated while the camera runs.
        mFile = savedInstanceState == null ? null : (File) savedInstanceState.getSerializable("file");
        mChoosepic = (LinearLayout) findViewById(R.id.ll_choosepic);
        mCamera = (LinearLayout) findViewById(R.id.ll_camera);
        mCancel = (LinearLayout) findViewById(R.id.ll_cancel);
        mBack = (LinearLayout) findViewById(R.id.ll_back);

        mChoosepic.setOnClickListener(this);
        mCamera.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mBack.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_choosepic:
                Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(picture, REQUEST_PHOTO);
                break;
            case R.id.ll_camera:
                // Creates the image folder before the camera is asked to write into it.
                if (mFileDir == null) {
                    mFileDir = new File(Constant.FILEPATH + "img/");
                    if (!mFileDir.exists()) {
                        mFileDir.mkdirs();
                    }
                }
                // A millisecond timestamp gives each capture a new name, such as FILEPATH + "img/"
                // + "<millis>temp.jpg".
                String mFileName = Constant.FILEPATH + "img/" + (System.currentTimeMillis()) + "temp.jpg";
                mFile = new File(mFileName);
                Uri imageuri = Uri.fromFile(mFile);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to mFile rather than returning it in the result
                // intent, so the result branch reads the path back from mFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
                intent.putExtra("return-data", false);
                startActivityForResult(intent, REQUEST_CAMERA);
                break;
            case R.id.ll_cancel:
                intent = new Intent();
                // Result code 2 tells the caller nothing was chosen; the ll_back case below does
                // the same.
                setResult(2, intent);
                finish();
                overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
                break;
            case R.id.ll_back:
                intent = new Intent();
                setResult(2, intent);
                finish();
                overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        // Only a successful result is handled; if the user cancels the camera or gallery, this
        // sheet stays open for another choice.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // The camera result carries no uri of its own, so the uri is rebuilt from the file
                // chosen before launch.
                uri = Uri.fromFile(mFile);
            } else if (requestCode == REQUEST_PHOTO) {
                uri = data.getData();
            }
            Intent intent = new Intent();
            intent.putExtra("uri", uri.toString());
            TLog.log(uri + "hahahahaha");
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", mFile);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first down event of a held back key closes the sheet.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            setResult(2, intent);
            finish();
            overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
