/*
 * Edits one profile field, chosen by the "title" intent extra, and sends it to the server.
 * onCreate shows that extra in the title bar, and initview shapes the single edit box for it:
 * height and weight take up to three digits, while signature and introduction get a taller box
 * with a remaining-character counter. Tapping save validates the input, fills only the matching
 * setter of the change request, then shows a progress dialog, hides the keyboard and sends the
 * request from a background thread. On success the screen closes with RESULT_OK. The extra must
 * equal one of the CHANGE_ constants for any setter to be filled.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import eu.unicate.retroauth.AuthAccountManager;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.common.base.BaseActivity;
import net.galtenex.xingku.common.util.TDevice;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.widget.ProgressDialogs;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 
 * 改修个人资料
 */
public class ChangeProfileActivity extends BaseActivity
{
	UserModel userModel;
	ChangeProfilerequest request;
	AccountManager accountManager;
	AuthAccountManager authAccountManager;
	Account[] accounts;
	String accountType;
	String tokenType;
	/**
	 * Screen width in pixels, read once in onCreate and used to size the edit box for signature
	 * and introduction.
	 */
	int width;
	Intent mIntent;
	public static final String CHANGE_NAME="昵称";
	public static final String CHANGE_HOBBY="爱好";
	public static final String CHANGE_HEIGHT="身高";
	public static final String CHANGE_WEIGHT="体重";
	public static final String CHANGE_SIGNATURE="个性签名";
	public static final String CHANGE_INTRODUCTION="个人介绍";
	/**
	 * Character limits for signature and introduction, applied both as input filters and as the
	 * starting value of the counter.
	 */
	public static final int SIGNATURE_MAX=25;
	public static final int INTRODUCTION_MAX=125;
	@Bind(R.id.iv_back)ImageView mIvBack;
	@Bind(R.id.tv_title)TextView mTvTitle;
	@Bind(R.id.tv_right)TextView mTvRight;
	@Bind(R.id.et_data)EditText mEtData;
	@Bind(R.id.tv_num)TextView mTvNum;
	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_changename;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	     width = wm.getDefaultDisplay().getWidth();
		userModel=new UserModel(ChangeProfileActivity.this, null);
		accountType = getString(R.string.auth_account_type);
		tokenType = getString(R.string.auth_token_type);
		accountManager = AccountManager.get(ChangeProfileActivity.this);
		authAccountManager = new AuthAccountManager(ChangeProfileActivity.this, accountManager);
		accounts = accountManager.getAccountsByType(accountType);
		request=new ChangeProfilerequest();
		mIntent=getIntent();
		
