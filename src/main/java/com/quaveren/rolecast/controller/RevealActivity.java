/*
 * Shows one player's secret card (name, team and role details) in one of three modes chosen from
 * the intent. With a LOOKUP or INVESTIGATE extra naming a player, it shows that player and Done
 * just closes. Otherwise it reveals the next unrevealed player of the current game held by the
 * RoleCast application, and Done moves on to TacticActivity, PassActivity or GameActivity.
 * onCreate fills the team header once and marks the player revealed. onResume refills the role
 * text and recomputes whether a tactic is still owed, so the button label is updated when the user
 * returns from TacticActivity.
 */
package com.quaveren.rolecast.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.RoleCast;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class RevealActivity extends AppCompatActivity {

    /**
     * Chosen once in onCreate and read by the Done handler, onResume and onSaveInstanceState.
     */
    private RevealMode mRevealMode;
    private Game mGame;
    private Player mPlayer;
    /**
     * Whether Done leads to TacticActivity; it is recomputed on every onResume, so it is set
     * before the button can be tapped.
     */
    private Boolean mTakeTactic;

    private TextView tv_RoleName;
    private TextView tv_RoleDesc;
    private TextView tv_Info;
    private Button btn_Done;

    /**
     * RM_REVEAL walks the reveal sequence, RM_LOOKUP reshows a named player's full card, and
     * RM_INVESTIGATE shows only that player's side.
     */
    private enum RevealMode {RM_REVEAL, RM_LOOKUP, RM_INVESTIGATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reveal);
        getSupportActionBar().hide();
        ((RoleCast)getApplication()).fullscreen(getWindow());


        mGame = ((RoleCast)getApplication()).getCurrentGame();

        //see if we're in reveal, lookup, or investigate mode
        String strLookupPlayer = getIntent().getStringExtra("LOOKUP");
        String strInvestigatePlayer = getIntent().getStringExtra("INVESTIGATE");
        try {
            if (strLookupPlayer != null) {
                mPlayer = mGame.getPlayers().getPlayer(strLookupPlayer);
                mRevealMode = RevealMode.RM_LOOKUP;
            } else if (strInvestigatePlayer != null) {
                mPlayer = mGame.getPlayers().getPlayer(strInvestigatePlayer);
                mRevealMode = RevealMode.RM_INVESTIGATE;
            } else {
                // In reveal mode, a name saved before recreation wins over the next unrevealed
                // player. mPlayer was already marked revealed, so asking for the next one again
                // could return a different player.
                String strRevealingPlayer = null;
                if (savedInstanceState != null)
                    strRevealingPlayer = savedInstanceState.getString("REVEALING"); //brought in from a rotation

                if(strRevealingPlayer != null) { //get player specified from rotation
                    mPlayer = mGame.getPlayers().getPlayer(strRevealingPlayer);
                }
                else { //take the current player
                    mPlayer = mGame.getPlayers().getNextUnrevealedPlayer();
                }

                mRevealMode = RevealMode.RM_REVEAL;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Closes the screen, as there is no card to show and onResume would fail.
            finish();
            return;
        }

        TextView tv_PlayerName = (TextView)findViewById(R.id.tv_PlayerName);
        ImageView iv_TeamIcon = (ImageView)findViewById(R.id.iv_TeamIcon);
        TextView tv_TeamName = (TextView)findViewById(R.id.tv_TeamName);
        tv_RoleName = (TextView)findViewById(R.id.tv_RoleName);
        tv_RoleDesc = (TextView)findViewById(R.id.tv_RoleDesc);
        tv_Info = (TextView)findViewById(R.id.tv_Info);
        btn_Done = (Button)findViewById(R.id.btn_Done);

        btn_Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lookup and investigate screens close without touching the reveal sequence.
                if((mRevealMode == RevealMode.RM_LOOKUP) || (mRevealMode == RevealMode.RM_INVESTIGATE))  {//leave here
                    finish();
                    return;
                }

                Intent intent;

                // With a tactic pending, TacticActivity is started for this player and this screen
                // is not finished, so it is resumed on return and recomputes mTakeTactic.
                // Otherwise the next screen is PassActivity while unrevealed players remain, else
                // GameActivity.
                if(mTakeTactic) {
                    intent = new Intent(RevealActivity.this, TacticActivity.class);
                    intent.putExtra("TACTIC", mPlayer.getName());
                } else { //leave here and proceed to the next player
                    if(((RoleCast)getApplication()).getCurrentGame().getPlayers().moreUnrevealedPlayers()) {
                        intent = new Intent(RevealActivity.this, PassActivity.class);
                    }
                    else { //done with everyone so go to the game
                        intent = new Intent(RevealActivity.this, GameActivity.class);
                    }
                }

                //start the new activity and finish the current
                startActivity(intent);
                if(mTakeTactic == false)
                    finish();
            }
        });

        //prevent user from executing the done button twice within quick succession
        btn_Done.setEnabled(false);
        // The handler posts to this thread's looper, and the button is enabled again after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(() -> btn_Done.setEnabled(true), 500);


        try {
            getSupportActionBar().setTitle(mPlayer.getName());

            // Good-side roles get a blue silhouette and bad-side roles a red one, with black for a
            // dazed player either way. The team label depends on the game name, with resistance or
            // spy wording as the fallback for any other game.
            if(mPlayer.getRole().isGG()) {
                if(mPlayer.isDazed())
                    iv_TeamIcon.setImageResource(R.drawable.blk_silhouette);
                else
                    iv_TeamIcon.setImageResource(R.drawable.blue_silhouette);

                if(mGame.getGameSettings().getGameName().equals("Avalon"))
                    tv_TeamName.setText("servant id");
                else if (mGame.getGameSettings().getGameName().equals("Secret Hitler"))
                    tv_TeamName.setText("party id");
                else //default
                    tv_TeamName.setText("resistance id");
            }
            else {
                if(mPlayer.isDazed())
                    iv_TeamIcon.setImageResource(R.drawable.blk_silhouette);
                else
                    iv_TeamIcon.setImageResource(R.drawable.red_silhouette);

                if(mGame.getGameSettings().getGameName().equals("Avalon"))
                    tv_TeamName.setText("minion id");
                else if (mGame.getGameSettings().getGameName().equals("Secret Hitler"))
                    tv_TeamName.setText("party id");
                else
                    tv_TeamName.setText("spy id"); //default
            }

            // A dazed player's label is cut to "id" in light grey, so with the black icon the card
            // does not show their side.
            if(mPlayer.isDazed() == false) {
                tv_TeamName.setTextColor(Game.getRoleColor(mPlayer.getRole()));
            }
            else {                                          //dazed colors
                tv_TeamName.setText("id");
                tv_TeamName.setTextColor(Color.argb(0xff, 0xcc, 0xcc, 0xcc));
            }

            tv_PlayerName.setText(mPlayer.getName().toLowerCase());

            // Runs in every mode, after the header is filled.
            mPlayer.setRevealed();
        }
        catch (Exception e) {
            // An error while filling the header is printed, and the screen stays open with
            // whatever was already set.
            e.printStackTrace();
        }



    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Only reveal mode stores a name; other modes store null and find their player again from the
     * intent extra when recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        //remember the player being revealed so a recreated activity shows the same one
        if(mRevealMode == RevealMode.RM_REVEAL)
            outstate.putString("REVEALING", mPlayer.getName());
        else
            outstate.putString("REVEALING", null);

        super.onSaveInstanceState(outstate);

    }

    @Override
    public void onResume() {
        super.onResume();

        getSupportActionBar().hide();
        ((RoleCast)getApplication()).fullscreen(getWindow());
        // A tactic is owed when the game enables tactics and this player has not yet performed
        // one; the button label follows.
        mTakeTactic = mGame.getGameSettings().tacticsEnabled() && !mPlayer.performedTactic();
        if(mTakeTactic == true)
            btn_Done.setText("Tactic");
        else
            btn_Done.setText("Done");

        // Reveal and lookup show the role name, description and info, or question marks and a
        // dazed message for a dazed player; both then add the player's tactic info after a blank
        // line. Investigate shows only "fascist" for a bad-side role or "liberal" otherwise.
        switch (mRevealMode) {
            case RM_REVEAL:
            case RM_LOOKUP:
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if(mPlayer.isDazed() == false) {
                    tv_RoleName.setText(mPlayer.getRole().getName().toLowerCase());
                    tv_RoleDesc.setText(mPlayer.getRole().getDesc().toLowerCase());
                    ssb.append(mPlayer.getRole().getInfo(mGame.getPlayers()).toLowerCase());
                }
                else { //dazed players don't see their role
                    tv_RoleName.setText("???");
                    tv_RoleDesc.setText("???");
                    ssb.append("You've been dazed.\nYou may play success or fail.");
                }
                ssb.append("\n\n").append(mPlayer.getTacticInfo());
                tv_Info.setText(ssb);
                break;
            case RM_INVESTIGATE:
                tv_RoleName.setText((mPlayer.getRole().isBG()) ? "fascist" : "liberal");
                tv_RoleDesc.setText("");
                tv_Info.setText("");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Back is ignored, so this screen can only be left through the Done button.
     */
    @Override
    public void onBackPressed() {
        //do nothing; user needs to hit DONE so the next player can proceed
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pass, menu);
        return true;
    }

    /**
     * The settings item is consumed without any action; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
