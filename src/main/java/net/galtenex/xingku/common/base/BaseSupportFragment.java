/*
 * Base fragment that takes the shared Navigator from the application component when it is created.
 */
package net.galtenex.xingku.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.galtenex.xingku.common.App;
import net.galtenex.xingku.common.Navigator;

/**
 * Fragment 基类; 子类自己 inflate 并用 ButterKnife 绑定视图.
 */
public abstract class BaseSupportFragment extends Fragment {

    protected Navigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // navigator stays null until this runs, so subclasses must not use it before onCreate.
        navigator = App.getInstance().getAppComponent().navigator();
    }
}
