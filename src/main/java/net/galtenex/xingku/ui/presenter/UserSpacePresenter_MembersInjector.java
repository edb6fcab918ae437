/*
 * Fills the single injected userModel field of a UserSpacePresenter for Dagger. It first runs the
 * BaseRxPresenter<UserSpaceActivity> supertype injector on the instance, then asks
 * userModelProvider for a value. The provider is kept and queried again on every injectMembers
 * call.
 */
package net.galtenex.xingku.ui.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.user.UserSpaceActivity;

public final class UserSpacePresenter_MembersInjector implements MembersInjector<UserSpacePresenter> {
  private final MembersInjector<BaseRxPresenter<UserSpaceActivity>> supertypeInjector;
  private final Provider<UserModel> userModelProvider;

  public UserSpacePresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<UserSpaceActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider) {  
    // Asserts that check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;  
  }

  @Override
  public void injectMembers(UserSpacePresenter instance) {  
    // Fails fast on null before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userModel = userModelProvider.get();
  }

  /**
   * Same as calling the constructor with these two arguments.
   */
  public static MembersInjector<UserSpacePresenter> create(
      MembersInjector<BaseRxPresenter<UserSpaceActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider) {  
    return new UserSpacePresenter_MembersInjector(
        supertypeInjector, userModelProvider);
  }
}
