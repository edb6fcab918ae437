/*
 * Shows an order hub. It sets its own content view, binds views with ButterKnife, and fills the
 * header from a User object stored under "user". Each row tap opens a screen. The employer and
 * employee rows both open EmployerOrderActivity, differing only in the "type" extra. The workdone
 * and comments rows open their own activities, and the back icon finishes.
 */
package net.galtenex.xingku.ui.view;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.galtenex.xingku.R;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.util.SharpeUtils;

public class MyOrderActivity extends Activity  {

    AccountManager accountManager;
    String accountType;
    Account[] accounts;

    @Bind(R.id.iv_back)
    ImageView mBack;
    @Bind(R.id.iv_avatar)
    ImageView mAvatar;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.ll_employer)
    LinearLayout llEmployer;
    @Bind(R.id.ll_employee)
    LinearLayout llEmployee;
    @Bind(R.id.ll_workdone)
    LinearLayout llWorkdone;
    /**
     * The shared ImageLoader singleton, used to load the avatar.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        // Bind must come after setContentView so that the views exist to be found.
        ButterKnife.bind(this);
        // When getBean returns null, the name and avatar keep whatever the layout shows.
        User user= (User)SharpeUtils.getBean(this,"user");
        if(user!=null){
            mName.setText(user.getName());
            imageLoader.displayImage(user.getAvatar(), mAvatar, App.circleoptions);
        }


    }


    @OnClick(R.id.ll_employer)
    public void toEmployer() {
        Intent intent = new Intent(this, EmployerOrderActivity.class);
        // Same screen as toEmployee, and only this "type" value, "employer", sets them apart.
        intent.putExtra("type","employer");
        startActivity(intent);
    }

    @OnClick(R.id.ll_employee)
    public void toEmployee() {
        Intent intent = new Intent(this, EmployerOrderActivity.class);
        // Passes "employee" where toEmployer passes "employer".
        intent.putExtra("type","employee");
        startActivity(intent);
    }
    @OnClick(R.id.ll_workdone)
    public void toWorkdone() {
        Intent intent = new Intent(this, WorkdoneOrderActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.ll_comments)
    public void toComments() {
        startActivity(new Intent(this, CommentsOrderActivity.class));
    }

    /**
     * The view binder routes taps on the back icon here through a debounced listener.
     */
    @OnClick(R.id.iv_back)
    public void toback() {
        this.finish();
    }
}
