package com.pro.vento;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher against the stand-in server and
 * writes what the screen shows to target/start.png. With -Dstart.login=EMAIL/PASSWORD it logs in
 * first and shows the home screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.login", "");
        Activity shown;
        if (user.contains("/")) {
            shown = login(user.substring(0, user.indexOf('/')), user.substring(user.indexOf('/') + 1));
        } else {
            launch();
            shown = next();
        }
        waitFor("the screen", () -> true);
        View root = shown.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + shown.getClass().getSimpleName() + ": target/start.png");
    }
}
