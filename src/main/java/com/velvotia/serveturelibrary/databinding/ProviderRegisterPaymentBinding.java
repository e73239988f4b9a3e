/*
 * Binds the provider_register_payment layout to typed fields. The layout is a LinearLayout form
 * with account and routing number inputs, an account type radio group offering checking and
 * savings, a create account button and a RegistrationErrorView. Callers inflate it through either
 * inflate overload, which hands the root to bind. bind checks each required id in order and
 * constructs the binding only if every lookup succeeds. Reading and validating the form is left to
 * callers, who use these fields directly.
 */
package com.velvotia.serveturelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvotia.serveturelibrary.R;
import com.velvotia.serveturelibrary.provider.view.RegistrationErrorView;

public final class ProviderRegisterPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText registerAccountNumber;

  /**
   * The group and the two radio buttons below are bound separately, so callers can read the
   * group's checked id or query either button.
   */
  @NonNull
  public final RadioGroup registerAccountType;

  @NonNull
  public final TextView registerAccountTypeText;

  @NonNull
  public final RadioButton registerCheckingAccount;

  @NonNull
  public final Button registerCreateAccount;

  @NonNull
  public final EditText registerRoutingNumber;

  @NonNull
  public final RadioButton registerSavingsAccount;

  /**
   * bind assigns whatever view has the registration_error_view id to this type, so a different
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final RegistrationErrorView registrationErrorView;

  @NonNull
  public final TextView textView69;

  /**
   * Reachable only from bind, which guarantees each argument is non-null.
   */
  private ProviderRegisterPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText registerAccountNumber, @NonNull RadioGroup registerAccountType,
      @NonNull TextView registerAccountTypeText, @NonNull RadioButton registerCheckingAccount,
      @NonNull Button registerCreateAccount, @NonNull EditText registerRoutingNumber,
      @NonNull RadioButton registerSavingsAccount,
      @NonNull RegistrationErrorView registrationErrorView, @NonNull TextView textView69) {
    this.rootView = rootView;
    this.registerAccountNumber = registerAccountNumber;
    this.registerAccountType = registerAccountType;
    this.registerAccountTypeText = registerAccountTypeText;
    this.registerCheckingAccount = registerCheckingAccount;
    this.registerCreateAccount = registerCreateAccount;
    this.registerRoutingNumber = registerRoutingNumber;
    this.registerSavingsAccount = registerSavingsAccount;
    this.registrationErrorView = registrationErrorView;
    this.textView69 = textView69;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ProviderRegisterPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderRegisterPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout instead of parent, which bind needs;
    // attaching is done separately.
    View root = inflater.inflate(R.layout.provider_register_payment, parent, false);
    // Requires a non-null parent when true, since addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderRegisterPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // All nine lookups run in order. Each break skips the return and lands at the throw, and the
    // block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.register_account_number;
      EditText registerAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountNumber == null) {
        break missingId;
      }

      id = R.id.register_account_type;
      RadioGroup registerAccountType = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountType == null) {
        break missingId;
      }

      id = R.id.register_account_type_text;
      TextView registerAccountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountTypeText == null) {
        break missingId;
      }

      id = R.id.register_checking_account;
      RadioButton registerCheckingAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckingAccount == null) {
        break missingId;
      }

      id = R.id.register_create_account;
      Button registerCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerCreateAccount == null) {
        break missingId;
      }

      id = R.id.register_routing_number;
      EditText registerRoutingNumber = ViewBindings.findChildViewById(rootView, id);
      if (registerRoutingNumber == null) {
        break missingId;
      }

      // Checked after the routing number, so a layout missing both register_routing_number and
      // register_savings_account reports only the routing number.
      id = R.id.register_savings_account;
      RadioButton registerSavingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerSavingsAccount == null) {
        break missingId;
      }

      id = R.id.registration_error_view;
      RegistrationErrorView registrationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (registrationErrorView == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, since none of the lookups above check the root's
      // type.
      return new ProviderRegisterPaymentBinding((LinearLayout) rootView, registerAccountNumber,
          registerAccountType, registerAccountTypeText, registerCheckingAccount,
          registerCreateAccount, registerRoutingNumber, registerSavingsAccount,
          registrationErrorView, textView69);
    }
    // Converts the id left by the failed lookup to its resource name, so an absent textView69
    // gives a message ending in id/textView69, and throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
