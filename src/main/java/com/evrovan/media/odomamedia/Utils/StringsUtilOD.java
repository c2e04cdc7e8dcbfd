package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.evrovan.media.odomamedia.Home;
import com.evrovan.media.odomamedia.Search.UserSearchProfileActivity;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.nnkphbs.maga.R;

import java.util.ArrayList;
import java.util.List;

public class StringsUtilOD {

    /**
     * Takes a string and finds user names (all words that start with '@' up to a space or end)
     * and returns a list of them without the '@'
     */
    public static List<String> getTags(String text) {

        List<String> tags = new ArrayList<>();
        try {
            SpannableString ss = new SpannableString(text);

            // will be set to the index
            int tagStart = -1; // none -> -1

            for (int i = 0; i < text.length(); i++) {

                if (text.charAt(i) == '@') {
                    tagStart = i;

                    // find space or end of string, then end of tag
                } else if (text.charAt(i) == ' ' || (i == text.length() - 1 && tagStart != -1)) {
                    if (tagStart != -1) {

                        // here, we found a space and a tag start
                        if (i == text.length() - 1 && text.charAt(i) != ' ')
                            // we have to add one because substring is exclusive on its second parameter
                            i++;

                        String tag = text.substring(tagStart, i);
                        tags.add(tag.replace("@", ""));
                        tagStart = -1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }


    /**
     * Takes a string and finds user names (all words that start with '@' up to a space or end)
     * Only works if string is wrapped by a Textview!
     * Adds a ClickableSpan to them. Starts clickable user profile.
     */
    public static void setTags(TextView view, final Context context, final Activity activity){

        try {
            String text = view.getText().toString();
            SpannableString ss = new SpannableString(text);


            // will be set to the index
            int tagStart = -1; // none -> -1

            for (int i = 0; i < text.length(); i++) {

                if (text.charAt(i) == '@') {
                    tagStart = i;

                    // find space or end of string, then end of tag
                } else if (
                        text.charAt(i) == ' ' || text.charAt(i) == '\n'    // usernames end with \n or ' '
                                || text.charAt(i) == '!' || text.charAt(i) == '?'  // e.g. @mark!
                                ||text.charAt(i) == ':' || text.charAt(i) == ','  // e.g. I believe that @steve, @tom and, @james did.
                                ||text.charAt(i) == ';' || text.charAt(i) == ']' ||  text.charAt(i) == '[' || text.charAt(i) == '$' || text.charAt(i) == '#' ||
                                text.charAt(i) == '(' || text.charAt(i) == ')' ||
                                (i == text.length() - 1 && tagStart != -1)) {  // End of text

                    if (tagStart != -1) {

                        // here, we found a space and a tag start
                        if (i == text.length() - 1 && " \n!?:,;[]$#()".indexOf(text.charAt(i)) == -1)
                            // we have to add one because substring is exclusive on its second parameter
                            i++;

                        final String tag = text.substring(tagStart, i);

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {

                                String mention = tag.toLowerCase().replace("@", "").replace("\u00A0", "")
                                        .replace(".", "@").trim();

                                if(mention.contains("#") ||
                                        mention.contains("$") ||
                                        mention.contains("[") ||
                                        mention.contains("]")){
                                    // invalid username
                                    UtilActivity.showBottomToastWithImage(activity,
                                            context.getString(R.string.user_does_not_exist),
                                            context.getResources().getDrawable(R.drawable.ic_not_found));
                                    return;
                                }
                                Log.v("DraugasD","Username versuche zu oeffnen: '"+mention+"'");

                                Home.getRootReference().child("UsernameList").child(mention)
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                                System.err.println("Listener was cancelled");
                                            }
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot usernameSnapshot) {
                                                if (!usernameSnapshot.exists()) {
                                                    UtilActivity.showBottomToastWithImage(activity,
                                                            context.getString(R.string.user_does_not_exist),
                                                            context.getResources().getDrawable(R.drawable.ic_not_found));
                                                } else {
                                                    try {
                                                        String searchedUserId = usernameSnapshot.getValue().toString();

                                                        Intent i = new Intent(context, UserSearchProfileActivity.class);
                                                        i.putExtra("SearchedUserid", searchedUserId);
                                                        context.startActivity(i);
                                                    } catch (Exception e) { e.printStackTrace(); }
                                                }
                                            }
                                        });
                            }
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                boolean isMention = (tag.contains("@"));
                                ds.setColor(Color.parseColor("#0474be"));
                                ds.setUnderlineText(false);
                            }
                        };

                        ss.setSpan(clickableSpan, tagStart, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tagStart = -1;
                    }
                }
            }


            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
