/*
 * Installs launcher apps into Robolectric's package manager and opens CircularMain through the
 * Launcher's apps button. It then gives libGDX what it needs to render with no GPU: a GL20 set
 * into Gdx, a do-nothing GL10 and a 480 by 800 surface. frames renders by calling onDrawFrame
 * directly. The other helpers read the screen's private world and camera by reflection to find
 * icon bodies, their apps and where they show on screen.
 */
package com.vs.gravity.launchercode;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.vs.gravity.launcher.free.Launcher;
import com.vs.gravity.launcher.free.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import standin.GL20StandIn;

/** Test helper: installs apps and opens the app drawer from the Launcher, driving its frames. */
class Drawer {

    static void install(String packageName, String label, int color) {
        // A 48 by 48 bitmap filled with one colour, so any pixel of it, such as the middle (24,
        // 24), reads back that colour.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        install(packageName, label,
                new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
    }

    static void install(String packageName, String label, Drawable icon) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each app gets one activity named packageName + ".Main"; addActivityIfNotPresent keeps a
        // second install of the same package from adding another.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        // The MAIN and LAUNCHER filter is what lets a package-manager query for launcher apps find
        // this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
        shadowOf(pm).setUnbadgedApplicationIcon(packageName, icon);
    }

    /** Opens the drawer from the Launcher, sizes its surface and runs a frame for each app. */
    static CircularMain open(Launcher launcher) {
        // effects is static and outlives a test; a stored shape sets it again
        CircularMain.effects = 0;
        launcher.findViewById(R.id.apps).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        CircularMain drawer = Robolectric.buildActivity(CircularMain.class, intent).setup().get();
        // Both GL fields are set before the surface is sized and the first frame is drawn, as
        // libGDX rendering goes through them.
        Gdx.gl = Gdx.gl20 = GL20StandIn.create();
        // A proxy whose every call returns null, passed where onSurfaceChanged takes a GL10.
        GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class}, (proxy, method, args) -> null);
        // The 800 height here is the same one onScreen flips y against.
        graphics(drawer).onSurfaceChanged(gl10, 480, 800);
        frames(drawer, CircularMain.getappssize() + 1);
        return drawer;
    }

    static CircularMain open() {
        return open(Robolectric.setupActivity(Launcher.class));
    }

    static AndroidGraphics graphics(CircularMain drawer) {
        return (AndroidGraphics) drawer.getGraphics();
    }

    static void frames(CircularMain drawer, int count) {
        for (int i = 0; i < count; i++) {
            // One call is one frame of the drawer's render loop, run on the test thread.
            graphics(drawer).onDrawFrame(null);
        }
    }

    static CircularScreen screen(CircularMain drawer) {
        return (CircularScreen) drawer.getApplicationListener();
    }

    static Object field(CircularScreen screen, String name) {
        try {
            Field field = CircularScreen.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a renamed field, becomes an AssertionError, so callers
            // need no checked exception and the test fails.
            throw new AssertionError(e);
        }
    }

    /** The icon bodies, which are the only dynamic ones. */
    static Array<Body> icons(CircularMain drawer) {
        Array<Body> all = new Array<Body>();
        ((World) field(screen(drawer), "world")).getBodies(all);
        Array<Body> icons = new Array<Body>();
        for (Body body : all) {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                icons.add(body);
            }
        }
        return icons;
    }

    static ResolveInfo app(Body body) {
        // The body's user data carries an id that indexes CircularMain.listofapps.
        int id = ((CircularScreen.SpriteInformations) body.getUserData()).getId();
        return CircularMain.listofapps.get(id);
    }

    /** Where a world point shows on the screen, top-down as touches come. */
    static float[] onScreen(CircularMain drawer, float x, float y) {
        OrthographicCamera camera = (OrthographicCamera) field(screen(drawer), "camera");
        Vector3 point = camera.project(new Vector3(x, y, 0));
        // The camera projects with y counted from the bottom; for example, a point projected to y
        // 100 comes out as 700 from the top.
        return new float[] {point.x, 800 - point.y};
    }

    static void touch(CircularMain drawer, int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
        graphics(drawer).getView().dispatchTouchEvent(event);
    }
}