		mTvTitle.setText(mIntent.getStringExtra("title"));
		mTvRight.setText("保存");
		mTvRight.setVisibility(View.VISIBLE);
		initview();
		
		
	}

	
	private void initview()
	{
		if(mIntent.getStringExtra("title").equals(CHANGE_HEIGHT)||mIntent.getStringExtra("title").equals(CHANGE_WEIGHT))
		{
			// Number input with a length filter of 3 keeps height and weight to at most three
			// digits, so the parse on save stays within int range.
			mEtData.setInputType(InputType.TYPE_CLASS_NUMBER);
			mEtData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
			
			
		}else if(mIntent.getStringExtra("title").equals(CHANGE_SIGNATURE))
		{
			mEtData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIGNATURE_MAX)});
			int width_height=(int) TDevice.dpToPixel(this, 60); 
			// The box spans the screen width less 20 dp and is 60 dp tall. Its text starts from
			// the top, so several lines fill downward.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int) (width - TDevice.dpToPixel(this, 20)), width_height);
			mEtData.setLayoutParams(params);
			mEtData.setGravity(Gravity.TOP);
			mEtData.setPadding(20, 10, 0, 0);
			mTvNum.setVisibility(View.VISIBLE);
			mTvNum.setText(SIGNATURE_MAX+"");
		}else if(mIntent.getStringExtra("title").equals(CHANGE_INTRODUCTION))
		{
			mEtData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(INTRODUCTION_MAX)});
			int width_height=(int) TDevice.dpToPixel(this, 160); 
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((int) (width - TDevice.dpToPixel(this, 20)), width_height);
			mEtData.setLayoutParams(params);
			mEtData.setGravity(Gravity.TOP);
			mEtData.setPadding(20, 10, 0, 0);
			mTvNum.setVisibility(View.VISIBLE);
			mTvNum.setText(INTRODUCTION_MAX+"");
		}
		mEtData.addTextChangedListener(new TextWatcher()
		{
			// temp keeps the sequence given to beforeTextChanged. afterTextChanged subtracts its
			// length from the field's limit, so a length of 40 on the introduction shows 125 - 40
			// = 85.
			CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				temp=s;
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Only introduction and signature update the counter; the other fields leave it
				// untouched.
				if(mIntent.getStringExtra("title").equals(CHANGE_INTRODUCTION))
				{
					mTvNum.setText(""+(INTRODUCTION_MAX-temp.length()));
				}else if(mIntent.getStringExtra("title").equals(CHANGE_SIGNATURE))
				{
					mTvNum.setText(""+(SIGNATURE_MAX-temp.length()));
				}
				
			}
		});
	
		 
	}


	@OnClick({R.id.iv_back,R.id.tv_right})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_right:
				// An exactly empty string blocks saving with a toast, and the request is not sent.
				if(mEtData.getText().toString().equals(""))
				{
					Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
				}else
				{
					
					if(mIntent.getStringExtra("title").equals(CHANGE_NAME))
					{
						request.setName(mEtData.getText().toString());
					}else if(mIntent.getStringExtra("title").equals(CHANGE_HOBBY))
					{
						request.setHobby(mEtData.getText().toString());
					}else if(mIntent.getStringExtra("title").equals(CHANGE_HEIGHT))
					{
						// Both bounds are exclusive: 170 is accepted, while 50 or 240 shows the
						// range toast.
						if(Integer.parseInt(mEtData.getText().toString())>50&&Integer.parseInt(mEtData.getText().toString())<240)
						{
							request.setHeight(mEtData.getText().toString());
						}else
						{
							Toast.makeText(this, "设置身高在50-240之间", Toast.LENGTH_SHORT).show();
							// This break leaves the switch, so an out-of-range value is never sent
							// and the screen stays open.
							break;
						}
					}else if(mIntent.getStringExtra("title").equals(CHANGE_WEIGHT))
					{
						if(Integer.parseInt(mEtData.getText().toString())>10&&Integer.parseInt(mEtData.getText().toString())<250)
						{
							request.setWeight(mEtData.getText().toString());
						}else
						{
							Toast.makeText(this, "设置体重在10-250之间", Toast.LENGTH_SHORT).show();
							break;
						}
					}else if(mIntent.getStringExtra("title").equals(CHANGE_SIGNATURE))
					{
						request.setSignature(mEtData.getText().toString());
					}else if(mIntent.getStringExtra("title").equals(CHANGE_INTRODUCTION))
					{
						request.setIntroduction(mEtData.getText().toString());
					}
					final ProgressDialogs progress=new ProgressDialogs(this);
					progress.showDialog();				
					CloseKeyBoard();
					// The token is fetched on this new thread, not on the UI thread. The change
					// call is subscribed on io and observed on the main thread, so closing the
					// dialog, the toast and finish run on the UI thread.
					new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							userModel.once().setToken(authAccountManager.getAuthToken(accounts[0], accountType, tokenType)).changeProfile(request)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Subscriber<UserEntity.AUser>()
							{
								@Override
								public void onCompleted()
								{
									progress.closeDialog();
								}
								
								@Override
								public void onError(Throwable e)
								{
									// On error only the dialog closes and no message is shown; the
									// entered text stays for another try.
									progress.closeDialog();
								}
								
								@Override
								public void onNext(UserEntity.AUser aUser)
								{
									progress.closeDialog();
									Toast.makeText(ChangeProfileActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
									setResult(Activity.RESULT_OK);
									finish();
								}
							});
						}
					}).start();				
	            }
			
				
				break;

			default:
				break;
		}
	}
	
	private void CloseKeyBoard()
	{
			/* 隐藏软键盘*/      
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);      
	        // The edit box's window token identifies the window whose soft keyboard is hidden.
	        imm.hideSoftInputFromWindow(mEtData.getWindowToken(), 0);
	}


}
