/*
 * Turns a link or a username into a URL and starts an ACTION_VIEW intent with it, so Android picks
 * the browser or an app that handles that URL.
 */
package com.evrovan.media.odomamedia.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a profile's social media page (a link or a username) in the browser or the matching app. */
public class OpenSocialMedia {

    public static void openYT(String link, Activity activity) {
        open(link, activity);
    }

    public static void openIG(String username, Activity activity) {
        // Every @ is removed, not only a leading one, so "@name" and "name" give the same URL.
        open("https://www.instagram.com/" + username.replace("@", ""), activity);
    }

    public static void openTikTok(String username, Activity activity) {
        // The @ is stripped and then put back once, so "@@name" becomes ".../@name".
        open("https://www.tiktok.com/@" + username.replace("@", ""), activity);
    }

    public static void openTwitter(String username, Activity activity) {
        open("https://twitter.com/" + username.replace("@", ""), activity);
    }

    public static void openHomepage(String link, Activity activity) {
        open(link, activity);
    }

    private static void open(String url, Activity activity) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException to
        // the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
