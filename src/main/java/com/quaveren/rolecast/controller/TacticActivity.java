/*
 * Shows one player up to three tactics, lets them pick one, asks for a target role or player in a
 * dialog when the tactic needs one, then performs and logs it and closes. onCreate reads the
 * player name from the TACTIC intent extra and looks the player up in the game held by the
 * RoleCast application. It then fetches that player's available tactics and fills one
 * button-and-text slot per tactic. A click goes to performTactic, which either opens getTargetRole
 * or getTargetPlayer or runs the tactic. The dialogs store the choice on the Tactic and call
 * performTactic again. The buttons and mRandTactics are shared between onCreate and these click
 * handlers.
 */
package com.quaveren.rolecast.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quaveren.dialoglistview.DialogListAdapter;
import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.RoleCast;
import com.quaveren.rolecast.model.tactic.Tactic;
import com.quaveren.rolecast.model.tactic.Tactics;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TacticActivity extends AppCompatActivity {

    private Game mGame;
    ImageButton btn_T1, btn_T2, btn_T3;

    Tactics mTactics;
    /**
     * Tactics offered to this player; elements 0, 1 and 2 feed buttons T1, T2 and T3, and the
     * click listeners read the list when clicked.
     */
    List<Tactic> mRandTactics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tactic);
        getSupportActionBar().hide();

        ((RoleCast) getApplication()).fullscreen(getWindow());

        mGame = ((RoleCast) getApplication()).getCurrentGame();

        final String tacticPlayerName = getIntent().getStringExtra("TACTIC");
        final Player player;
        try {
            player = mGame.getPlayers().getPlayer(tacticPlayerName);
            // Dereferencing the lookup result makes a null player throw here, so the catch closes
            // the screen before any UI is built.
            player.getName();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        try {
            mTactics = mGame.getTactics();
            mRandTactics = mTactics.getAvailableTactics(player);

        } catch (Exception e) {
            e.printStackTrace();
        }

        btn_T1 = (ImageButton) findViewById(R.id.btn_T1);
        btn_T2 = (ImageButton) findViewById(R.id.btn_T2);
        btn_T3 = (ImageButton) findViewById(R.id.btn_T3);

        // A player affected by Sabotage keeps only the first slot. With three available tactics,
        // slots 2 and 3 are hidden and show the sabotaged text.
        final Boolean sabotaged;
        if (mTactics.isAffectedBy(player, "Sabotage")) {
            sabotaged = true;
        } else {
            sabotaged = false;
        }

        TextView tv_Tactic1Title = (TextView) findViewById(R.id.tv_Tactic1Title);
        TextView tv_Tactic1 = (TextView) findViewById(R.id.tv_Tactic1);
        if(mRandTactics.size()>0) {
            tv_Tactic1Title.setText(mRandTactics.get(0).getName().toLowerCase());
            tv_Tactic1.setText(mRandTactics.get(0).getDesc().toLowerCase());
            // The tactic type picks the button icon; any type other than INFO, ATTACK or RULE
            // leaves the layout's image in place.
            switch (mRandTactics.get(0).getType()) {
                case INFO:
                    btn_T1.setImageResource(R.mipmap.ic_tactic_info);
                    break;
                case ATTACK:
                    btn_T1.setImageResource(R.mipmap.ic_tactic_attack);
                    break;
                case RULE:
                    btn_T1.setImageResource(R.mipmap.ic_tactic_rule);
                    break;
            }
            btn_T1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performTactic may open a dialog instead of finishing, so this button stays
                    // usable until a tactic actually runs.
                    performTactic(mRandTactics.get(0), player);
                }
            });


        } else {
            tv_Tactic1Title.setText("");
            tv_Tactic1.setText("tactic unavailable");
            // An empty slot is disabled as well as hidden, so it can never trigger performTactic.
            btn_T1.setEnabled(false);
            btn_T1.setVisibility(View.INVISIBLE);
        }

        TextView tv_Tactic2Title = (TextView) findViewById(R.id.tv_Tactic2Title);
        TextView tv_Tactic2 = (TextView) findViewById(R.id.tv_Tactic2);
        // Slot 2 needs both a second tactic and no Sabotage; the else branch shows which of the
        // two conditions failed.
        if(mRandTactics.size()>1 && !sabotaged) {
            tv_Tactic2Title.setText(mRandTactics.get(1).getName().toLowerCase());
            tv_Tactic2.setText(mRandTactics.get(1).getDesc().toLowerCase());
            switch (mRandTactics.get(1).getType()) {
                case INFO:
                    btn_T2.setImageResource(R.mipmap.ic_tactic_info);
                    break;
                case ATTACK:
                    btn_T2.setImageResource(R.mipmap.ic_tactic_attack);
                    break;
                case RULE:
                    btn_T2.setImageResource(R.mipmap.ic_tactic_rule);
                    break;
            }
            btn_T2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performTactic(mRandTactics.get(1), player);
                }
            });
        } else {
            tv_Tactic2Title.setText("");
            if (sabotaged) {
                tv_Tactic2.setText("sabotaged; tactic unavailable");
            } else {
                tv_Tactic2.setText("tactic unavailable");
            }
            btn_T2.setEnabled(false);
            btn_T2.setVisibility(View.INVISIBLE);
        }

        TextView tv_Tactic3Title = (TextView) findViewById(R.id.tv_Tactic3Title);
        TextView tv_Tactic3 = (TextView) findViewById(R.id.tv_Tactic3);
        // Same rule as slot 2, applied to the third tactic.
        if(mRandTactics.size()>2 && !sabotaged) {
            tv_Tactic3Title.setText(mRandTactics.get(2).getName().toLowerCase());
            tv_Tactic3.setText(mRandTactics.get(2).getDesc().toLowerCase());
            switch (mRandTactics.get(2).getType()) {
                case INFO:
                    btn_T3.setImageResource(R.mipmap.ic_tactic_info);
                    break;
                case ATTACK:
                    btn_T3.setImageResource(R.mipmap.ic_tactic_attack);
                    break;
                case RULE:
                    btn_T3.setImageResource(R.mipmap.ic_tactic_rule);
                    break;
            }
            btn_T3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performTactic(mRandTactics.get(2), player);
                }
            });
        } else {
            tv_Tactic3Title.setText("");
            if (sabotaged) {
                tv_Tactic3.setText("sabotaged; tactic unavailable");
            } else {
                tv_Tactic3.setText("tactic unavailable");
            }
            btn_T3.setEnabled(false);
            btn_T3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that views inflated here get its custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding the action bar and applying full-screen mode are repeated on each resume, not
        // only in onCreate, so they apply again when the activity returns to the foreground.
        getSupportActionBar().hide();

        ((RoleCast) getApplication()).fullscreen(getWindow());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, so the activity leaves only through finish(): after a tactic runs, or
        // when the player lookup fails.
        ;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pass, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and does nothing else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A role target is asked for before a player target. The dialog handlers set the chosen target
     * and call this method again, and the tactic is performed only on a call where neither
     * needsTargetRole nor needsTargetPlayer is true.
     */
    private void performTactic(final Tactic tactic, final Player player) {
        if (tactic.needsTargetRole()) {
                getTargetRole(tactic, player);
        } else if (tactic.needsTargetPlayer()) {
                getTargetPlayer(tactic, player);
        } else {
            // All three buttons are hidden before the tactic runs, so no second tactic can be
            // started while the activity finishes.
            btn_T1.setEnabled(false);
            btn_T1.setVisibility(View.INVISIBLE);
            btn_T2.setEnabled(false);
            btn_T2.setVisibility(View.INVISIBLE);
            btn_T3.setEnabled(false);
            btn_T3.setVisibility(View.INVISIBLE);
            tactic.perform(player);
            mGame.addToGameLog(Game.LOGTYPE.LT_TACTIC, player, tactic, null);

            finish();
        }
    }

    public void getTargetRole(final Tactic tactic, final Player player) {
        final List<String> roleNames = new ArrayList<>();
        for (Role role : mGame.getGameSettings().getSelectedRoles()) {
            // Only roles on the opposite side are offered, where isGG differs from the player's
            // role, and the RT_RESIST_COMMANDER and RT_AVALON_MERLIN types are left out. For
            // example, a player whose role has isGG true sees only selected roles with isGG false.
            if ((role.isGG() != player.getRole().isGG())
                    && (role.getType() != Role.RoleTYPE.RT_RESIST_COMMANDER)
                    && (role.getType() != Role.RoleTYPE.RT_AVALON_MERLIN)) {
                roleNames.add(role.getName());
            }
        }
        // Also drops an entry equal to the player's own role name; List.remove(Object) removes
        // only the first match.
        roleNames.remove(player.getRole().getName());

        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.AlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle("Select target");

        ListAdapter listAdapter = new DialogListAdapter(TacticActivity.this, R.layout.dialog_list_item, roleNames);

        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String selectedRoleName = roleNames.get(which);
                    // The tapped index maps back to a name, and the name to the Role in the
                    // selected roles. Any exception is printed, and the tactic is then left
                    // unperformed.
                    tactic.setTargetRole(mGame.getGameSettings().getSelectedRoles().getRole(selectedRoleName));
                    performTactic(tactic, player);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AlertDialog dialog = builder.create();
        // The dialog is non-focusable while it is shown, so showing it does not take focus. The
        // activity's system UI visibility flags are copied onto it before focus is restored so the
        // list can be tapped.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void getTargetPlayer(final Tactic tactic, final Player player) {
        final List<String> playerNames = mGame.getPlayers().getPlayerNames();

        // These five tactics cannot target the acting player, so that player's name is removed
        // from the choices.
        if (tactic.getName().equals("Bribe")
                || tactic.getName().equals("Promote")
                || tactic.getName().equals("Endorse")
                || tactic.getName().equals("Interrogate")
                || tactic.getName().equals("Scheme")) {
            playerNames.remove(player.getName());
        }

        // Frame offers only players whose role is not BG; every BG player's name is removed.
        if (tactic.getName().equals("Frame")) {
            for (Player p : mGame.getPlayers()) {
                if (p.getRole().isBG()) {
                    playerNames.remove(p.getName());
                }
            }
        }

        ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.AlertDialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setTitle("Select target");

        ListAdapter listAdapter = new DialogListAdapter(TacticActivity.this, R.layout.dialog_list_item, playerNames);

        builder.setAdapter(listAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String selectedPlayerName = playerNames.get(which);

                    // Bribe targets the chosen player plus the player one position before them.
                    if (tactic.getName().equals("Bribe")) {
                        List<Player> targetPlayers = new ArrayList<>();
                        targetPlayers.add(mGame.getPlayers().getPlayer(selectedPlayerName));
                        // Position 0 becomes -1 and wraps to getNumPlayers()-1, so with 5 players
                        // it pairs with player 4. A chosen player at position 3 pairs with player
                        // 2.
                        int position = mGame.getPlayers().getPlayerPosition(targetPlayers.get(0)) - 1;
                        if (position < 0) {
                            position = mGame.getNumPlayers()-1;
                        }
                        targetPlayers.add(mGame.getPlayers().getPlayer(position));
                        tactic.setTargetPlayers(targetPlayers);

                    } else {
                        tactic.setTargetPlayer(mGame.getPlayers().getPlayer(selectedPlayerName));
                    }

                    performTactic(tactic, player);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AlertDialog dialog = builder.create();
        // Same focus and system UI handling as in getTargetRole.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        dialog.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
