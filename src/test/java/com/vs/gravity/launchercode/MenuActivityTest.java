/*
 * Opens MenuActivity from the Launcher's menu button. It checks that each setting the menu offers
 * is stored in AppSettings and, where the drawer uses it, reaches CircularMain. The settings
 * covered are icon shape, icon size, 3D background colour, columns and rows, transition, font and
 * 3D mode. It also checks the link buttons and the back button's ad request. Values are read back
 * through a separate AppSettings on the Launcher, so each check sees what was persisted.
 */
package com.vs.gravity.launchercode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vs.api.AppSettings;
import com.vs.gravity.launcher.free.Launcher;
import com.vs.gravity.launcher.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    Launcher launcher;
    AppSettings settings;

    @Before
    public void openLauncher() {
        // Runs every AsyncTask on the calling thread, so work handed to one is finished when the
        // next test line runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Drawer.install("org.example.alpha", "Alpha", Color.RED);
        launcher = Robolectric.setupActivity(Launcher.class);
        settings = new AppSettings(launcher);
    }

    /**
     * Each call presses the button again and builds a new MenuActivity, so a second call shows
     * what a freshly opened menu reads from storage.
     */
    private MenuActivity menu() {
        launcher.findViewById(R.id.menu).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // A spinner's new selection reaches its listener through queued main-looper work, so the
        // looper is idled before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(View view) {
        // The view's background must be a ColorDrawable; anything else throws ClassCastException
        // here.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static Intent started(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void iconShapeBuildsEveryShapeAndTheDrawerUsesTheChosenOne() {
        // Position 5 is the shape the test later expects as CircularMain.effects 5, with a circle
        // fixture on every icon.
        select(menu().findViewById(R.id.spinner), 5);
        for (String shape : new String[] {"simple", "box", "pentagon", "hexagon", "octagon"}) {
            // Choosing one shape must write Alpha's icon for every shape, each in a folder named
            // after that shape.
            assertTrue(shape, new File(launcher.getFilesDir(), shape + "/Alpha.png").exists());
        }
        Bitmap circle = BitmapFactory.decodeFile(
                new File(launcher.getFilesDir(), "circle/Alpha.png").getPath());
        // In the circle icon, the middle pixel (100, 100) keeps the icon's red, while the corner
        // pixel (2, 2), outside the circle, is transparent.
        assertEquals(Color.RED, circle.getPixel(100, 100));
        assertEquals(Color.TRANSPARENT, circle.getPixel(2, 2));

        CircularMain drawer = Drawer.open(launcher);
        assertEquals(5, CircularMain.effects);
        for (Body icon : Drawer.icons(drawer)) {
            assertEquals(Shape.Type.Circle, icon.getFixtureList().first().getType());
        }
    }

    @Test
    public void iconSizeOkStoresTheSizeTheDrawerUses() {
        menu().findViewById(R.id.iconsize).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) shadowOf(dialog).getView()).setProgress(50);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CircularMain drawer = Drawer.open(launcher);
        Body icon = Drawer.icons(drawer).first();
        Sprite sprite = ((CircularScreen.SpriteInformations) icon.getUserData()).getSprite();
        // A seek bar progress of 50, confirmed with OK, must give a sprite 2 world units wide. It
        // must also give a box fixture whose first corner lies 1 unit from the centre on x, half
        // that width.
        assertEquals(2f, sprite.getWidth(), 0.001f);
        Vector2 corner = new Vector2();
        ((PolygonShape) icon.getFixtureList().first().getShape()).getVertex(0, corner);
        assertEquals(1f, Math.abs(corner.x), 0.001f);
    }

    @Test
    public void colourPickerOkStoresAndShowsTheColourCancelStoresNothing() {
        MenuActivity menu = menu();
        Button button = menu.findViewById(R.id.threedBackground);
        button.performClick();
        // Cancel must leave the key absent, not store a default.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(settings.getSharedPreferences().contains(AppSettings.THREEDBACKGROUND));

        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Idling lets the dialog lay out, so the square has a measured width to touch at.
        shadowOf(Looper.getMainLooper()).idle();
        View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long now = SystemClock.uptimeMillis();
        // the top right corner of the saturation/brightness square is full red for the grey's hue
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                square.getMeasuredWidth(), 0, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen red is both stored and shown as the button's background.
        assertEquals(Color.RED, settings.getThreedBackground());
        assertEquals(Color.RED, background(button));
    }

    @Test
    public void rangeBarStoresColumnsAndRows() {
        MenuActivity menu = menu();
        LinearLayout container = menu.findViewById(R.id.rowsandcolumnscont);
        View bar = container.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The drag runs from x 1 to the bar's full width at mid height; afterwards 3 columns and
        // 10 rows must be stored.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        assertEquals(3, settings.getColumns());
        assertEquals(10, settings.getRows());
    }

    @Test
    public void transitionAndFontSpinnersStoreTheirPositions() {
        MenuActivity menu = menu();
        select(menu.findViewById(R.id.animations), 3);
        Spinner fonts = menu.findViewById(R.id.spinnertextstyle);
        select(fonts, 2);
        // Each spinner's position is stored as it stands: the transition under
        // AppSettings.TRANSITION and the font as getTextStyle.
        assertEquals(3, settings.getIntValue(AppSettings.TRANSITION));
        assertEquals(2, settings.getTextStyle());
        // A freshly opened menu must show the stored transition position.
        assertEquals(3, ((Spinner) menu().findViewById(R.id.animations)).getSelectedItemPosition());
        for (int i = 0; i < fonts.getCount(); i++) {
            // Each font row's TextView must carry a typeface.
            TextView row = (TextView) fonts.getAdapter().getView(i, null, fonts);
            assertNotNull(row.getTypeface());
        }
    }

    @Test
    public void threeDSwitchStoresTheModeAndShowsItsRows() {
        MenuActivity menu = menu();
        // Before the switch is touched, the 3D background row shows and the all-apps colour row is
        // hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll3dviewbackground).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.llallappscolor).getVisibility());
        ((Switch) menu.findViewById(R.id.switch3dmode)).setChecked(false);
        // Unticking stores 1 under THREEDMODE and swaps the rows: the 3D background row goes and
        // the five other rows show.
        assertEquals(1, settings.getIntValue(AppSettings.THREEDMODE));
        assertEquals(View.GONE, menu.findViewById(R.id.ll3dviewbackground).getVisibility());
        for (int row : new int[] {R.id.llallappscolor, R.id.llfolderbackground, R.id.lltextcolor,
                R.id.llfontstyle, R.id.llanimation}) {
            assertEquals(View.VISIBLE, menu.findViewById(row).getVisibility());
        }
    }

    @Test
    public void linkButtonsStartTheirIntents() {
        MenuActivity menu = menu();
        assertEquals("https://play.google.com/store/apps/details?id=com.vs.gravity.launcher.free",
                started(menu, R.id.rateme).getDataString());
        // Only the part of the remove-ads link that names the paid package is checked.
        assertTrue(started(menu, R.id.removeAds).getDataString().contains("launcher.paid"));
        assertEquals(Intent.ACTION_VIEW, started(menu, R.id.privacyPolicy).getAction());
        assertEquals(Settings.ACTION_HOME_SETTINGS, started(menu, R.id.settings).getAction());
        // Share wraps a SEND intent in a chooser, so the inner intent is read from EXTRA_INTENT.
        Intent share = started(menu, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND,
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void backAsksForAnAdAndClosesTheMenu() {
        MenuActivity menu = menu();
        // The counter is static and other tests may have raised it, so only a rise of one is
        // checked.
        int before = StartAppAd.showAdRequests;
        menu.onBackPressed();
        assertEquals(before + 1, StartAppAd.showAdRequests);
        assertTrue(menu.isFinishing());
    }
}
