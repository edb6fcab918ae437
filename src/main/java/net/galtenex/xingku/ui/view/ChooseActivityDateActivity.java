/*
 * Screen with three wheels for picking a start time within the next three days: a day label, an
 * hour from 0 to 23, and a minute in steps of ten. The current hour and minute are read once, when
 * the instance is created. Every wheel change calls updateHour, which moves the selection forward
 * when it falls too close to now and caches the three selected indices. On confirm, those cached
 * indices become a readable label and, through addday and getTime, epoch seconds; both are
 * returned with result code 1, while cancel just closes the screen.
 */
package net.galtenex.xingku.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.galtenex.xingku.R;
import net.galtenex.xingku.common.adapter.ArrayWheelAdapter;
import net.galtenex.xingku.common.util.TLog;

public class ChooseActivityDateActivity extends Activity implements OnWheelChangedListener, View.OnClickListener{
    private WheelView mViewDate;
    private WheelView mViewHour;
    private WheelView mViewMinute;
    private TextView mBtnSure;
    private TextView mBtnCancel;
    private List<Date> list=new ArrayList<>();
    private  List<String> mdatelist=new ArrayList<>();
    private  List<String> mhourlist=new ArrayList<>();
    private  List<String> mminutelist=new ArrayList<>();
    private String mDate="";
    private String mHour="";
    private String mMinute="";
    /**
     * Field initialisers run once per instance, so hour and minute keep the moment the screen was
     * created, however long it stays open.
     */
    Calendar calendar = Calendar.getInstance();
    // 得到当前的小时
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    // 得到当前的分钟
    int minute = calendar.get(Calendar.MINUTE);
    /**
     * Indices of the day, hour and minute wheels as cached by the last updateHour call. onClick
     * reads these values, not the wheels.
     */
    int dCurrent=0;
    int hCurrent=0;
    int mCurrent=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseactivitydate);
        // Labels for today, tomorrow and the day after. Each label's index is also the day offset
        // passed to addday.
        mdatelist.add("今天");
        mdatelist.add("明天");
        mdatelist.add("后天");
        for(int i=0;i<24;i++){
            // Hour labels end in the character that getTime's pattern expects after the hour
            // digits; minute labels do the same after the minutes.
            mhourlist.add(i+"点");
        }
        // Item i stands for minute 10 * i, so a minute index is a ten-minute slot.
        mminutelist.add("00分");
        mminutelist.add("10分");
        mminutelist.add("20分");
        mminutelist.add("30分");
        mminutelist.add("40分");
        mminutelist.add("50分");
        initview();
        initData();
    }
    private void initview(){
        mViewDate= (WheelView) findViewById(R.id.id_date);
        mViewHour= (WheelView) findViewById(R.id.id_hour);
        mViewMinute= (WheelView) findViewById(R.id.id_minute);
        mBtnSure= (TextView) findViewById(R.id.btn_sure);
        mBtnCancel= (TextView) findViewById(R.id.btn_cancel);
    }
    private void initData() {
        mViewDate.setViewAdapter(new ArrayWheelAdapter<>(this, mdatelist.toArray()));
        mViewHour.setViewAdapter(new ArrayWheelAdapter<>(this, mhourlist.toArray()));
        mViewMinute.setViewAdapter(new ArrayWheelAdapter<>(this, mminutelist.toArray()));
        mViewDate.setVisibleItems(7);
        mViewHour.setVisibleItems(7);
        mViewMinute.setVisibleItems(7);
        setUpListener();
        // Runs the adjustment once, so the starting selection is moved past the current time
        // before the user touches a wheel.
        updateHour();
    }
    private void setUpListener() {
        mViewDate.addChangingListener(this);
        mViewHour.addChangingListener(this);
        mViewMinute.addChangingListener(this);
        mBtnSure.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // All three wheels trigger the same check, because a change to any of them can make the
        // chosen time earlier than allowed.
        if (wheel == mViewDate) {
            updateHour();
        }
        if (wheel == mViewHour) {
            updateHour();
        }
        if (wheel == mViewMinute) {
            updateHour();
        }
    }
    // Moves the wheels forward so the chosen time is not earlier than the next ten-minute slot after now
    private void updateHour(){
        hCurrent = mViewHour.getCurrentItem();
        dCurrent = mViewDate.getCurrentItem();
        mCurrent=mViewMinute.getCurrentItem();
        // Example for today at 14:25 with hour item 0: hCurrent 0 is at most 15, so the hour
        // becomes 15. Minute item 0 is below 25 / 10 + 1 = 3, so the minute becomes item 3, giving
        // 15:30.
        if(dCurrent==0){
            if(hour<=22){
                // The minute < 50 guard keeps minute / 10 + 1 at most 5, the last minute item, and
                // hour <= 22 keeps hour + 1 at most 23.
                if (minute<50){
                    if(hCurrent<=hour+1){
                        mViewHour.setCurrentItem(hour + 1);
                        if (mCurrent<minute/10+1){
                            mViewMinute.setCurrentItem(minute / 10 + 1);
                        }
                    }
                }else
                if(hCurrent<hour+2) {
                    if (hour < 22){
                        mViewHour.setCurrentItem(hour + 2);
                        mViewMinute.setCurrentItem(0);
                    }else {
                        mViewHour.setCurrentItem(0);
                        mViewDate.setCurrentItem(1);
                        mViewMinute.setCurrentItem(0);
                    }
                }
            }else{
                // During hour 23 no time today is late enough, so the date moves to tomorrow. From
                // 23:50 the hour is also kept at 1 or later.
                if(minute<50){
                    mViewHour.setCurrentItem(0);
                    mViewDate.setCurrentItem(1);
                }else{
                    if(hCurrent<=1){
                        mViewHour.setCurrentItem(1);
                    }
                    mViewDate.setCurrentItem(1);
                }
            }
        }else if (dCurrent==1){
            if(hour==23){
                if (minute<50){
                    if(hCurrent==0){
                        if (mCurrent<minute/10+1){
                            mViewMinute.setCurrentItem(minute / 10 + 1);
                        }
                    }
                }else{
                    if(hCurrent<1){
                        mViewHour.setCurrentItem(1);
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                mDate = mdatelist.get(dCurrent).toString();
                mHour = mhourlist.get(hCurrent).toString();
                mMinute = mminutelist.get(mCurrent).toString();
                TLog.log(mDate+mHour+mMinute+"haha");
                TLog.log(getTime(addday(dCurrent)+mHour+mMinute)+"hahaha");
                Intent intent=new Intent();
                // addday(dCurrent) gives the chosen day as yyyy-MM-dd, and the hour and minute
                // labels follow it directly, which is the layout getTime parses. The extra is null
                // if parsing fails.
                intent.putExtra("time",getTime(addday(dCurrent)+mHour+mMinute));
                // The readable form joins the day label with the hour and minute labels.
                intent.putExtra("date",mDate+mHour+mMinute);
                // Result code 1 is what callers see on confirm, and cancel sets no result.
                setResult(1, intent);
                finish();
                overridePendingTransition(R.anim.activity_upopen,
                        R.anim.activity_downclose);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Formats today's date plus day days, where day is a day-wheel index from 0 to 2.
     */
    private static String addday(int day){
         SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, day);
        Date date=calendar.getTime();
        return df.format(date);
    }
    // Returns the first ten digits of the epoch milliseconds, i.e. the time in seconds
    public static String getTime(String user_time) {
        // Stays null, and is returned as null, when the text does not match the pattern.
        String re_time = null;
        // Parsing uses the device's default time zone, so the same text gives different seconds in
        // different zones.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-ddHH点mm分");
        Date date ;
        try {
            date = sdf.parse(user_time);
            long millis = date.getTime();
            String millisText = String.valueOf(millis);
            re_time = millisText.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

}
