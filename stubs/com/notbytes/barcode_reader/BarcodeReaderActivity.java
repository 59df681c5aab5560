// Stand-in for com.notbytes.barcode_reader.BarcodeReaderActivity of the notbytes barcode-reader
// library (not served by Maven). There is no camera here: the screen, built in code, shows the
// title and lets the user type the code, which comes back exactly as a scan would, as a Barcode
// under KEY_CAPTURED_BARCODE with RESULT_OK. Backing out returns RESULT_CANCELED with no data.
package com.notbytes.barcode_reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.barcode.Barcode;

public class BarcodeReaderActivity extends AppCompatActivity {

    public static String KEY_CAPTURED_BARCODE = "key_captured_barcode";
    private static final String KEY_TITLE = "key_title";

    /**
     * The three flags are the camera options of the library's scanner (auto focus, flash and a
     * third switch); this stand-in has no camera, so only the title is carried to the screen.
     */
    public static Intent getLaunchIntent(Context context, boolean autoFocus, boolean useFlash,
                                         boolean cameraOption, String title) {
        Intent intent = new Intent(context, BarcodeReaderActivity.class);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(this);
        titleView.setText(title);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final EditText codeInput = new EditText(this);
        codeInput.setSingleLine(true);
        root.addView(codeInput, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        root.addView(doneButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Like a scanner, which only reports once it has read a code, an empty field returns
        // nothing and the screen stays open.
        doneButton.setOnClickListener(v -> {
            String code = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                return;
            }
            Barcode barcode = new Barcode();
            barcode.rawValue = code;
            barcode.displayValue = code;
            Intent data = new Intent();
            data.putExtra(KEY_CAPTURED_BARCODE, barcode);
            setResult(RESULT_OK, data);
            finish();
        });

        setContentView(root);
    }
}
