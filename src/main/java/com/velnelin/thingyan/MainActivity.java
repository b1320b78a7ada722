/*
 * Runs a soundboard screen where ten buttons each play one raw audio clip through a single shared
 * MediaPlayer field, so starting one clip stops and releases the previous one. A toolbar home
 * button opens a navigation drawer whose items either start other activities or open a profile
 * link, choosing between an app deep link and a web address from what the package manager reports.
 * Pressing back shows a confirmation dialog instead of leaving at once, and confirming finishes
 * the activity and frees the player. The drawer layout and toggle are created in onCreate, and
 * later callbacks such as onPostCreate and onConfigurationChanged rely on them being set.
 */
package com.velnelin.thingyan;

import adrt.ADRTLogCatReader;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class MainActivity extends AppCompatActivity

{
	
	/**
	 * onCreate gives each of these buttons its own listener class, and the listeners differ only
	 * in which raw clip they load.
	 */
	Button soundButton1;
	Button soundButton2;
	Button soundButton3;
	Button soundButton4;
	Button soundButton5;
	Button soundButton6;
	Button soundButton7;
	Button soundButton8;
	Button soundButton9;
	Button soundButton10;
	/**
	 * Set in onCreate and read later by onPostCreate, onConfigurationChanged,
	 * onOptionsItemSelected and the drawer item listener, so those calls depend on onCreate having
	 * run first.
	 */
	private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * The one player shared by every play listener and by the quit listener; it is null until the
	 * first button tap and is replaced on each later tap.
	 */
	MediaPlayer sound;
	Toolbar toolbar;
	/**
	 * The web address is returned directly when the app is missing or disabled, and it is also
	 * wrapped inside the deep link for newer app versions; the profile id is used only in the page
	 * deep link for older versions.
	 */
	String FACEBOOK_URL = "https://www.facebook.com/profile.php?id=100000000000001";
	String FACEBOOK_PROFILE_ID = "100000000000001";
	
	
	protected void onCreate(Bundle savedInstanceState)
	{ 
		ADRTLogCatReader.onContext(this, "com.bravirex.ui");
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which look up views inside
		// it.
		setContentView(R.layout.main);
		
		
		soundButton1 = (Button) findViewById(R.id.b1);
        soundButton2 = (Button) findViewById(R.id.b2);
        soundButton3 = (Button) findViewById(R.id.b3);
        soundButton4 = (Button) findViewById(R.id.b4);
        soundButton5 = (Button) findViewById(R.id.b5);
        soundButton6 = (Button) findViewById(R.id.b6);
        soundButton7 = (Button) findViewById(R.id.b7);
        soundButton8 = (Button) findViewById(R.id.b8);
        soundButton9 = (Button) findViewById(R.id.b9);
        soundButton10 = (Button) findViewById(R.id.b10);
      
      

        soundButton1.setOnClickListener( new PlaySound1Listener() );
        soundButton2.setOnClickListener( new PlaySound2Listener() );
        soundButton3.setOnClickListener( new PlaySound3Listener() );
        soundButton4.setOnClickListener( new PlaySound4Listener() );
        soundButton5.setOnClickListener( new PlaySound5Listener() );
        soundButton6.setOnClickListener( new PlaySound6Listener() );
        soundButton7.setOnClickListener( new PlaySound7Listener() );
        soundButton8.setOnClickListener( new PlaySound8Listener() );
        soundButton9.setOnClickListener( new PlaySound9Listener() );
        soundButton10.setOnClickListener( new PlaySound10Listener() );
        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar first so that getSupportActionBar refers to
        // it; enabling home-as-up shows the button that onOptionsItemSelected turns into a drawer
        // opener.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The two zeros are passed as the open and close content-description resources, and
        // registering the toggle as the drawer listener keeps its indicator in step with the
        // drawer's open state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 0, 0);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener());
}
	
	
/**
 * Bound to the Yes button of the dialog built in onBackPressed.
 */
class QuitConfirmListener implements DialogInterface.OnClickListener{	
			public void onClick(DialogInterface dialog , int which ){
	        	// finish() does not leave this method, so the clip is still stopped and released
	        	// after it is called; the null check covers quitting before any button was tapped.
	        	MainActivity.this.finish();
	        	if( sound != null )
	        		{
                	if( sound.isPlaying() )
                     	sound.stop();
                	sound.release();
            		}
	        }
			
}
/**
 * Bound to the cancel button; dismissing leaves the activity and any playing clip as they were.
 */
class QuitCancelListener implements DialogInterface.OnClickListener
	     {
			public void onClick(DialogInterface dialog , int which ) 
	        {           
		dialog.dismiss();
	        }
	    }
  @Override
public void onBackPressed() 
	    {
		 // super.onBackPressed is never called, so back no longer closes the screen directly; it
		 // ends only when the user confirms in this dialog.
		 AlertDialog dialog = new AlertDialog.Builder(this).create();
		  dialog.setTitle("          Want To Quit ?");
		  dialog.setMessage("");        
        dialog.setButton("Yes", new QuitConfirmListener() );         
        dialog.setButton2("cancel",new QuitCancelListener());
        dialog.show(); 
	    }
	    
    
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity's state has been restored so the toggle's indicator matches
        // whether the drawer came back open or closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passing the new configuration on lets the toggle refresh its indicator after changes
        // such as rotation.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button enabled in onCreate arrives here as android.R.id.home; returning true
        // marks it handled, and any other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    
     class NavigationItemListener
	 implements NavigationView.OnNavigationItemSelectedListener{
		public boolean onNavigationItemSelected(MenuItem item) {
            // The item is checked and the drawer closed before the switch, so the drawer shuts
            // whichever item is picked; ids outside the four cases do nothing more but still
            // return true.
            item.setChecked(true);
            mDrawerLayout.closeDrawers();
            switch(item.getItemId()) {
                case R.id.menu_web:
                    startActivity( new Intent( MainActivity.this, WebViewActivity.class ) );
                    break;
                case R.id.menu_facebook:
                    gotoFacebook();
                    break;
                case R.id.menu_general:
                    startActivity( new Intent( MainActivity.this, GeneralActivity.class ) );
                    break;
                case R.id.menu_info:
                    startActivity( new Intent( MainActivity.this, InfoActivity.class ) );
                    break;
                    
                }
			return true;
			}
			
			/**
			 * Opens the link chosen by getFacebookPageURL with a view intent, which the system
			 * routes to a handler by the link's scheme.
			 */
			public void gotoFacebook() {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookPageURL())));
}

	 

