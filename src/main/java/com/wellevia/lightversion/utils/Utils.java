/*
 * Turns plain message text into a TextView whose links react to taps. linkifyText wraps
 * appointment numbers and puls or puls-dev links in HTML anchors, parses the result with
 * Html.fromHtml, then replaces each resulting URLSpan with a ClickableSpan built by
 * makeLinkClickable. On a tap that span reads the URL's scheme and hands off to one handler: appt
 * opens the appointment flow, web-style schemes open a dialog or an external viewer, cellsaversmap
 * opens a maps search and cellsaverscommand is only logged. Unknown schemes and any exception
 * thrown while handling a tap are ignored.
 */
package com.wellevia.lightversion.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.wellevia.lightversion.ui.common.FragmentActivity;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity;
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Does nothing on a null or empty string, so the view keeps whatever text it had. A null
     * linkColor falls back to the default colour, while a string Color.parseColor cannot read
     * throws IllegalArgumentException to the caller.
     */
    public static void linkifyText(final TextView textView, String str, String linkColor) {
        if (TextUtils.isEmpty(str)) return;
        // linkify the URLs in the text box
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        // link text views can react to links
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(Color.parseColor(linkColor != null ? linkColor : "#0FA7D8"));

        // "#" followed by 6-8 digits is an appointment number
        String appointmentNumberPattern = "#[0-9]{6,8}";
        Pattern pattern = Pattern.compile(appointmentNumberPattern);
        List<String> matches = new ArrayList<>();
        // Matching always runs on the untouched str while replacements build up in keepString, so
        // inserted anchor markup is never rescanned.
        String keepString = str;
        Matcher m = pattern.matcher(str);
        while (m.find()) {
            String appointmentNumber = m.group();
            if (matches.contains(appointmentNumber)) continue;
            matches.add(appointmentNumber);
            keepString = keepString.replace(appointmentNumber, "<a href='appt://" + appointmentNumber.replace("#", "") + "'>" + appointmentNumber + "</a>");
        }

        // A link runs from the scheme up to the next whitespace character, and the shared matches
        // list keeps a duplicate from being wrapped twice.
        String ptellink = "(?:puls|puls-dev):\\/\\/[^\\s]+";
        Pattern ptelinkPattern = Pattern.compile(ptellink);
        Matcher m2 = ptelinkPattern.matcher(str);
        while (m2.find()) {
            String link = m2.group();
            if (matches.contains(link)) continue;
            matches.add(link);
            keepString = keepString.replace(link, "<a href='" + link + "'>" + link + "</a>");
        }

        // Html.fromHtml folds raw line breaks into spaces, so they are turned into br tags first
        // to survive parsing.
        keepString = keepString.replace("\n", "<br />");

        Spanned spanned = Html.fromHtml(keepString, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

        // Because the whole string is parsed as HTML, anchors already present in the input also
        // produce URLSpans here and get the same tap handling.
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);

        for (URLSpan url : urlSpans) {
            makeLinkClickable(spannableStringBuilder, url, textView.getContext());
        }

        textView.setText(spannableStringBuilder);
    }

    private static void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan urlSpan, final Context context) {
        int start = strBuilder.getSpanStart(urlSpan);
        int end = strBuilder.getSpanEnd(urlSpan);
        int flags = strBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // A URI without a scheme makes getScheme return null, and the resulting
                // NullPointerException ends in the empty catch, as do a URISyntaxException, a
                // failed cast or a missing activity in the handlers.
                try {
                    final String url = urlSpan.getURL();
                    URI uri = new URI(url);
                    String scheme = uri.getScheme();
                    /*
                    Schema: WelleViaCommand
                    Url: cellsaverscommand://<command>
                    * */
                    if (scheme.equalsIgnoreCase("cellsaverscommand")) {
                        handleCommandClcik(url);
                    } else if (scheme.equalsIgnoreCase("cellsaversmap")) {
                        /*
                        Schema: "cellsaversmap"
                        Url: cellsaversmap://<address>
                        * */
                        handleMapClick(url, context);
                    } else if (scheme.equalsIgnoreCase("cellsaverslink") || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("puls") || scheme.equalsIgnoreCase("puls-dev")) {
                        /*
                        Schema: "cellsaverslink" OR "http" OR "https" OR "puls" OR "puls-dev"
                        Url: cellsaverslink://<host>
                        * */
                        handleLinkClick(uri, context);
                    } else if (scheme.equalsIgnoreCase("appt")) {
                        /*
                        Schema: "appt" OR "#"
                        Url: appt://appointmentId
                        * */
                        handleAppointmentClick(uri, context);
                    }

                } catch (Exception e) {
                    // malformed or unsupported links are ignored
                }
            }
        };
        // getSpanStart and getSpanEnd return -1 for a span not attached to the builder, so only an
        // attached, non-empty span is swapped, keeping its original flags.
        if (start > -1 && end > -1) {
            if (end > start) {
                strBuilder.setSpan(clickable, start, end, flags);
                // replace the original URL span with the clickable one
                strBuilder.removeSpan(urlSpan);
            }
        }
    }

    //appointment details with the given appointment Id
    private static void handleAppointmentClick(URI uri, Context context) {
        String host = uri.getHost();
        ((Activity) context).startActivityForResult(AppointmentFlowActivity.Companion.startIntent(context, Integer.parseInt(host), true), 0);
    }

    //If link contains "property-managers", open webview dialog
    // otherwise open it in default browser
    private static void handleLinkClick(URI uri, Context context) {
        String linkString = uri.toString();
        if (linkString.startsWith("cellsaverslink")) {
            linkString = linkString.replace("cellsaverslink", "http");
        }

        // Any link containing property-managers shows the dialog with a fixed address rather than
        // the link itself, and if no activity is found the code falls through to the external
        // viewer.
        if (linkString.contains("property-managers")) {
            FragmentActivity fragmentActivity = (FragmentActivity) FragmentComponentManager.findActivity(context);
            if (fragmentActivity != null) {
                WebViewDialog.Companion.show(fragmentActivity.getSupportFragmentManager(),
                        "Property Managers",
                        "https://company.example/lp/tech-app/property-managers",
                        true, false, false, false);
                return;
            }
        }
        // Needs an installed app that handles the scheme, otherwise startActivity throws and the
        // click handler drops the error.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(linkString));
        context.startActivity(intent);
    }

    private static void handleMapClick(String uri, Context context) {
        String MAP_ADDRESS = "http://maps.google.co.in/maps?q=";
        // strip the "cellsaversmap://" prefix
        String addr = uri.substring(16);
        Log.e(TAG, "dest : " + addr);
        // Decoding before encoding keeps an already encoded address from being encoded twice:
        // Main%20St decodes to Main St and re-encodes to Main%20St, the same result as a raw Main
        // St.
        String encodedAddr = Uri.encode(Uri.decode(addr));
        String url = MAP_ADDRESS + encodedAddr;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private static void handleCommandClcik(String url) {
        // strip the "cellsaverscommand://" prefix
        String dest = url.substring(20);
        Log.e(TAG, "dest : " + dest);
        // The command text after the 20-character prefix is only logged, and no command is run.
        Log.e(TAG, "sendMessage : dispatcher text : " + dest);
    }
}
