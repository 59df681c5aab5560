package com.pro.vento;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vna.ventonet.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers for the vehicle-activity tests: dialogs found by tag, list rows found by text, and the
 * devices the app talks to (a camera app, the answer to a screen started for a result).
 */
public abstract class VehicleTest extends AppTest {
    static final String MECHANIC = "mechanic@central.example";
    static final String MANAGER = "manager@central.example";

    protected Activity loginAs(String email) {
        return login(email, email.equals(MECHANIC) ? "Mechanic@123" : "Manager@123");
    }

    /** From the home card through the scan screen with a typed VIN. */
    protected Activity typeVin(Activity home, int card, String vin) {
        click(home, card);
        Activity scan = next();
        click(scan, R.id.can_scan);
        type(scan, R.id.edtEnterVIN, vin);
        click(scan, R.id.iv_search);
        return scan;
    }

    /** Logs in and opens the activity form for a VIN that needs no assignment dialog. */
    protected Activity form(String email, int card, String vin) {
        typeVin(loginAs(email), card, vin);
        return next();
    }

    static Fragment fragment(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) return f;
        for (Fragment child : fm.getFragments()) {
            f = fragment(child.getChildFragmentManager(), tag);
            if (f != null) return f;
        }
        return null;
    }

    /** The fragment (a dialog mostly) with this tag, once it is on screen, in the activity or in a fragment's children. */
    static Fragment shown(Activity a, String tag) {
        return shownIn(((AppCompatActivity) a).getSupportFragmentManager(), tag);
    }

    static Fragment shownIn(FragmentManager fm, String tag) {
        Fragment[] f = new Fragment[1];
        waitFor(tag, () -> (f[0] = fragment(fm, tag)) != null && f[0].isResumed());
        return f[0];
    }

    static Fragment content(Activity a) {
        return ((AppCompatActivity) a).getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    static void tap(View v) {
        assertNotNull(v);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        v.performClick();
        idle();
    }

    static void tap(Fragment f, int id) {
        tap(f.requireView().findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1000, 6000);
        return v;
    }

    /** The TextView showing exactly this text, lists laid out first; null if none. */
    static TextView row(View root, String text) {
        if (root instanceof RecyclerView) layout(root);
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = row(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row (a direct child of the list) that shows this text. */
    static View item(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (row(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The first view of this type in the tree. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView contains this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof RecyclerView) layout(root);
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return true;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Typed key by key, so the field's input filters see each key. */
    static void keys(TextView field, String keys) {
        for (char c : keys.toCharArray()) field.append(String.valueOf(c));
    }

    /** The user has granted camera and storage, and the device has a camera app. */
    void installCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(pm).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(camera, filter);
    }

    /** FileProvider keeps its folders for the whole process, but each test has folders of its own. */
    @Before
    @After
    public void forgetFileProviderFolders() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the screen the app started last (for a result or not). */
    Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The camera app takes a picture into the file the app gave it and reports success. */
    void takePicture(Activity a) {
        Intent capture = started();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path = out.getPath();
        File file = new File(app().getExternalFilesDir(null), path.substring(path.indexOf('/', 1)));
        try (OutputStream o = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** Picks the camera in the app's photo choice and takes a picture. */
    void photoFromCamera(Activity a) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        takePicture(a);
    }

    /** The screen started for a result has finished: its result goes back to the activity that started it. */
    void handBack(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Android brings an existing single-task activity to the front with the new intent. */
    static void deliverNewIntent(Activity existing, Intent intent) {
        new Instrumentation().callActivityOnNewIntent(existing, intent);
        idle();
    }
}
