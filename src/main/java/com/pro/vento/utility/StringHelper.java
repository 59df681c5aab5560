/*
 * Static helpers for null-tolerant string checks, fallbacks, trimming to trailing characters,
 * coloured spans and an input filter that drops whitespace. isEmpty also treats the literal text
 * "null" as empty. setText, capitalFirstLetter, getLastnCharacters and the two-argument isEmpty
 * all follow that rule.
 */
package com.pro.vento.utility;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class StringHelper {

    public static boolean isNotEmpty(String string) {
        // Unlike isEmpty, this counts whitespace-only text and the text "null" as non-empty.
        return string != null && string.length() > 0;
    }

    public static boolean isEmpty(String string) {
        // True for null, "", whitespace-only text, or trimmed text exactly "null", case-sensitive:
        // "  null " gives true, "NULL" gives false.
        return !(string != null && string.length() != 0 && string.trim().length() != 0) || string.trim().equals("null");
    }

    public static String isEmpty(String string, String string2) {

        // Returns string2 whenever string is empty by the rule above, so "null" text is replaced
        // too.
        if (isEmpty(string))
            return string2;
        return string;
    }


    public static void setText(TextView textView, String textString) {
        //updating the the UI with no available details
        if (isEmpty(textString)) {
            // Empty text hides the view instead of showing a blank or "null" line.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textString);
        }
    }

    public static String joinStrings(String sep, String oldString, String newString) {

        // The result is always oldString + sep + newString; ("-", "a", "b") gives "a-b", and
        // StringBuilder appends a null part as "null".
        String[] strings = {oldString, newString};

        // Find length of result string
        int length = strings[0] != null ? strings[0].length() : 4;

        // Create result string object
        StringBuilder result = new StringBuilder(2 * length);

        // Append first string
        result.append(strings[0]);

        // Append remaining strings
        for (int i = 1; i < 2; i++) {

            result.append(sep);
            result.append(strings[i]);
        }
        return (result.toString());
    }


    public static Spannable getColoredString(String message, int color) {

        Spannable text = new SpannableString(message);
        // Colours the whole message.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static Spannable getColoredString(String message, String subMessage, int color) {

        Spannable text = new SpannableString(message);

        // Colours the first occurrence of subMessage only; subMessage must occur in message, since
        // indexOf returns -1 otherwise and setSpan throws on that start.
        text.setSpan(new ForegroundColorSpan(color), message.indexOf(subMessage), message.indexOf(subMessage) + subMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static String capitalFirstLetter(String string) {
        // Empty or "null" text gives ""; otherwise only the first character changes, so "abc"
        // becomes "Abc".
        return isEmpty(string) ? "" : string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    //method for getting order number string of 8 lenth
    public static String getOrderNumberSubString(String word) {
        String trim = word != null ? word.trim() : "";
        int length = trim.length();
        // Keeps the last eight characters once the trimmed text has nine or more: "ABC123456789"
        // gives "23456789", while "12345678" is returned whole.
        return length < 9 ? trim : trim.substring(length - 8);
    }

    public static String getLastnCharacters(String inputString, int subStringLength) {
        // ("abcdef", 3) gives "def"; text no longer than subStringLength is returned whole, and
        // empty or "null" text gives "N/A".
        if (!isEmpty(inputString)) {
            int length = inputString.length();
            if (length <= subStringLength) {
                return inputString;
            }
            int startIndex = length - subStringLength;
            return inputString.substring(startIndex);
        }
        return "N/A";


    }

    public static InputFilter getSpaceFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                StringBuilder spaceFilteredString = new StringBuilder();
                for (int i = start; i < end; i++) {

                    char character = source.charAt(i);

                    // Keeping only non-whitespace characters and returning the result replaces the
                    // typed or pasted text, so "a b" is entered as "ab" and a lone space is
                    // dropped.
                    if (!Character.isWhitespace(character)) {
                        spaceFilteredString.append(character);
                    }
                }
                // Logs each filtered result at error level on every edit.
                Log.e("filter", spaceFilteredString.toString());
                return spaceFilteredString.toString();
            }
        };
    }
}
