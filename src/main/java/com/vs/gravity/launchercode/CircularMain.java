/*
 * An Android launcher activity: it lists the installed launcher activities, keeps those marked
 * visible, and renders each one's icon as a PNG shaped by a stored effect number. It then hosts a
 * libGDX view with a search box above it. onCreate reads the effect, picks the icon folder, calls
 * loadApps and then CreateApplist, and only then builds the CircularScreen, which receives this
 * activity. getTexture later turns an item index into a Texture, reading the cached PNG or
 * rebuilding it in memory through getBitmapArray. The steps share static state: listofapps, the
 * parallel filename and packagename arrays, dirname, effects and QUERY, so indices in all of them
 * must keep meaning the same app.
 */
package com.vs.gravity.launchercode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.vs.api.AppSettings;
import com.vs.gravity.launcher.free.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CircularMain extends AndroidApplication {
    /**
     * Visible launcher entries; the position of an entry here is the item number that getTexture
     * and getBitmapArray take, and each onCreate replaces the list.
     */
    public static ArrayList<ResolveInfo> listofapps;
    private static List<ResolveInfo> mApps;
    static String dirname = "/simple/";
    /**
     * Parallel arrays sized from listofapps: entry i holds the trimmed label and package of
     * listofapps entry i, and the label is both the PNG file name and the text matched by the
     * search.
     */
    private static String filename[], packagename[];
    int menuval = 2;
    /**
     * Search text written on every keystroke by the SearchView listener and read by getTexture;
     * onCreate resets it to empty so that every icon is shown again.
     */
    public static String QUERY = "";
    /**
     * Shape selector 0 to 5, loaded from the database in onCreate; 0 keeps the plain icon, 1 to 5
     * pick a mask, and any other value falls back to the simple mask and folder.
     */
    static int effects;
    String tablename = "LISTOFAPPS";
    private static ResolveInfo app;
    Context thisContext;
    private FileOutputStream output;

    /**
     * Valid only after onCreate has assigned listofapps; before that the field is null.
     */
    public static int getappssize() {
        return listofapps.size();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QUERY = "";
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.circularmain);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        listofapps = new ArrayList<ResolveInfo>();

        thisContext = this;

        menuval = 2;
        tablename = "LISTOFAPPS";
        SQLiteDatabase db = this.openOrCreateDatabase("LISTDATABASE",
                MODE_PRIVATE, null);
        // Effect choices are kept as rows of effectstable, and only the last row read is used.
        db.execSQL("CREATE TABLE IF NOT EXISTS effectstable ( ID INTEGER PRIMARY KEY AUTOINCREMENT, EFFECTS INTEGER );");
        Cursor results = db.query("effectstable", null, null, null, null,
                null, null);

        // Column 1 is EFFECTS, because column 0 is the ID. On an empty table effects keeps its
        // earlier static value, which is 0 on a first start.
        if (results.moveToLast()) {

            effects = results.getInt(1);

        }
        results.close();
        db.close();

        // Each shape gets its own folder, so cached PNGs for different shapes never overwrite each
        // other; effect 3, for example, uses files/hexagon/.
        if (effects == 0) {
            dirname = "/simple/";
        } else if (effects == 1) {
            dirname = "/box/";

        } else if (effects == 2) {
            dirname = "/pentagon/";

        } else if (effects == 3) {
            dirname = "/hexagon/";

        } else if (effects == 4) {
            dirname = "/octagon/";

        } else if (effects == 5) {
            dirname = "/circle/";

        } else
            dirname = "/simple/";

        // loadApps must fill listofapps before CreateApplist sizes its arrays from it, and both
        // must finish before the screen can ask for textures.
        loadApps();

        CreateApplist();

        ActionResolverAndroid actionResolver = new ActionResolverAndroid(
                this);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Eight bits for every channel, alpha included, together with the translucent surface
        // format below, keep the cleared pixels of masked icons see-through.
        cfg.a = 8;
        cfg.b = 8;
        cfg.g = 8;
        cfg.r = 8;

        final View gameView = initializeForView(new CircularScreen(
                actionResolver, this), cfg);

        if (graphics.getView() instanceof SurfaceView) {
            SurfaceView glView = (SurfaceView) graphics.getView();
            glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            // Placing the GL surface above the window is what lets its transparent areas show
            // whatever lies behind.
            glView.setZOrderOnTop(true);
        }
        // Setting the layout again gives a fresh mainLayout; the search box is added first and the
        // game view after it.
        setContentView(R.layout.circularmain);
        SearchView searchView = new SearchView(this);
        searchView.setBackgroundColor(Color.LTGRAY);

        LinearLayout linlay = (LinearLayout) findViewById(R.id.mainLayout);

        linlay.addView(searchView);
        linlay.addView(gameView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // No submit step is needed because each change updates QUERY at once; returning
                // false leaves the SearchView's own handling in place.
                QUERY = s;

                return false;
            }
        });

    }

    /**
     * Fills filename and packagename for every app and writes a PNG for each app whose file is not
     * yet in the current shape folder, so later starts reuse the cached images.
     */
    public void CreateApplist() {
        filename = new String[listofapps.size()];
        packagename = new String[listofapps.size()];
        // For example, effect 1 gives the folder files/box/, which mkdirs creates when missing.
        File fold = new File(getFilesDir() + dirname);
        fold.mkdirs();

        for (int i = 0; i < listofapps.size(); i++) {

            app = listofapps.get(i);
            String pkg = app.activityInfo.packageName;
            String label = app.activityInfo.loadLabel(getPackageManager())
                    .toString();
            label = label.trim();
            filename[i] = label;
            packagename[i] = pkg;
            File file = new File(fold, filename[i] + ".png");
            // Files are cached by label, so two apps with the same trimmed label share one file,
            // and only the icon of the first app is written.
            if (file.exists() == false) {
                Drawable d;
                Bitmap b, out;

                Bitmap mask = null;

                try {
                    d = app.activityInfo.loadIcon(getPackageManager());

                    // Drawing into a canvas works for any Drawable type, adaptive icons included.
                    Bitmap icon = getBitmapFromDrawable(d);
                    // Only the masked path uses this 200 by 200 copy; effect 0 saves the icon at
                    // the size it was drawn.
                    b = Bitmap.createScaledBitmap(icon, 200, 200, true);

                    if (effects == 0) {
                        out = icon;
                    } else {

                        if (effects == 1)
                            mask = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.box);

                        else if (effects == 2)
                            mask = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.pentagon);

                        else if (effects == 3)
                            mask = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.hexagon);

                        else if (effects == 4)
                            mask = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.octagon);

                        else if (effects == 5)
                            mask = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.circle);

                        else
                            mask = BitmapFactory.decodeResource(
                                    getResources(), R.drawable.simpleimage);

                        // Scaling the mask to the same 200 by 200 size lines its pixels up one to
                        // one with the icon's pixels, so a single index addresses both arrays.
                        Bitmap scaledMask = Bitmap.createScaledBitmap(mask,
                                200, 200, true);

                        int W1 = b.getWidth();
                        int H1 = b.getHeight();

                        int iconPixels[] = new int[W1 * H1];
                        int maskPixels[] = new int[W1 * H1];

                        int output[] = new int[W1 * H1];

                        b.getPixels(iconPixels, 0, W1, 0, 0, W1, H1);
                        scaledMask.getPixels(maskPixels, 0, W1, 0, 0, W1, H1);

                        // black mask pixels keep the icon, blue ones stay blue, the rest is cleared
                        for (int i1 = 0; i1 < W1 * H1; i1++) {

                            // The match is exact: only opaque pure black keeps the icon pixel, so
                            // a mask pixel such as 0xFF000001 on an antialiased edge becomes
                            // transparent.
                            if (maskPixels[i1] == Color.BLACK) {
                                output[i1] = iconPixels[i1];

                            }

                            else if (maskPixels[i1] == Color.BLUE) {
                                output[i1] = maskPixels[i1];

                            }

                            else

                                output[i1] = Color.TRANSPARENT;
                        }

                        out = Bitmap.createBitmap(output, 0, W1, W1, H1,
                                Bitmap.Config.ARGB_8888);

                    }

                    // Any exception in this block is swallowed, so a failing app simply gets no
                    // file, and getTexture later falls back to building its icon in memory.
                    output = new FileOutputStream(file);
                    out.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                    output.close();

                } catch (Exception e) {

                }
            }

        }

    }

    /**
     * Asks the package manager for every activity that answers MAIN with the LAUNCHER category,
     * then keeps only those whose trimmed label AppSettings reports as visible.
     */
    private void loadApps() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        mApps = getPackageManager().queryIntentActivities(mainIntent,
                PackageManager.MATCH_ALL);

        for (int i = 0; i < mApps.size(); i++) {
            ResolveInfo info = mApps.get(i);
            String title;
            title = info.activityInfo.loadLabel(getPackageManager()).toString();
            title = title.trim();
            boolean visible = isAppVisible(title);
            if (visible) {
                listofapps.add(info);
            }
        }

    }

    public boolean isAppVisible(String title) {
        boolean result;
        // Visibility is looked up by label rather than package, and a new AppSettings is made on
        // each call.
        AppSettings appsettings = new AppSettings(this);
        result = appsettings.getAppVisibility(title);
        return result;
    }

    /**
     * Returns the icon texture for an item, or null when a search is active and the item's label
     * does not contain the query, compared in lower case: the query "ma" matches both "Maps" and
     * "Gmail".
     */
    public Texture getTexture(int itemnumber) {
        File filesDir = this.getFilesDir();
        String filesDirectorypath = filesDir.getAbsolutePath();
        Texture returntext = null;

        try {
            if (QUERY.length() == 0) {
                returntext = new Texture(Gdx.files.absolute(filesDirectorypath
                        + dirname + filename[itemnumber] + ".png"));
                Log.d("file found :", "" + returntext.getWidth());
                return returntext;
            } else if (QUERY.length() > 0) {
                if (filename[itemnumber].toLowerCase().contains(
                        QUERY.toLowerCase())) {
                    returntext = new Texture(Gdx.files
                            .absolute(filesDirectorypath + dirname
                                    + filename[itemnumber] + ".png"));
                } else {
                    returntext = null;
                }
            } else {
                returntext = null;
            }
            return returntext;
        } catch (Exception e) {

            // Any failure lands here, including a PNG file that was never written, and the same
            // query filter is then applied to an icon built in memory.
            Log.d("filesDir path error", e.getLocalizedMessage());

            // the cached icon could not be loaded, so build it in memory
            if (QUERY.length() == 0) {
                byte[] bip = getBitmapArray(itemnumber);
                // An empty array is how getBitmapArray reports failure, so no texture is made.
                if (bip.length == 0)
                    return null;
                Pixmap pixmapobj = new Pixmap(bip, 0, bip.length);
                returntext = new Texture(pixmapobj);
                // The Texture keeps its own uploaded copy of the pixels, so the decoded Pixmap can
                // be released at once.
                pixmapobj.dispose();
                return returntext;
            } else if (QUERY.length() > 0) {
                if (filename[itemnumber].toLowerCase().contains(
                        QUERY.toLowerCase())) {
                    byte[] bip = getBitmapArray(itemnumber);
                    if (bip.length == 0)
                        return null;
                    Pixmap pixmapobj = new Pixmap(bip, 0, bip.length);
                    returntext = new Texture(pixmapobj);
                    pixmapobj.dispose();
                    return returntext;
                } else {
                    returntext = null;
                }
            } else {
                returntext = null;
            }
        }

        return returntext;

    }

    /**
     * Builds the same image as CreateApplist but returns it as PNG bytes instead of writing a
     * file; it also refreshes entry nr of filename and packagename, and returns an empty array if
     * any step throws.
     */
    public byte[] getBitmapArray(int nr) {

        app = listofapps.get(nr);
        String pkg = app.activityInfo.packageName;
        String label = app.activityInfo.loadLabel(getPackageManager()).toString();
        label = label.trim();
        filename[nr] = label;
        packagename[nr] = pkg;

        Bitmap mask = null;
        Bitmap out = null;
        Drawable d;
        try {
            d = app.activityInfo.loadIcon(getPackageManager());

            // Drawing into a canvas works for any Drawable type, as in CreateApplist.
            Bitmap b = getBitmapFromDrawable(d);
            b = Bitmap.createScaledBitmap(b, 200, 200, true);

            if (effects == 0) {
                // For effect 0 the icon is drawn again at its intrinsic size, which leaves the
                // scaled copy unused.
                out = getBitmapFromDrawable(d);
            } else {

                if (effects == 1)
                    mask = BitmapFactory.decodeResource(getResources(),
                            R.drawable.box);

                else if (effects == 2)
                    mask = BitmapFactory.decodeResource(getResources(),
                            R.drawable.pentagon);

                else if (effects == 3)
                    mask = BitmapFactory.decodeResource(getResources(),
                            R.drawable.hexagon);

                else if (effects == 4)
                    mask = BitmapFactory.decodeResource(getResources(),
                            R.drawable.octagon);

                else if (effects == 5)
                    mask = BitmapFactory.decodeResource(getResources(),
                            R.drawable.circle);

                else
                    mask = BitmapFactory.decodeResource(getResources(),
                            R.drawable.simpleimage);

                Bitmap scaledMask = Bitmap.createScaledBitmap(mask, 200, 200,
                        true);

                int W = b.getWidth();
                int H = b.getHeight();

                int iconPixels[] = new int[W * H];
                int maskPixels[] = new int[W * H];
                int output[] = new int[W * H];

                b.getPixels(iconPixels, 0, W, 0, 0, W, H);
                scaledMask.getPixels(maskPixels, 0, W, 0, 0, W, H);

                // black mask pixels keep the icon, blue ones stay blue, the rest is cleared
                for (int i = 0; i < W * H; i++) {

                    if (maskPixels[i] == Color.BLACK) {
                        output[i] = iconPixels[i];
                    }

                    else if (maskPixels[i] == Color.BLUE) {
                        output[i] = maskPixels[i];
                    }

                    else
                        output[i] = Color.TRANSPARENT;
                }

                out = Bitmap.createBitmap(output, 0, W, W, H,
                        Bitmap.Config.ARGB_8888);
            }

            ByteArrayOutputStream vs = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value 100 does not change the output.
            out.compress(Bitmap.CompressFormat.PNG, 100, vs);

            byte bitarray[] = vs.toByteArray();
            return bitarray;

        } catch (Exception e) {
            Log.e("graity launcher", e.getMessage());
        }

        return new byte[0];
    }

    /**
     * Draws any Drawable into a new ARGB bitmap of its intrinsic size; a drawable without an
     * intrinsic size reports -1, which makes createBitmap throw, and that exception reaches the
     * catch blocks of the callers.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

}
