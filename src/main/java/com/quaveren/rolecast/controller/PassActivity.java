package com.quaveren.rolecast.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.RoleCast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Asks for the phone to be passed to the next player who has not seen their card; its button
 * opens that player's card.
 */
public class PassActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        getSupportActionBar().hide();
        ((RoleCast) getApplication()).fullscreen(getWindow());

        Game game = ((RoleCast) getApplication()).getCurrentGame();

        TextView tv_PlayerName = (TextView) findViewById(R.id.tv_PlayerName);
        try {
            tv_PlayerName.setText(game.getPlayers().getNextUnrevealedPlayer().getName().toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_Done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RevealActivity takes the same next unrevealed player.
                startActivity(new Intent(PassActivity.this, RevealActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().hide();
        ((RoleCast) getApplication()).fullscreen(getWindow());
    }

    @Override
    public void onBackPressed() {
        //do nothing; the phone goes on only through the button
    }
}
