/*
 * Fills a font picker: the closed spinner and every drop-down row both come from getCustomView.
 * That method inflates a fresh row, puts a fixed sample text in it and sets its typeface, loaded
 * from assets under fonts/ plus the file name found at that position in the list given to the
 * constructor.
 */
package com.vs.gravity.launchercode;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vs.gravity.launcher.free.R;

import java.util.ArrayList;

public class SpinnerTextStyleCustomAdapter extends ArrayAdapter<String>{

	private Activity activity;  
    private ArrayList data;  
    public Resources res;  
        
    LayoutInflater inflater;  
	/**
	 * objects must hold font file names present under assets/fonts; the same list backs both the
	 * ArrayAdapter and getCustomView.
	 */
	public SpinnerTextStyleCustomAdapter(Activity activitySpin, int textViewResourceId,   
            ArrayList objects, Resources resLocal) {  
		  
		super(activitySpin, textViewResourceId, objects);  
		
		 activity = activitySpin;  
	        data     = objects;  
	        res      = resLocal;  
	          
	        inflater = (LayoutInflater)activity.getSystemService(  
	                                       Context.LAYOUT_INFLATER_SERVICE);  
	        
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {  
	    return getCustomView(position, convertView, parent);  
	} 
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {  
	      
	   return getCustomView(position, convertView, parent);  
	} 
	
	/**
	 * convertView is never reused, so each call inflates a new row and loads the typeface from
	 * assets again; inflating with false takes layout params from parent without attaching the
	 * row.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {  
	      
	    // each row shows a sample text in the font it stands for
	    View row = inflater.inflate(
					R.layout.spinnertextstyleitem, parent, false);
	    TextView textView = (TextView) row.findViewById(R.id.textviewspinnertextstyle);

		textView.setText("Gravity Launcher VS");
		// The path is fonts/ plus the entry at position, e.g. fonts/Abibas.otf for the entry
		// Abibas.otf.
		final Typeface myTypeface = Typeface.createFromAsset(res.getAssets(),
				"fonts/" + data.get(position));
		textView.setTypeface(myTypeface);
	
	    return row;  
	}
}
