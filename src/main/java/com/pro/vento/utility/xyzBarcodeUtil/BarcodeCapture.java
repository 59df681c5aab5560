package com.pro.vento.utility.xyzBarcodeUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;
import com.vna.ventonet.R;

/**
 * The barcode reader screen part. Reading codes with the camera needs the device's camera and the
 * Play services barcode detector, so here the user types the code into a text field instead; the
 * OK button hands it to the retriever as a Barcode, the way a scanned code would be.
 */
public class BarcodeCapture extends Fragment {

    private BarcodeRetriever retriever;

    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        final EditText codeInput = new EditText(context);
        codeInput.setSingleLine(true);
        codeInput.setTextColor(ContextCompat.getColor(context, R.color.white));
        codeInput.setHintTextColor(ContextCompat.getColor(context, R.color.lightGray));
        layout.addView(codeInput, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button okButton = new Button(context);
        okButton.setText(R.string.ok);
        okButton.setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            // Nothing is read from an empty field
            if (!code.isEmpty() && retriever != null) {
                Barcode barcode = new Barcode();
                barcode.rawValue = code;
                barcode.displayValue = code;
                retriever.onRetrieved(barcode);
            }
        });
        layout.addView(okButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return layout;
    }
}
