/*
 * Shows the entry screen: applies the language saved in default shared preferences to the
 * resources, inflates the layout into a DetailBinding, and wires its buttons and icons to the
 * sign-in, registration, help-mail, language and update screens. Sign-in and registration are
 * started for a result under request codes 99 and 22334. onActivityResult compares against those
 * same numbers and opens Home, closing this screen, only when the child returns RESULT_OK. The
 * locale has to be set before the layout is inflated so that the inflated text resolves in the
 * chosen language.
 */
package com.evrovan.media.odomamedia;

import app.binding.DetailBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.auth.FirebaseAuth;
import com.evrovan.media.odomamedia.Profile.SpracheSettings;
import com.evrovan.media.odomamedia.Utils.intern.UpdateChecker;
import com.evrovan.media.odomamedia.ui.DialogTwoButtonsUntereinander;
import com.evrovan.media.odomamedia.ui.registration.LoginActual;
import com.evrovan.media.odomamedia.ui.registration.RegistrationUsername;
import com.evrovan.nnkphbs.maga.R;

import java.util.Locale;

public class Login extends AppCompatActivity {

    /**
     * Set once in onCreate, before setContentView, and read by every listener wired below; it is
     * null until then.
     */
    public DetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Only "en" and "de" are recognised, case-insensitively. A stored "DE" selects German,
        // while any other value, or a missing key (default "en"), falls back to English.
        Locale locale;
        String lang = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("KEY___APP_LANGUAGE_CHOSEN", "en");
        if (lang.equalsIgnoreCase("en")) {
            locale = new Locale("en");

        } else if (lang.equalsIgnoreCase("de")) {
            locale = new Locale("de");

        } else {
            locale = new Locale("en");

        }
        // Both the JVM default locale and the base context's resource configuration are changed,
        // so later getString calls and layout inflation in this activity use the chosen language.
        // The resource update must run before the inflate below.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());




        // inflate the layout and look up every required view; the first missing one is reported
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Holds the ID of the view currently being looked up, so after a break it names the one
        // that was missing.
        int missingId;
        DetailBinding inflated = null;
        // Each check breaks out of the labeled block on the first null, which skips the
        // DetailBinding construction and leaves inflated null. For example, if R.id.hr is absent,
        // missingId ends as R.id.hr and the views after it are never looked up.
        findViews:
        {
            missingId = R.id.Login_btn_wrapper2;
            LinearLayout loginBtnWrapper2 = ViewBindings.findChildViewById(root, R.id.Login_btn_wrapper2);
            if (loginBtnWrapper2 == null) {
                break findViews;
            }
            missingId = R.id.OR;
            TextView orText = ViewBindings.findChildViewById(root, R.id.OR);
            if (orText == null) {
                break findViews;
            }
            missingId = R.id.appname_with_infoooo;
            TextView appNameWithInfo = ViewBindings.findChildViewById(root, R.id.appname_with_infoooo);
            if (appNameWithInfo == null) {
                break findViews;
            }
            missingId = R.id.dr;
            TableRow drRow = ViewBindings.findChildViewById(root, R.id.dr);
            if (drRow == null) {
                break findViews;
            }
            missingId = R.id.help;
            ImageView helpIcon = ViewBindings.findChildViewById(root, R.id.help);
            if (helpIcon == null) {
                break findViews;
            }
            missingId = R.id.hr;
            TableRow hrRow = ViewBindings.findChildViewById(root, R.id.hr);
            if (hrRow == null) {
                break findViews;
            }
            missingId = R.id.language;
            ImageView languageIcon = ViewBindings.findChildViewById(root, R.id.language);
            if (languageIcon == null) {
                break findViews;
            }
            missingId = R.id.line1;
            LinearLayout line1 = ViewBindings.findChildViewById(root, R.id.line1);
            if (line1 == null) {
                break findViews;
            }
            missingId = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(root, R.id.loginButton);
            if (loginButton == null) {
                break findViews;
            }
            missingId = R.id.loginstuff_wrapper;
            LinearLayout loginStuffWrapper = ViewBindings.findChildViewById(root, R.id.loginstuff_wrapper);
            if (loginStuffWrapper == null) {
                break findViews;
            }
            missingId = R.id.odomatitle;
            TextView odomaTitle = ViewBindings.findChildViewById(root, R.id.odomatitle);
            if (odomaTitle == null) {
                break findViews;
            }
            missingId = R.id.registerButton;
            Button registerButton = ViewBindings.findChildViewById(root, R.id.registerButton);
            if (registerButton == null) {
                break findViews;
            }
            missingId = R.id.signupp;
            Button signUpButton = ViewBindings.findChildViewById(root, R.id.signupp);
            if (signUpButton == null) {
                break findViews;
            }
            missingId = R.id.signupp_google;
            Button signUpGoogleButton = ViewBindings.findChildViewById(root, R.id.signupp_google);
            if (signUpGoogleButton == null) {
                break findViews;
            }
            missingId = R.id.sr;
            TableRow srRow = ViewBindings.findChildViewById(root, R.id.sr);
            if (srRow == null) {
                break findViews;
            }
            // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root
            // view is a RelativeLayout.
            inflated = new DetailBinding((RelativeLayout) root, loginBtnWrapper2, orText, appNameWithInfo, drRow,
                    helpIcon, hrRow, languageIcon, line1, loginButton, loginStuffWrapper, odomaTitle,
                    registerButton, signUpButton, signUpGoogleButton, srRow);
        }
        // Fails onCreate with the resource name of the first missing view instead of continuing
        // with a partial binding.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(root);

