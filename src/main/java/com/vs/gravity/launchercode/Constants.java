/*
 * Builds a fixed, ordered list of 14 font file names offered as text styles; getTextStyle(i)
 * returns the name at position i, and getTextStyles hands out the whole list.
 */
package com.vs.gravity.launchercode;

import java.util.ArrayList;

public class Constants {
	
	/**
	 * Callers get this list itself, not a copy, so any change they make also shows in
	 * getTextStyle.
	 */
	ArrayList<String> textStyles;
	public Constants(){
		 textStyles = new ArrayList<String>();
    	 textStyles.add("Grundschrift-Normal.otf");
    	  textStyles.add("Abibas.otf");
    	  textStyles.add("DancingScriptOT.otf");
    	  textStyles.add("FrederickatheGreat-Regular.ttf");
    	  textStyles.add("GreatVibes-Regular.ttf");
    	  textStyles.add("Grundschrift-Kontur.otf");
    	  textStyles.add("Monofett.ttf");
    	  textStyles.add("ReenieBeanie.ttf");
    	  textStyles.add("Rye-Regular.ttf");
    	  textStyles.add("ShadowsIntoLight.ttf");
    	  textStyles.add("UnifrakturMaguntia-Book.ttf");
    	  textStyles.add("Xolonium-Regular.otf");
    	  textStyles.add("Cyanotype.ttf");
    	  textStyles.add("Creepster-Regular.ttf");
	}
	public ArrayList<String> getTextStyles(){
		return textStyles;
	}
	/**
	 * Throws IndexOutOfBoundsException for any i outside 0..13.
	 */
	public String getTextStyle(int i){
		return textStyles.get(i);
	}
}