// Picks the link to open depending on whether the Facebook app is installed and enabled.
public String getFacebookPageURL() {
    // If the package is not installed, getPackageInfo throws NameNotFoundException and the catch
    // below returns the plain web address.
    PackageManager pm = MainActivity.this.getPackageManager();
    try {
        int versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode;
        // Both the version code and the enabled flag are read before branching, so a disabled app
        // gets the web address whatever its version.
        boolean activated = pm.getApplicationInfo("com.facebook.katana", 0).enabled;
        if(activated){
            // Versions at or above 3002850 get the facewebmodal link around the full web address;
            // for example, version 3002849 falls to the page link built from the profile id.
            if(versionCode >= 3002850){
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            }else{ 
                return "fb://page/" + FACEBOOK_PROFILE_ID;
            }   
        }else{
            return FACEBOOK_URL;
        }
    } catch (PackageManager.NameNotFoundException exception) {
        return FACEBOOK_URL;
    }
}


           
			
}

//playfunctions---->
	class PlaySound1Listener implements View.OnClickListener 
    {
     /**
      * All ten listeners share the single sound field, so a tap stops whatever clip is playing,
      * releases its player and replaces it with a new one; at most one clip plays at a time, and
      * sound always holds the newest player.
      */
     public void onClick( View v )
     {
     	// isPlaying guards only the stop call, and release runs either way so the old player's
     	// resources are freed before the field is overwritten with the new one.
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m1 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m1 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  
	  
	/**
	 * Same flow as PlaySound1Listener, loading clip m2 for the second button.
	 */
	class PlaySound2Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m2 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m2 ); 
        		  sound.start(); 
        		}
     		}
			
	  }	  
	/**
	 * Same flow, loading clip m3 for the third button.
	 */
	class PlaySound3Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m3 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m3 ); 
        		  sound.start(); 
        		}
     		}
			
	  }

/**
 * Same flow, loading clip m4 for the fourth button.
 */
class PlaySound4Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m4 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m4 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  
	  /**
	   * Same flow, loading clip m5 for the fifth button.
	   */
	  class PlaySound5Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m5 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m5 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  /**
	   * Same flow, loading clip m6 for the sixth button.
	   */
	  class PlaySound6Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m6 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m6 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  /**
	   * Same flow, loading clip m7 for the seventh button.
	   */
	  class PlaySound7Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m7 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m7 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  /**
	   * Same flow, loading clip m8 for the eighth button.
	   */
	  class PlaySound8Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m8 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m8 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  /**
	   * Same flow, loading clip m9 for the ninth button.
	   */
	  class PlaySound9Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m9 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m9 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  /**
	   * Last of the ten listeners wired in onCreate; it loads clip m10, and like the others it
	   * leaves its new player in the shared field for the next tap or the quit dialog to release.
	   */
	  class PlaySound10Listener implements View.OnClickListener 
    {
     public void onClick( View v )
     {
     	if( sound != null )
     	  		{
                  	if( sound.isPlaying() )
                      	sound.stop();
                  	sound.release();
                  	sound = MediaPlayer.create( MainActivity.this, R.raw.m10 );
                    sound.start();
              	}
              
         	    else
            	{	
        		  sound = MediaPlayer.create( MainActivity.this, R.raw.m10 ); 
        		  sound.start(); 
        		}
     		}
			
	  }
	  
	  
}
