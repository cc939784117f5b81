/*
 * Application object that lives for the whole process. It holds the game shared between screens,
 * installs the default Calligraphy font at startup, and offers a helper that puts a window into
 * sticky immersive fullscreen.
 */
package com.quaveren.rolecast.model;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.quaveren.rolecast.free.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class RoleCast extends Application
{
    private Game mCurrentGame;
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        
        CalligraphyConfig.Builder builder = new CalligraphyConfig.Builder();
        builder.setDefaultFontPath("fonts/heavywei.ttf");
        // Points Calligraphy at the fontPath attribute, so layouts can override the default font
        // per view.
        builder.setFontAttrId(R.attr.fontPath);
        CalligraphyConfig.initDefault(builder.build());
    }

    public Game getCurrentGame()
    {
        return (mCurrentGame);
    }
    
    public void setCurrentGame(Game currentGame)
    {
        mCurrentGame = currentGame;
    }

    /**
     * Does nothing below API 19, where the immersive sticky flag is unavailable. The Handler binds
     * to the calling thread's Looper, so call this from a thread that has one, normally the UI
     * thread.
     */
    public void fullscreen(final Window window)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            final int GS_VISIBILITY = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            window.getDecorView().setSystemUiVisibility(GS_VISIBILITY);
            // Apply the same flags again after a short delay.
            new Handler().postDelayed(new Runnable() 
            {
               @Override
                public void run() 
                {
                   if (Build.VERSION.SDK_INT >= 19)
                       window.getDecorView().setSystemUiVisibility(GS_VISIBILITY);
                }
            }, 10);
        }
    }
}
