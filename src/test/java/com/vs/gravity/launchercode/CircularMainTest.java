/*
 * Drives CircularMain through Drawer, with Alpha and Beta installed before each test. It checks
 * the icon cache under filesDir and the physics bodies made for the icons. It also covers search
 * filtering, tap-to-launch, drag, tilt and mouse-wheel zoom. Bodies and screen state are read from
 * CircularScreen's private world and camera. Each input reaches the libGDX view as a MotionEvent
 * and is followed by one or more frames before anything is checked.
 */
package com.vs.gravity.launchercode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.vs.gravity.launcher.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CircularMainTest {

    @Before
    public void installApps() {
        Drawer.install("org.example.alpha", "Alpha", Color.RED);
        Drawer.install("org.example.beta", "Beta", Color.GREEN);
    }

    @Test
    public void cachesEachIconAndDropsOneBodyPerApp() {
        CircularMain drawer = Drawer.open();
        File alpha = new File(drawer.getFilesDir(), "simple/Alpha.png");
        Bitmap icon = BitmapFactory.decodeFile(alpha.getPath());
        // Pixel (24, 24) is the middle of the 48 by 48 red icon that install makes, so the cached
        // file holds the icon's own colour.
        assertEquals(Color.RED, icon.getPixel(24, 24));
        assertTrue(new File(drawer.getFilesDir(), "simple/Beta.png").exists());
        assertEquals(CircularMain.getappssize(), Drawer.icons(drawer).size);
        CircularScreen screen = Drawer.screen(drawer);
        // With no settings stored, the test expects every part of the screen's background colour
        // to be 50, alpha included.
        assertEquals(Color.argb(50, 50, 50, 50),
                Color.argb(screen.alpha, screen.red, screen.green, screen.blue));
    }

    @Test
    public void searchKeepsOnlyMatchingLabelsInAnyCase() {
        CircularMain drawer = Drawer.open();
        LinearLayout main = drawer.findViewById(R.id.mainLayout);
        ((SearchView) main.getChildAt(0)).setQuery("aLP", false);
        // Mixed case "aLP" must still match "Alpha", and the query must reach CircularMain.QUERY
        // without being submitted.
        assertEquals("aLP", CircularMain.QUERY);
        // Two frames more than the app count run before counting; afterwards only Alpha's body may
        // remain.
        Drawer.frames(drawer, CircularMain.getappssize() + 2);
        Array<Body> icons = Drawer.icons(drawer);
        assertEquals(1, icons.size);
        assertEquals("org.example.alpha", Drawer.app(icons.first()).activityInfo.packageName);
    }

    @Test
    public void tapOnAnIconStartsThatAppAndClosesTheDrawer() {
        CircularMain drawer = Drawer.open();
        // (2, 2) is near the screen's top-left corner, where no icon is expected, so a tap there
        // must start nothing.
        Drawer.touch(drawer, MotionEvent.ACTION_DOWN, new float[] {2, 2});
        Drawer.touch(drawer, MotionEvent.ACTION_UP, new float[] {2, 2});
        Drawer.frames(drawer, 1);
        assertNull(shadowOf(drawer).getNextStartedActivity());

        Body icon = Drawer.icons(drawer).first();
        // The icon's body centre is projected to screen pixels so the tap lands on it. Down and up
        // at that point, then one frame, must start that app's activity and finish the drawer.
        float[] at = Drawer.onScreen(drawer, icon.getPosition().x, icon.getPosition().y);
        Drawer.touch(drawer, MotionEvent.ACTION_DOWN, at);
        Drawer.touch(drawer, MotionEvent.ACTION_UP, at);
        Drawer.frames(drawer, 1);
        assertEquals(Drawer.app(icon).activityInfo.name,
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void tapOpensTheIconUnderTheFingerInsideATurnedNeighboursBox() {
        CircularMain drawer = Drawer.open();
        Body hit = Drawer.icons(drawer).get(0);
        Body neighbour = Drawer.icons(drawer).get(1);
        hit.setTransform(5.3f, 6.3f, 0);
        // turned by 45 degrees, the neighbour's bounding box reaches the touched point
        neighbour.setTransform(4, 5, MathUtils.PI / 4);
        // The touched point (4.8, 5.8) is 0.5 units from the hit icon's centre on each axis and
        // 0.8 from the neighbour's. The test expects the hit icon's app even though the
        // neighbour's box covers the point too.
        float[] at = Drawer.onScreen(drawer, 4.8f, 5.8f);
        Drawer.touch(drawer, MotionEvent.ACTION_DOWN, at);
        Drawer.touch(drawer, MotionEvent.ACTION_UP, at);
        Drawer.frames(drawer, 1);
        assertEquals(Drawer.app(hit).activityInfo.name,
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anIconThatIsNoBitmapIsCachedAndOneWithNoSizeIsLeftOut() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        shape.setSize(48, 48);
        // A GradientDrawable given setSize has a 48 by 48 intrinsic size, so it can be drawn into
        // a bitmap and cached although it is not a BitmapDrawable.
        Drawer.install("org.example.gamma", "Gamma", shape);
        // A ColorDrawable reports no intrinsic size. The test expects Delta to get neither a
        // cached file nor a body, leaving one body fewer than getappssize.
        Drawer.install("org.example.delta", "Delta", new ColorDrawable(Color.YELLOW));
        CircularMain drawer = Drawer.open();
        Bitmap gamma = BitmapFactory.decodeFile(
                new File(drawer.getFilesDir(), "simple/Gamma.png").getPath());
        assertEquals(48, gamma.getWidth());
        assertFalse(new File(drawer.getFilesDir(), "simple/Delta.png").exists());
        Array<Body> icons = Drawer.icons(drawer);
        assertEquals(CircularMain.getappssize() - 1, icons.size);
        for (Body icon : icons) {
            assertNotEquals("org.example.delta", Drawer.app(icon).activityInfo.packageName);
        }
    }

    @Test
    public void dragMovesTheIconTiltPushesAndTheWheelZooms() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the drawer opens, so it is present when the
        // drawer starts.
        shadowOf(sensors).addSensor(accelerometer);
        CircularMain drawer = Drawer.open();

        Body icon = Drawer.icons(drawer).first();
        float[] from = Drawer.onScreen(drawer, icon.getPosition().x, icon.getPosition().y);
        // World point (5, 15) is the drag target; after 60 frames the icon's y must be within 1 of
        // 15.
        float[] to = Drawer.onScreen(drawer, 5, 15);
        Drawer.touch(drawer, MotionEvent.ACTION_DOWN, from);
        Drawer.frames(drawer, 1);
        Drawer.touch(drawer, MotionEvent.ACTION_MOVE, to);
        Drawer.frames(drawer, 60);
        assertEquals(15, icon.getPosition().y, 1);
        Drawer.touch(drawer, MotionEvent.ACTION_UP, to);
        Drawer.frames(drawer, 1);
        assertNull(shadowOf(drawer).getNextStartedActivity());

        // icons may knock into each other, which leaves their summed speed as it was
        float before = 0, after = 0;
        for (Body body : Drawer.icons(drawer)) {
            before += body.getLinearVelocity().x;
        }
        // A tilt of 9 on the x axis for two frames must lower the summed x speed by more than one
        // unit per icon. With two icons, that means more than 2.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {9, 0, 0}).build());
        Drawer.frames(drawer, 2);
        Array<Body> icons = Drawer.icons(drawer);
        for (Body body : icons) {
            after += body.getLinearVelocity().x;
        }
        assertTrue(after - before < -icons.size);

        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, -1);
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        // Sent as a generic motion event from a mouse source, a vertical scroll of -1 must set the
        // zoom to 0.125 after one frame.
        MotionEvent wheel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_MOUSE, 0);
        Drawer.graphics(drawer).getView().dispatchGenericMotionEvent(wheel);
        Drawer.frames(drawer, 1);
        assertEquals(0.125f, Drawer.screen(drawer).zoom, 0.001f);
    }
}
