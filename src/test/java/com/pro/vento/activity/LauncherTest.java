package com.pro.vento.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pro.vento.AppTest;
import com.vna.ventonet.R;

import org.junit.Test;

public class LauncherTest extends AppTest {
    @Test
    public void launcherOpensTheLoginScreen() {
        launch();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtEmail).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtPassword).getVisibility());
        assertTrue(login.findViewById(R.id.btnLogin).isShown());
    }
}
