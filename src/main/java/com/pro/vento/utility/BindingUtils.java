/*
 * Static data-binding adapters that layouts call by attribute name to turn model values into
 * images, text, colours and visibility. Each adapter reads only its arguments and sets properties
 * on the given view, with no shared state, so calls can come in any order. Several visibility
 * adapters share one Java method name and are told apart by their attribute strings and argument
 * types.
 */
package com.pro.vento.utility;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vna.ventonet.R;

public class BindingUtils {

    /**
     * A non-empty url is parsed and loaded, and anything else shows the bundled user_avatar
     * drawable; both branches set an image, so a reused view never keeps the previous picture.
     */
    @BindingAdapter("avatarImage")
    public static void loadImage(SimpleDraweeView view, String url) {

        if (!StringHelper.isEmpty(url))
        {
            view.setImageURI(Uri.parse(url));
        }
        else
        {
            view.setActualImageResource(R.drawable.user_avatar);
        }
    }

    /**
     * Same fallback as avatarImage but takes a Uri, and only null selects the placeholder.
     */
    @BindingAdapter("newAvatarImage")
    public static void loadImage(SimpleDraweeView view, Uri snapImage) {

        if (snapImage !=null)
        {
            view.setImageURI(snapImage);
        }
        else
        {
            view.setActualImageResource(R.drawable.user_avatar);
        }
    }

    @BindingAdapter("userType")
    public static void userType(TextView view, String type) {

        if (type != null)
            view.setText(StringHelper.capitalFirstLetter(type));
        else
            view.setText("N/A");
    }

    /**
     * A null type leaves the current text colour untouched; otherwise UserTypes supplies a colour
     * string that Color.parseColor converts, and parseColor throws if it cannot parse it.
     */
    @BindingAdapter("userTypeColor")
    public static void userTypeColor(TextView view, Long type) {

        if (type != null)
            view.setTextColor(Color.parseColor(UserTypes.getColor(type)));
    }

    /**
     * Shows the image for every value except the one equal to the workshop admin user type, which
     * hides it.
     */
    @BindingAdapter("editVisibility")
    public static void userEditable(ImageView view, Long userId) {

        if (userId != UserTypes.WORKSHOP_ADMIN.getUserType())
            view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.GONE);
    }

    @BindingAdapter({"textViewDate"})
    public static void setDate(TextView view, String date)
    {
        view.setText(date);
    }

    /**
     * Any other activity type, such as 0, gets the generic work-order icon.
     */
    @BindingAdapter("imageSource")
    public static void setActivityIcon(ImageView view, int activityType)
    {
        // These case labels compile only because the Constant.ACTION_* values are static final
        // ints; the non-final fields in Constant could not be used here.
        switch (activityType)
        {
            case Constant.ACTION_UNBOX:
                view.setImageResource(R.drawable.ic_unbox_grey);
                break;
            case Constant.ACTION_ASSEMBLE:
                view.setImageResource(R.drawable.ic_assemble_grey);
                break;
            case Constant.ACTION_ACTIVATE:
                view.setImageResource(R.drawable.ic_activate_grey);
                break;
            case Constant.ACTION_SERVICE:
                view.setImageResource(R.drawable.ic_service_grey);
                break;
            case Constant.ACTION_PRE_SALES:
                view.setImageResource(R.drawable.ic_pre_service_new_icon);
                break;
            default:
                view.setImageResource(R.drawable.ic_workorder);

                break;

        }
    }

    /**
     * Only null leaves the colour as it was, and unlike viewBgColor this adapter never changes
     * visibility.
     */
    @BindingAdapter({"textViewStatusColor"})
    public static void statusColor(TextView view, String color)
    {
        if (color != null)
        {
            view.setTextColor(Color.parseColor(color));

        }
    }

    /**
     * A non-empty colour both paints the background and shows the view, while an empty one hides
     * it, so the view appears only when there is a colour to show.
     */
    @BindingAdapter({"viewBgColor"})
    public static void backgroundColor(TextView view, String color)
    {
        if (!StringHelper.isEmpty(color))
        {
            view.setBackgroundColor(Color.parseColor(color));
            view.setVisibility(View.VISIBLE);
        }else
        {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("warrantyStatus")
    public static void warrantyStatus(TextView view, boolean status)
    {
        if (status)
            view.setText(R.string.active);
        else
            view.setText(R.string.expired);

    }

    @BindingAdapter("warrantyIcon")
    public static void warrantyStatusIcon(ImageView view, boolean status)
    {
        if (status)
            view.setImageResource(R.drawable.ic_warranty_active);
        else
            view.setImageResource(R.drawable.ic_warranty_expired);

    }

    @BindingAdapter("visibilityString")
    public static void visibility(View view, String value)
    {
        if (StringHelper.isEmpty(value))
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Visible only when both strings are non-empty and match ignoring case: Active and ACTIVE show
     * the view, while an empty value on either side hides it.
     */
    @BindingAdapter("visibilityForExceptionalCase")
    public static void visibility(View view, String str1, String str2)
    {
        if (!StringHelper.isEmpty(str1) && !StringHelper.isEmpty(str2) && str1.equalsIgnoreCase(str2))
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * Compares a double with 0, so 0.0 and -0.0 hide the view, while any other value, even 0.001,
     * shows it.
     */
    @BindingAdapter("visibilityInteger")
    public static void visibility(View view, double value)
    {
        if (value == 0)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    @BindingAdapter("visibilityInt")
    public static void visibility(View view, int value)
    {
        if (value == 0)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    @BindingAdapter("visibilityBool")
    public static void visibility(View view, boolean status)
    {
        if (status)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

}
