/*
 * Builds the launcher's settings screen and turns each control straight into stored preferences,
 * either through AppSettings or through small append-only SQLite tables. onCreate wires color
 * pickers, a rows/columns range bar, spinners for icon shape, transition and text style, and a
 * 3D-mode switch, then loads each widget from the stored values. Choosing an icon shape appends a
 * row to effectstable and starts prepareIcons. prepareIcons runs in the background: loadApps
 * collects the launchable activities, then CreateApplist writes a masked PNG per app into one
 * folder for each of the six shapes. The fields effects and dirname carry the current shape
 * between these methods, so they must be set as a pair before CreateApplist runs.
 */
package com.vs.gravity.launchercode;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.vs.api.AppSettings;
import com.vs.gravity.launcher.free.Launcher;
import com.vs.gravity.launcher.free.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends Activity implements OnItemSelectedListener {

    /**
     * Database file that holds only the iconsize table; the effect choice lives in the separate
     * LISTDATABASE file.
     */
    final String DBNAME="gravitylauncher";
    /**
     * Run before every access to iconsize so the first read or write works on a fresh install;
     * each save appends a row and readers take the last one.
     */
    final String stmt2="CREATE TABLE IF NOT EXISTS iconsize " +
            "( ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ICON INTEGER);";
    SQLiteDatabase db;
    Cursor cr;
    /**
     * Icon size edited by the iconsize dialog, on a 0 to 10 scale that the dialog's seek bar maps
     * to progress by a factor of ten.
     */
    int size;
    Button allAppsBackground,folderBackground,threedBackground,
    appsLabelColor,rateme,share,settings;
    AppSettings appSettings;
    LinearLayout ll3dviewbackground,llallappsbackground,llfolderbackground,lleffects,lltabbackground,llanimations,llappstextcolor,llfontstyle;
    private FileOutputStream output;
    /**
     * Name of the subfolder under getFilesDir() where the icons for the current shape are written;
     * it is static and is overwritten by SaveData and by each pass of prepareIcons.
     */
    static String dirname="simple";
    /**
     * Shape index that picks the mask in SaveData and CreateApplist; it must change together with
     * dirname so each icon lands in the folder for its own shape.
     */
    int effects=0;
    //List of effects=simple,box,pentagon,hexagon,octagon,circle;
    //effectsvalue=0,1,2,3,4,5;
    private static List<ResolveInfo> mApps;
    private static ResolveInfo app;
    /**
     * Filled in step with the app list, so index i holds the package of the i-th app and
     * filename[i] holds its trimmed label.
     */
    private static String[] packagename;
    private static String[] filename;
    int mode;
    private static final String AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Silences the toast in onItemSelected for the first selection callback after onResume, which
     * fires as the spinner is set up rather than from a user choice.
     */
    boolean init=false;
    /**
     * Grows through loadApps and is read by CreateApplist once for each shape.
     */
    public ArrayList<ResolveInfo> listofapps=new ArrayList<ResolveInfo>();
    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Raises the launcher's static refreshrequired flag each time this screen is created, even
        // if no setting is changed.
        Launcher.refreshrequired=true;

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

		setContentView(R.layout.menupage);

        //AppSettings
        appSettings = new AppSettings(this);

        //AllApps color
        allAppsBackground=(Button)findViewById(R.id.AllAppsBackground);
        appsLabelColor=(Button)findViewById(R.id.textcolor);
        folderBackground=(Button)findViewById(R.id.folderbackground);
        settings=(Button)findViewById(R.id.settings);

        //get values
        allAppsBackground.setBackgroundColor(appSettings.getAllAppsBackgroundColor());
        appsLabelColor.setBackgroundColor(appSettings.getTextColorValue());
        folderBackground.setBackgroundColor(appSettings.getFolderBackground());

        threedBackground=(Button)findViewById(R.id.threedBackground);

        //linearlayouts
        llallappsbackground=(LinearLayout)findViewById(R.id.llallappscolor);
        llfolderbackground=(LinearLayout)findViewById(R.id.llfolderbackground);
        llappstextcolor=(LinearLayout)findViewById(R.id.lltextcolor);
        llfontstyle=(LinearLayout)findViewById(R.id.llfontstyle);
        ll3dviewbackground=(LinearLayout)findViewById(R.id.ll3dviewbackground);
        llanimations=(LinearLayout)findViewById(R.id.llanimation);

        // Default icon size, kept when the iconsize table is still empty.
        size=3;

        settings=(Button)findViewById(R.id.settings);
        // Hides the button while it is pressed and shows it again on release; returning false
        // leaves the event unconsumed, so the button's normal touch and click handling still runs.
        // The rateme and share listeners below work the same way.
        settings.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    settings.setVisibility(View.INVISIBLE);
                }
                else if(event.getAction()==MotionEvent.ACTION_UP){
                    settings.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        rateme=(Button)findViewById(R.id.rateme);
        rateme.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    rateme.setVisibility(View.INVISIBLE);
                }
                else if(event.getAction()==MotionEvent.ACTION_UP){
                    rateme.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        share=(Button)findViewById(R.id.share);
        share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    share.setVisibility(View.INVISIBLE);
                }
                else if(event.getAction()==MotionEvent.ACTION_UP){
                    share.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        Spinner sp_effects = (Spinner) findViewById(R.id.spinner);
        sp_effects.setOnItemSelectedListener(this);
        // List position is the effect index stored in effectstable, so SIMPLE is 0 and CIRCLE is
        // 5, matching the folder names in SaveData and prepareIcons.
        List<String> categories = new ArrayList<String>();
        categories.add("SIMPLE");
        categories.add("BOX");
        categories.add("PENTAGON");
        categories.add("HEXAGON");
        categories.add("OCTAGON");
        categories.add("CIRCLE");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_effects.setAdapter(dataAdapter);

        // Reads the last shape chosen. The CREATE statement makes the query safe on first launch.
        SQLiteDatabase db = openOrCreateDatabase("LISTDATABASE", Context.MODE_PRIVATE,null);
        db.execSQL("CREATE TABLE IF NOT EXISTS effectstable ( ID INTEGER PRIMARY KEY AUTOINCREMENT, EFFECTS INTEGER );");
        Cursor c = db.query("effectstable", null, null, null, null, null, null);
        int id=0;
        // moveToLast gives the newest row, because every choice appends one. Column 1 is EFFECTS
        // and column 0 is ID. An empty table leaves id at 0, which is SIMPLE.
        if(c.moveToLast()){
            id=c.getInt(1);
        }
        c.close();
        db.close();
        // Restoring the selection makes the spinner report it through onItemSelected, which
        // appends the same value again and starts icon generation.
        sp_effects.setSelection(id);

        // Initialize the seekbar
        RangeSeekBar<Integer> seekBar = new RangeSeekBar<Integer>(this);
        // Setting the number values
        seekBar.setRangeValues(3, 10);

        // The lower thumb stands for the column count and the upper thumb for the row count.
        seekBar.setSelectedMinValue(appSettings.getColumns());
        seekBar.setSelectedMaxValue(appSettings.getRows());

        LinearLayout ll=(LinearLayout)findViewById(R.id.rowsandcolumnscont);
        ll.addView(seekBar);

        // Each drag is saved at once, so no separate save step is needed.
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // Set the selected min value
                appSettings.setColumns(minValue);
                // Set the selected max value
                appSettings.setRows(maxValue);

            }
        });

        final Spinner sp_animations = (Spinner) findViewById(R.id.animations);

        // The raw list position is stored as TRANSITION, so the order of animationscategories
        // defines what each stored value means.
        sp_animations.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                new AppSettings(MenuActivity.this).setIntValue(AppSettings.TRANSITION,position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // For example, a stored 7 means TRANSLATE UP and 10 means FAN 2; inserting or reordering
        // entries changes the meaning of values already saved.
        List<String> animationscategories = new ArrayList<String>();
        animationscategories.add("SIMPLE");
        animationscategories.add("ROTATION X CLOCKWISE");
        animationscategories.add("ROTATION Y CLOCKWISE");
        animationscategories.add("ROTATION XY CLOCKWISE");
        animationscategories.add("ROTATION X ANTI CLOCKWISE");
        animationscategories.add("ROTATION Y ANTI CLOCKWISE");
        animationscategories.add("ROTATION XY ANTI CLOCKWISE");
        animationscategories.add("TRANSLATE UP");
        animationscategories.add("TRANSLATE DOWN");
        animationscategories.add("FAN");
        animationscategories.add("FAN 2");
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, animationscategories);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_animations.setAdapter(aa);

        // This local variable hides the field of the same name for the rest of onCreate.
        AppSettings appSettings=new AppSettings(MenuActivity.this);
        sp_animations.setSelection(appSettings.getIntValue(AppSettings.TRANSITION));
        final Spinner spinnertextstyles = (Spinner) findViewById(R.id.spinnertextstyle);
        // Saves the chosen position as the text style index, which points into the list that
        // Constants().getTextStyles() supplies to the adapter.
        spinnertextstyles.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppSettings appSettings=new AppSettings(MenuActivity.this);
                appSettings.setTextStyle(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        adapter = new  SpinnerTextStyleCustomAdapter(MenuActivity.this,R.layout.spinnertextstyleitem,new Constants().getTextStyles(),MenuActivity.this.getResources());
        spinnertextstyles.setAdapter(adapter);
        AppSettings appsettings=new AppSettings(MenuActivity.this);
        spinnertextstyles.setSelection(appsettings.getTextStyle());
        Switch sw3dmode=(Switch)findViewById(R.id.switch3dmode);
        AppSettings appSetting=new AppSettings(this);
        // A stored 0 means 3D mode is on and the switch is checked; any other value means it is
        // off.
        mode=appSetting.getIntValue(AppSettings.THREEDMODE);
        if(mode==0){
            sw3dmode.setChecked(true);
        }
        else{
            sw3dmode.setChecked(false);
        }
        // Called before the listener is attached so the rows match the stored mode without a
        // change event.
        refreshViews(mode);
        sw3dmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The switch saves 0 when checked and 1 when unchecked, then shows the
                    // matching set of settings rows.
                    new AppSettings(MenuActivity.this).setIntValue(AppSettings.THREEDMODE,0);
                    refreshViews(0);
                }
                else{
                    new AppSettings(MenuActivity.this).setIntValue(AppSettings.THREEDMODE,1);
                    refreshViews(1);
                }
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Listener for the shape spinner. Each call appends a row instead of updating one, so the
        // table's last row is always the current choice.
        SQLiteDatabase db = openOrCreateDatabase("LISTDATABASE", Context.MODE_PRIVATE,null);
        db.execSQL("CREATE TABLE IF NOT EXISTS effectstable ( ID INTEGER PRIMARY KEY AUTOINCREMENT, EFFECTS INTEGER );");
        ContentValues cv = new ContentValues();
        cv.put("EFFECTS",position);
        db.insert("effectstable",null,cv);
        db.close();
        // The toast warns that icons will be rebuilt, but only for selections after the first
        // callback since onResume.
        if(init){
            Toast toast=Toast.makeText(MenuActivity.this,"Next launch of apps may take just few seconds as it will refresh app icons",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
        init=true;
        // Starts background generation for all six shapes on every call, including the setup
        // callback; files that already exist are skipped, so repeat runs mostly do lookups.
        prepareIcons();
    }

    /**
     * Opens a color picker that starts at the stored 3D background color. OK updates the swatch
     * and saves the color; cancel changes nothing. The three pickers below follow the same pattern
     * for their own settings.
     */
    public void threedBackground(View view){
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,new AppSettings(this).getThreedBackground(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) {
                threedBackground.setBackgroundColor(color);
                //AppSettings
                new AppSettings(MenuActivity.this).setThreedBackground(color);
            }
            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }
        });
        dialog.show();
    }

    public void AllappsColor(View view){
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,new AppSettings(this).getAllAppsBackgroundColor(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) {
                allAppsBackground.setBackgroundColor(color);
                new AppSettings(MenuActivity.this).setAllAppsBackgroundColor(color);
            }
            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }
        });
        dialog.show();
    }

    public void textcolor(View view){
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,new AppSettings(this).getTextColorValue(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) {
                appsLabelColor.setBackgroundColor(color);
                new AppSettings(MenuActivity.this).setTextColorValue(color);
            }

            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }
        });
        dialog.show();
    }

    public void folderbackground(View view){
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,new AppSettings(this).getFolderBackground(), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) {
                folderBackground.setBackgroundColor(color);
                new AppSettings(MenuActivity.this).setFolderBackground(color);
            }
            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }
        });
        dialog.show();
    }
    /**
     * Opens the store listing of the paid package in whatever app handles the view intent.
     */
    public void removeAds(View view){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vs.gravity.launcher.paid&hl=en"));
            startActivity(intent);
    }

    public void privacyPolicy(View view){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://launcher-apps.example/privacypolicy"));
        startActivity(browserIntent);

    }

    /**
     * Opens the system screen where the user chooses the default home app.
     */
    public void tabs(View view){
        Intent intent=new Intent(Settings.ACTION_HOME_SETTINGS);
        startActivity(intent);
    }

    public void rateme(View view){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.vs.gravity.launcher.free"));
        startActivity(intent);
    }

    /**
     * Sends a plain-text recommendation through the system chooser, so the user picks the sharing
     * app.
     */
    public void share(View view){
        //share
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.putExtra(Intent.EXTRA_TITLE, "GRAVITY LAUNCHER VS");
        intent.putExtra(Intent.EXTRA_SUBJECT, "GRAVITY LAUNCHER VS");
        intent.putExtra(Intent.EXTRA_TEXT, "  Hi this is GRAVITY LAUNCHER VS, I liked it. Plz Check it Once...\n https://play.google.com/store/apps/details?id=com.vs.gravity.launcher.free");
        startActivity(Intent.createChooser(intent, "share"));

    }
    /**
     * Loads the last saved icon size, then shows a dialog whose seek bar edits it. The size is
     * written back only when OK is pressed.
     */
    public void iconsize(View view){
        db=openOrCreateDatabase(DBNAME,MODE_PRIVATE,null);
        db.execSQL(stmt2);
        cr=db.query("iconsize", null, null, null, null, null, null);

        // On an empty table the current size is stored as the first row. The cursor was opened
        // before that insert, so moveToLast below finds nothing and size keeps its value, 3 on
        // first use.
        if(cr.getCount()<1){
            ContentValues cv=new ContentValues();
            cv.put("ICON",size);
            db.insert("iconsize",null,cv);
            db.close();
        }
        if(cr.moveToLast()){
            size=cr.getInt(1);
        }
        cr.close();
        db.close();
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setMessage("Set icon Size");
        et=new EditText(this);
        sk=new SeekBar(this);
        // The seek bar's default range is 0 to 100, so size 3 shows as progress 30.
        sk.setProgress(size*10);

        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division drops the remainder; for example, dragging to 57 gives size 5,
                // and anything below 10 gives 0.
                size=progress/10;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        alert.setView(sk);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Appends the chosen size as a new row; readers take the last row, so this becomes
                // the current value.
                db=openOrCreateDatabase(DBNAME,MODE_PRIVATE,null);
                db.execSQL(stmt2);
                cr=db.query("iconsize", null, null, null, null, null, null);
                ContentValues cv=new ContentValues();
                cv.put("ICON",size);
                db.insert("iconsize",null,cv);
                cr.close();
                db.close();
            }
        });

        alert.show();
    }



	@Override
	public void onPause() {
		super.onPause();
	}
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the swatches from storage when the screen returns.
        allAppsBackground.setBackgroundColor(appSettings.getAllAppsBackgroundColor());
        threedBackground.setBackgroundColor(appSettings.getThreedBackground());
        appsLabelColor.setBackgroundColor(appSettings.getTextColorValue());
        folderBackground.setBackgroundColor(appSettings.getFolderBackground());

        // Setting the text color to the same color as the background makes each button show as a
        // plain block of color.
        allAppsBackground.setTextColor(appSettings.getAllAppsBackgroundColor());
        threedBackground.setTextColor(appSettings.getThreedBackground());
        appsLabelColor.setTextColor(appSettings.getTextColorValue());
        folderBackground.setTextColor(appSettings.getFolderBackground());

        // Resets the toast guard so the selection callback that follows setup does not show the
        // rebuild notice.
        init=false;

    }
	
	@Override
	public void onBackPressed(){
        // Shows a StartApp ad and then closes this screen.
        StartAppAd.showAd(this);
        finish();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

    /**
     * Builds icons on the calling thread for the shape stored last in effectstable, writing into
     * that shape's folder. It uses the same mask steps as CreateApplist, but queries the app list
     * itself.
     */
    public void SaveData(){
        final ProgressDialog dialog=new ProgressDialog(MenuActivity.this);
        dialog.setCancelable(false);
        dialog.setMessage("SAVING....");
        dialog.show();

        SQLiteDatabase db = openOrCreateDatabase("LISTDATABASE", Context.MODE_PRIVATE,null);
        db.execSQL("CREATE TABLE IF NOT EXISTS effectstable ( ID INTEGER PRIMARY KEY AUTOINCREMENT, EFFECTS INTEGER );");
        Cursor c = db.query("effectstable", null, null, null, null, null, null);
        if(c.moveToLast()){
            effects=c.getInt(1);
        }
        c.close();
        db.close();
         // Maps the effect index to a folder name. Values outside 0 to 5 fall back to simple.
         if(effects==0){
            dirname="simple";
        }
        else if(effects==1){
            dirname="box";
        }
        else if(effects==2){
            dirname="pentagon";
        }
        else if(effects==3){
            dirname="hexagon";
        }
        else if(effects==4){
            dirname="octagon";
        }
        else if(effects==5){
            dirname="circle";
        }
        else{
            dirname="simple";
        }
        dialog.setMessage("CREATING NEW ICONS....");
        Intent intent=new Intent(Intent.ACTION_MAIN,null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Finds every activity that appears in a launcher, which is the set of apps that get icon
        // files.
        mApps=getPackageManager().queryIntentActivities(intent,PackageManager.GET_ACTIVITIES);
        filename=new String[mApps.size()];
        packagename=new String[mApps.size()];
        File dirfile=new File(getFilesDir(),dirname);
        dirfile.mkdirs();
        int len=mApps.size();
        for(int i=0;i<len;i++){
            app=mApps.get(i);
            String packtemp=app.activityInfo.packageName;
            String lablename=app.activityInfo.loadLabel(getPackageManager()).toString().trim();
            filename[i]=lablename;
            packagename[i]=packtemp;
            // Files are named by the trimmed label, so two apps with the same label share one
            // path, and only the first one processed gets an icon written.
            File file=new File(dirfile,lablename+".png");
            // Existing files are kept, so a shape's icons are created once and never refreshed
            // here.
            if(!file.exists()){
                try{
                    Drawable temp=app.activityInfo.loadIcon(getPackageManager());

                    // The cast works only when the icon is a BitmapDrawable; any other drawable
                    // throws, the catch skips it, and no file is written for that app.
                    Bitmap dest = Bitmap.createScaledBitmap(((BitmapDrawable)temp).getBitmap(), 200, 200,true);
                    // The simple shape saves the icon at its own size, replacing the 200 by 200
                    // copy made above.
                    if(effects==0){
                        dest=((BitmapDrawable)temp).getBitmap();
                    }
                    else{
                        Bitmap mask;
                        if(effects==1){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.box);

                        }
                        else if(effects==2){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.pentagon);
                        }
                        else if(effects==3){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.hexagon);
                        }
                        else if(effects==4){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.octagon);
                        }
                        else if(effects==5){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.circle);
                        }
                        else{
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.simpleimage);
                        }
                        // Scaling the mask to 200 by 200 makes it match dest pixel for pixel, so
                        // both can be read with the same stride w.
                        mask =Bitmap.createScaledBitmap(mask,200, 200,true);



                        // With the 200 by 200 bitmaps, w2 is 40000 and each array holds one ARGB
                        // int per pixel in row order.
                        int w = dest.getWidth();
                        int h = dest.getHeight();
                        int w2= w*h;
                        int[] pixels1 = new int[w2];
                        int[] maskpixels = new int[w2];
                        int[] finalpixels = new int[w2];
                        dest.getPixels(pixels1, 0, w, 0, 0, w, h);
                        mask.getPixels(maskpixels, 0, w, 0, 0, w, h);
                        System.out.println("width:"+w+" \theight: "+h);
                        System.out.println("width2:"+mask.getWidth()+" \theight2: "+mask.getHeight());
                        // Black mask pixels take the icon pixel, blue ones stay blue, the rest become transparent
                        for (int p = 0; p < w2; p++) {
                            int maskval= maskpixels[p];
                            // Only exact matches with opaque black or opaque blue count. Any other
                            // mask value, including edge pixels blended by scaling, becomes
                            // transparent.
                            if(maskval==Color.BLACK){
                                finalpixels[p]=pixels1[p];
                            }
                            else if(maskval==Color.BLUE){
                                finalpixels[p]=maskval;
                            }
                            else{
                                finalpixels[p]=Color.TRANSPARENT;
                            }
                        }
                        dest=Bitmap.createBitmap(finalpixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
                    }
                    // Writes the bitmap as PNG. PNG is lossless, so the quality value of 100 has
                    // no effect.
                    output = new FileOutputStream(file);
                    dest.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                    output.close();
                }
                catch(Exception e){
                    continue;
                }
            }
        }
        dialog.setMessage("FINISHED....");
        dialog.dismiss();
    }
    //Getting List of applications
    private void loadApps() {
        Intent intent=new Intent(Intent.ACTION_MAIN,null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        mApps=getPackageManager().queryIntentActivities(intent,PackageManager.GET_ACTIVITIES);
        for(int i=0;i<mApps.size();i++){
            ResolveInfo info=mApps.get(i);
            info.activityInfo.loadLabel(getPackageManager()).toString().trim();
            listofapps.add(info);
        }
    }
    public void prepareIcons(){
        // Runs the icon work off the main thread. It fills listofapps, then sets effects and
        // dirname to each shape from 0 to 5 in turn and calls CreateApplist, so all six folders
        // are filled, not only the selected shape.
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... params) {

                loadApps();
                int iniEffect=0;
                for(int iter=iniEffect;iter<=5;iter++) {
                    effects=iter;
                    if (effects == 0) {
                        dirname = "simple";
                    } else if (effects == 1) {
                        dirname = "box";
                    } else if (effects == 2) {
                        dirname = "pentagon";
                    } else if (effects == 3) {
                        dirname = "hexagon";
                    } else if (effects == 4) {
                        dirname = "octagon";
                    } else if (effects == 5) {
                        dirname = "circle";
                    } else {
                        dirname = "simple";
                    }
                    System.out.println(" creating apps in directory : "+dirname);
                    // Must come after effects and dirname are set, since CreateApplist reads both
                    // fields.
                    CreateApplist();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }
    /**
     * Writes one PNG for each entry in listofapps into the folder named by dirname, masked by the
     * shape in effects. Entries whose file already exists are skipped, and a failing entry is
     * logged and skipped.
     */
    public void CreateApplist(){
        filename=new String[listofapps.size()];
        packagename=new String[listofapps.size()];
        File dirfile=new File(getFilesDir(),dirname);
        dirfile.mkdirs();
        int len=listofapps.size();
        for(int i=0;i<len;i++){
            app=listofapps.get(i);
            String packtemp=app.activityInfo.packageName;
            String lablename=app.activityInfo.loadLabel(getPackageManager()).toString().trim();
            filename[i]=lablename;
            packagename[i]=packtemp;
            File file=new File(dirfile,lablename+".png");
            if(!file.exists()){
                try{
                    Drawable temp=app.activityInfo.loadIcon(getPackageManager());

                    // As in SaveData, the simple shape keeps the icon's own size, while the other
                    // shapes are cut from the 200 by 200 copy using the mask.
                    Bitmap dest = Bitmap.createScaledBitmap(((BitmapDrawable)temp).getBitmap(), 200, 200,true);
                    if(effects==0){
                        dest=((BitmapDrawable)temp).getBitmap();
                    }
                    else{
                        Bitmap mask;
                        if(effects==1){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.box);

                        }
                        else if(effects==2){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.pentagon);
                        }
                        else if(effects==3){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.hexagon);
                        }
                        else if(effects==4){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.octagon);
                        }
                        else if(effects==5){
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.circle);
                        }
                        else{
                            mask=BitmapFactory.decodeResource(this.getResources(),R.drawable.simpleimage);
                        }
                        mask =Bitmap.createScaledBitmap(mask,200, 200,true);



                        int w = dest.getWidth();
                        int h = dest.getHeight();
                        int w2= w*h;
                        int[] pixels1 = new int[w2];
                        int[] maskpixels = new int[w2];
                        int[] finalpixels = new int[w2];
                        dest.getPixels(pixels1, 0, w, 0, 0, w, h);
                        mask.getPixels(maskpixels, 0, w, 0, 0, w, h);
                        // Black mask pixels take the icon pixel, blue ones stay blue, the rest become transparent
                        for (int p = 0; p < w2; p++) {
                            int maskval= maskpixels[p];
                            if(maskval==Color.BLACK){
                                finalpixels[p]=pixels1[p];
                            }
                            else if(maskval==Color.BLUE){
                                finalpixels[p]=maskval;
                            }
                            else{
                                finalpixels[p]=Color.TRANSPARENT;
                            }
                        }
                        dest=Bitmap.createBitmap(finalpixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
                    }
                    output = new FileOutputStream(file);
                    dest.compress(Bitmap.CompressFormat.PNG, 100, output);
                    output.flush();
                    output.close();
                }
                catch(Exception e){
                    // Logs the failure and continues with the next app, so one bad icon does not
                    // stop the rest.
                    Log.d("File Generate",e.getMessage());
                    continue;
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    private SpinnerTextStyleCustomAdapter adapter;




    /**
     * Mode 0 (3D) shows only the 3D background row. Any other mode hides it and shows the rows for
     * app background, folder background, text color, font style and animation.
     */
    public void refreshViews(int mode){
        int threed = mode == 0 ? View.VISIBLE : View.GONE;
        int flat = mode == 0 ? View.GONE : View.VISIBLE;
        ll3dviewbackground.setVisibility(threed);
        llallappsbackground.setVisibility(flat);
        llfolderbackground.setVisibility(flat);
        llappstextcolor.setVisibility(flat);
        llfontstyle.setVisibility(flat);
        llanimations.setVisibility(flat);
    }


    /**
     * Seek bar of the icon size dialog, created again each time iconsize runs.
     */
    SeekBar sk;
    EditText et;

}
