/*
 * Dagger members injector for AddContactActivity: each call runs the supertype's injector first,
 * then sets userModel from its provider.
 */
package chatuidemo.ui;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.galtenex.xingku.model.UserModel;

/**
 * Fills AddContactActivity's injected user model after its supertype's members.
 */
public final class AddContactActivity_MembersInjector implements MembersInjector<AddContactActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<UserModel> userModelProvider;

  public AddContactActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<UserModel> userModelProvider) {
    // Checked only when assertions are enabled; otherwise a null is stored and fails later inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public void injectMembers(AddContactActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so inherited members are ready before this class's field is set.
    supertypeInjector.injectMembers(instance);
    // Asks the provider on each injection; whether the instance is shared depends on the provider.
    instance.userModel = userModelProvider.get();
  }

  public static MembersInjector<AddContactActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector, Provider<UserModel> userModelProvider) {
    return new AddContactActivity_MembersInjector(supertypeInjector, userModelProvider);
  }
}
