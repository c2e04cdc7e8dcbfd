package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout footerLayout;

  public FormScrollBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout tvChatsFalse,
      @NonNull Button fabShowProfile, @NonNull TextView bregisterbuttoncancel,
      @NonNull TextView registerBtn, @NonNull TextInputLayout loginBtn,
      @NonNull RelativeLayout loginSignupBtns, @NonNull ScrollView fabSpeedDial,
      @NonNull TableRow fabManageContacts, @NonNull LinearLayout fabCreateGroup,
      @NonNull LinearLayout fabAddContact) {
    this.rootLayout = rootView;
    this.headerLayout = tvChatsFalse;
    this.doneButton = fabShowProfile;
    this.labelText = registerBtn;
    this.inputLayout = loginBtn;
    this.formLayout = fabCreateGroup;
    this.footerLayout = fabAddContact;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
