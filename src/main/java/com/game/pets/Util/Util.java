/*
 * Turns game requests into Android Messages posted to the shared GameConfig.mainHandler, each kind
 * marked by its what code: 0 payment, 1 and 2 show or hide an ad, 3 to 5 Facebook login and
 * sharing, 6 shop info, 7 invite, 8 exit, 9 delayed notice, 10 discuss, 11 more games. Every
 * method sends nothing when the handler is null. Payment details and share text go through
 * GameConfig fields rather than the message.
 */
package com.game.pets.Util;

import android.os.Message;
import android.util.Log;

import com.lantarix.Function.Analytics;
import com.lantarix.Function.GameConfig;
import com.lantarix.Function.PetInfo;

public class Util
{	
	public Util()
	{
		
	}

       // Only one payment request may be pending at a time
       public static void pay(int level, int score, String label, String description)
       {
    	   // A non-null pendingPayment marks a request as outstanding, so until something clears
    	   // the field, later calls are dropped.
    	   if ( GameConfig.pendingPayment == null )
    	   {
    		   PetInfo info = new PetInfo();
    		   info.setScore(score);
    		   info.setLevel(level);
    		   info.setLabel(label);
    		   info.setDescription(description);
    		   // The field is set even when mainHandler is null, so a payment made before the
    		   // handler exists blocks later ones without ever being sent.
    		   GameConfig.pendingPayment = info;
    		   if ( GameConfig.mainHandler != null )
    		   {
    			   Message message = Message.obtain();
    			   message.what = 0;
    			   GameConfig.mainHandler.sendMessage(message);
    		   }
    	   }
       }

    public static void ossEvent(String id, String label, String value)
    {   	
    	
    	Analytics.countEvent(id, label, value, GameConfig.currentActivity);
    }

    public static void ossLevel(int level, int returnCode)
    {
    	// The label carries the level number, e.g. level 3 gives "Level_3"; returnCode is passed
    	// through unchanged.
    	Analytics.levelEvent(returnCode, "Level_" + level);
    }
    
    public static void exitGame()
    {
    	Message message = Message.obtain();    	
    	message.what = 8;
    	if ( GameConfig.mainHandler != null )
    	{
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void goDdiscuss()
    {
    	Message message = Message.obtain();    	
    	message.what = 10;
    	if ( GameConfig.mainHandler != null )
    	{
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void invite()
    {
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 7;
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void moreGame()
	{
    	
    	Message message = Message.obtain();    	
    	message.what = 11;
    	if ( GameConfig.mainHandler != null )
    	{
    		GameConfig.mainHandler.sendMessage(message);
    	}
	}
    
    public static void playAd(int nType, int nId)
    {
    	Message message = Message.obtain();    	
    	message.what = 1;
    	// arg1 and arg2 carry the ad type and id exactly as given.
    	message.arg1 = nType;
    	message.arg2 = nId;
    	if ( GameConfig.mainHandler != null )
    	{
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void hideAd(int nType, int nId)
    {   	
    	
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 2;
    		message.arg1 = nType;
    		message.arg2 = nId;
    		Log.i("dq", "Hide Vedio Type :" + nType + "nId:" + nId);
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void notifyBack(String text, String delaySec)
    {
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 9;
    		message.obj = text;
    		// delaySec is whole seconds as text, converted to milliseconds, e.g. "30" sends after
    		// 30000 ms; a non-numeric or null string throws NumberFormatException.
    		GameConfig.mainHandler.sendMessageDelayed(message, Long.parseLong(delaySec) * 1000);
    	}
    }
    
    public static void fbLogin()
    {
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 3;
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void fbScreenShare( String text )
    {
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 4;
    		// The share text travels in GameConfig.pendingText, not in the message, and each call
    		// overwrites it.
    		GameConfig.pendingText = text;
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void fbShare()
    {
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 5;
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
    
    public static void getShopInfo()
    {
    	if ( GameConfig.mainHandler != null )
    	{
    		Message message = Message.obtain();
    		message.what = 6;
    		GameConfig.mainHandler.sendMessage(message);
    	}
    }
}