        // show version in title
        try {
            // Appends a space and the installed versionName to whatever text titleText already
            // holds, so a title "T" with version name "v" becomes "T v". A NameNotFoundException
            // only prints its stack trace and leaves the title unchanged.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String titleText = binding.titleText.getText().toString();
            binding.titleText.setText(titleText + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }




        // LOGIN AND REGISTRATION AREA
        FirebaseAuth.getInstance();

        // Request code 99 is matched in onActivityResult, so changing it here means changing it
        // there too.
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login.this, LoginActual.class);
                startActivityForResult(i, 99);
            }
        });

        // Request code 22334 is likewise matched in onActivityResult.
        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login.this, RegistrationUsername.class);
                startActivityForResult(i, 22334);
            }
        });




        // HELP CENTER
        binding.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty listener passed as the dialog's cancel action; it performs nothing itself.
                View.OnClickListener cancelClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                };

                View.OnClickListener sendEmailClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SEND with EXTRA_EMAIL as a one-element array prefills the
                        // recipient, and the subject is the app name followed by ": ". The chooser
                        // lets the user pick which installed app handles the message.
                        Intent intent=new Intent(Intent.ACTION_SEND);
                        String[] recipients={getString(R.string.our_email)};
                        intent.putExtra(Intent.EXTRA_EMAIL,recipients);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": ");
                        intent.putExtra(Intent.EXTRA_TEXT,"");
                        intent.setType("plain/text");
                        startActivity(Intent.createChooser(intent, "Send mail..."));
                    }
                };

                // Passed with an empty title and the help-center description. The labels and
                // listeners follow the same order, send first and cancel second.
                new DialogTwoButtonsUntereinander(Login.this, "", getString(R.string.helpcenter_desc), Login.this.getString(R.string.send_us_email), Login.this.getString(R.string.cancel), sendEmailClick, cancelClick).createAndShow();
            }
        });




        // LANGUAGE SETTINGS
        binding.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started without a result, so a language change made there does not reach this
                // screen through onActivityResult; the locale is read only when onCreate runs.
                Intent intent = new Intent(Login.this, SpracheSettings.class);
                startActivity(intent);
            }
        });




        // UPDATER
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the title, which also carries the version, runs UpdateChecker.checkAll
                // with true as its second argument.
                UpdateChecker.checkAll(Login.this, true);
            }
        });




    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result other than RESULT_OK for either code leaves this screen open, so the user can
        // try again.
        if(requestCode == 22334) {
            if(resultCode == Activity.RESULT_OK){
                Intent intentR = new Intent(Login.this, Home.class);
                startActivity(intentR);
                finish();
            }
        }
        if(requestCode == 99) {
            if(resultCode == Activity.RESULT_OK){
                // Before finishing, this activity also reports RESULT_OK with an empty intent, so
                // an activity that started Login for a result sees the success too. The
                // registration branch above sets no result.
                setResult(Activity.RESULT_OK, new Intent());
                startActivity(new Intent(Login.this, Home.class));
                finish();
            }
        }

        // Called for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Cancels the toast last shown through UtilActivity so it does not stay on screen after
        // this one closes. finish is called directly instead of the default back handling.
        UtilActivity.cancelCurrentToast();
        finish();
    }


}
