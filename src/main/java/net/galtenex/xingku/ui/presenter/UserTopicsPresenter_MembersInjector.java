/*
 * Fills the single injected userModel field of a UserTopicsPresenter for Dagger. The
 * BaseRxPresenter<UserTopicActivity> supertype injector is applied first, so base members are set
 * before userModel. The provider is then asked again on every injectMembers call.
 */
package net.galtenex.xingku.ui.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.common.base.BaseRxPresenter;
import net.galtenex.xingku.model.UserModel;
import net.galtenex.xingku.ui.view.user.UserTopicActivity;

public final class UserTopicsPresenter_MembersInjector implements MembersInjector<UserTopicsPresenter> {
  private final MembersInjector<BaseRxPresenter<UserTopicActivity>> supertypeInjector;
  private final Provider<UserModel> userModelProvider;

  public UserTopicsPresenter_MembersInjector(
      MembersInjector<BaseRxPresenter<UserTopicActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider) {  
    // Asserts that check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;  
  }

  @Override
  public void injectMembers(UserTopicsPresenter instance) {  
    // A null target is refused before any injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.userModel = userModelProvider.get();
  }

  /**
   * Same as calling the constructor with these two arguments.
   */
  public static MembersInjector<UserTopicsPresenter> create(
      MembersInjector<BaseRxPresenter<UserTopicActivity>> supertypeInjector,
      Provider<UserModel> userModelProvider) {  
    return new UserTopicsPresenter_MembersInjector(
        supertypeInjector, userModelProvider);
  }
}
