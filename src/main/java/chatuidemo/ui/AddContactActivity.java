/*
 * Activity whose only content is a UserModel field filled by injection.
 */
package chatuidemo.ui;

import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import net.galtenex.xingku.model.UserModel;

/**
 * 只有注入代码用到
 */
public class AddContactActivity extends AppCompatActivity {
    @Inject
    UserModel userModel;
}
