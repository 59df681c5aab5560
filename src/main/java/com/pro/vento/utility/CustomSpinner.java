/*
 * Wraps a text field inside a RelativeLayout so that it acts as a picker. The field cannot be
 * typed into, and a tap on the field or on its layout goes through performClick to the registered
 * SpinnerClickListener, which receives this view. setSelectedItem shows a chosen text and stores
 * its id, and getSelectedItemID returns that id. The attribute-reading constructors load the hint
 * and initial text before inflating, so those values reach the views.
 */
package com.pro.vento.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.pro.vento.interfaces.SpinnerClickListener;
import com.vna.ventonet.R;

public class CustomSpinner extends RelativeLayout
{

    CustomTextInputLayout textInputLayout;
    TextInputEditText edtSpinnerText;
    SpinnerClickListener spinnerClickListener;
    String selectedItemText="";
    String selectedItemID="";
    String hint;
    RelativeLayout spinnerContainerLayout;
    boolean isClickable = true;

    /**
     * This constructor reads no attributes, so the hint stays null and the text empty.
     */
    public CustomSpinner(Context context) {
        super(context);
        initView();
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initView, which copies hint and selectedItemText into the inflated
        // views.
        applyCustomAttributes(context, attrs);
        initView();
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomAttributes(context,attrs);
        initView();
    }

    private int stuff;
    private long mLastClickTime = 0;

    private void initView() {
        // The layout is inflated without a parent and attached by addView at the end of this
        // method.
        View v = inflate(getContext(), R.layout.custom_spinner, null);
        textInputLayout = v.findViewById(R.id.text_input_layout);
        edtSpinnerText = v.findViewById(R.id.input_text);
        spinnerContainerLayout = v.findViewById(R.id.spinner_container_layout);
        edtSpinnerText.setClickable(false);
        edtSpinnerText.setFocusable(true);
        edtSpinnerText.setOnClickListener(new CustomClickListener()
        {
            @Override
            public void onSafeClick(View v)
            {
                // isClickable is checked here rather than in performClick, so disabling blocks
                // taps while a direct performClick call still reaches the listener.
                if (spinnerClickListener != null && isClickable)
                    performClick();
            }
        });
        textInputLayout.setOnClickListener(new CustomClickListener()
        {
            @Override
            public void onSafeClick(View v)
            {
                if (spinnerClickListener!=null && isClickable)
                    performClick();
            }
        });
        // Removing the key listener stops typing, while the field can still take focus and show
        // text.
        edtSpinnerText.setKeyListener(null);
        textInputLayout.setHint(hint);
        edtSpinnerText.setText(selectedItemText);
        addView(v);
    }

    @Override
    public boolean performClick()
    {
        // Returns true only when a listener exists; in that case it plays the standard click sound
        // and passes this view to the listener.
        if(spinnerClickListener!=null) {

            playSoundEffect(SoundEffectConstants.CLICK);
            spinnerClickListener.onSpinnerClick(this);
            return true;
        } else
            return false;
    }

    public void applyCustomAttributes(Context context, AttributeSet attrs)
    {
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                com.pro.vento.vento.R.styleable.CustomSpinner,
                0, 0);

        // recycle runs in finally so the TypedArray is released even if reading fails; getString
        // returns null for an attribute left out of the XML, and that null replaces the empty
        // default.
        try {
            selectedItemText = attributeArray.getString(com.pro.vento.vento.R.styleable.CustomSpinner_spinner_text);
            hint = attributeArray.getString(com.pro.vento.vento.R.styleable.CustomSpinner_spinner_hint);
        } finally {
            attributeArray.recycle();
        }
    }

    public void setOnSpinnerClickListener(SpinnerClickListener spinnerClickListener)
    {
        this.spinnerClickListener = spinnerClickListener;
    }

    public void setSelectedItem(String selectedItemText, String selectedItemID)
    {
        this.selectedItemText = selectedItemText;
        this.selectedItemID = selectedItemID;
        textInputLayout.setHint(hint);
        edtSpinnerText.setText(selectedItemText);
        // Choosing an item clears any error shown on the field, and the keyboard is forced hidden
        // only when the context is an Activity.
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
        if(getContext() instanceof Activity)
            ((Activity)getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void resetSelection()
    {
        // Only the text and id are cleared; the hint and any error state stay as they are.
        selectedItemText="";
        selectedItemID="";
        edtSpinnerText.setText("");
    }

    public String getSelectedItemID()
    {
        return selectedItemID;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        edtSpinnerText.setEnabled(enabled);
        isClickable = enabled;
        // Disabling also drops the error and greys the container; enabling restores a transparent
        // background but does not bring back a cleared error.
        if(!enabled)
        {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
            spinnerContainerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lightGray));
        }
        else {
            spinnerContainerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        // Wraps the parent's state in a Bundle, so onRestoreInstanceState must unwrap it before
        // calling super, which expects its own state object.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("stuff", stuff);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle) { // implicit null check
            Bundle bundle = (Bundle) state;
            stuff = bundle.getInt("stuff");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    public void setSpinnerBackground(int drawableRec)
    {
        textInputLayout.setBackgroundResource(drawableRec);
    }

    public void setSpinnerRightDrawable(int rightDrawable)
    {
        // Puts the drawable on the right only; the 0 in each other slot leaves it empty.
        edtSpinnerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable,0);
    }

    public void onSafeClick(View view)
    {
    }
}
