/*
 * Shows the end-of-game debrief for the game held by the application object, closing at once when
 * there is none. Players are split into the good and bad teams, with each team's names and roles
 * written line by line into two separate views so that line n of each belongs to the same player.
 * Team names and the title depend on the game type. The codes panel appears only when an
 * infiltrator role was dealt. Each game-log entry becomes one numbered line. Back is ignored, so
 * the Done button is the only way out, and it returns to MainActivity.
 */
package com.quaveren.rolecast.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaveren.rolecast.free.R;
import com.quaveren.rolecast.model.Game;
import com.quaveren.rolecast.model.Player;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.RoleCast;
import com.quaveren.rolecast.model.tactic.Tactic;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * An activity representing the Debrief.
 */

public class GameSummaryActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its custom fonts to this
        // activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_summary);

        //Hide ActionBar
        getSupportActionBar().hide();

        //Fullscreen
        ((RoleCast) getApplication()).fullscreen(getWindow());

        // Set by the setup screen's Play button before the game began.
        Game currentGame = ((RoleCast) getApplication()).getCurrentGame();
        // No game is held after Android ended the app's process; the screen closes instead.
        if (currentGame == null) {
            finish();
            return;
        }

        //Populate the list of players in each team

        TextView tv_DebriefTitle = (TextView) findViewById(R.id.tv_Debrief);

        String s = "";
        TextView tv_ggTeam = (TextView) findViewById(R.id.tv_GGTeamName);
        TextView tv_ggPlayers = (TextView) findViewById(R.id.tv_GGPlayers);
        TextView tv_ggRoles = (TextView) findViewById(R.id.tv_GGRoles);

        TextView tv_bgTeam = (TextView) findViewById(R.id.tv_BGTeamName);
        TextView tv_bgPlayers = (TextView) findViewById(R.id.tv_BGPlayers);
        TextView tv_bgRoles = (TextView) findViewById(R.id.tv_BGRoles);

        TextView tv_infoKeys = (TextView) findViewById(R.id.tv_InfoKeys);
        TextView tv_infoValues = (TextView) findViewById(R.id.tv_InfoValues);
        TextView tv_infoLog = (TextView) findViewById(R.id.tv_InfoLog);
        Button btn_Done = (Button) findViewById(R.id.btn_Done);

        // Done is the only exit, since onBackPressed does nothing.
        btn_Done.setOnClickListener(done_click);

        // Any game type other than the two checked here gets the third title.
        if(currentGame.getGameType() == Role.GameTYPE.GT_RESISTANCE) {
            tv_DebriefTitle.setText("Debrief [The Resistance]");
        } else if(currentGame.getGameType() == Role.GameTYPE.GT_HITLER) {
            tv_DebriefTitle.setText("Debrief [Secret Hitler]");
        } else {
            tv_DebriefTitle.setText("Debrief [Avalon]");
        }

        //------------------------------------------------------------------------------------------
        // Set Debrief Info (Text version)
        //------------------------------------------------------------------------------------------
        SpannableStringBuilder ssb_DebriefDetailsTextVersion = new SpannableStringBuilder("");
        SpannableString debriefDetailsGG;
        SpannableString debriefDetailsBG;
        Boolean showInfiltratorCode = false;

        //------------------------------------------------------------------------------------------
        // GOOD GUYS Team Setup
        //------------------------------------------------------------------------------------------
        String teamName;
        // Team names follow the same three-way game-type choice as the title, with the last name
        // as the fallback.
        if(currentGame.getGameType() == Role.GameTYPE.GT_RESISTANCE) teamName = "Resistance"; else
        if(currentGame.getGameType() == Role.GameTYPE.GT_HITLER)     teamName = "Liberals";   else
                                                                     teamName = "Loyal Servants";

        tv_ggTeam.setText(teamName);
        debriefDetailsGG = new SpannableString(teamName + "\n");
        // The colour span stops at length - 1, so the trailing newline is left uncoloured.
        debriefDetailsGG.setSpan(new ForegroundColorSpan(Game.getRoleColor(true)), 0, debriefDetailsGG.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb_DebriefDetailsTextVersion.append(debriefDetailsGG);

        s = "";
        for (Player p : currentGame.getPlayers()) {
            if (p.getRole().isGG()) {

                // A preferred role is shown in parentheses only when the player has one, otherwise
                // an empty string is added.
                String preferredRole = (p.getPreferredRole() != null) ? " (" + p.getPreferredRole().getName() + ") " : "";
                ssb_DebriefDetailsTextVersion.append("    ").append(p.getName()).append(": ").append(p.getRole().getName()).append(preferredRole).append("\n");

                // Any good-side player with the infiltrator role turns on the codes panel further
                // down.
                if(p.getRole().getType() == Role.RoleTYPE.RT_RESIST_INFILTRATOR) showInfiltratorCode = true;

                SpannableString extorted = new SpannableString("");
                if(p.isExtorted()) {
                    extorted = new SpannableString(" (extorted)");
                    extorted.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0xEE, 0x32, 0x33)), 0, extorted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Names and roles go into separate views in the same order, so line n of each
                // belongs to the same player.
                // The marker is appended on its own, as joining it into a String drops its colour.
                tv_ggPlayers.append(s + p.getName().toLowerCase());
                tv_ggPlayers.append(extorted);
                // Roles are appended in the same order as names, keeping the two views aligned
                // line by line.
                tv_ggRoles.append(s + p.getRole().getName().toLowerCase());

                // The separator starts empty so the first player has no leading newline; every
                // later player is preceded by "\n".
                if(s.equals("")) s = "\n";
            }
        }

        //------------------------------------------------------------------------------------------
        // BAD GUYS Team Setup
        //------------------------------------------------------------------------------------------
        if(currentGame.getGameType() == Role.GameTYPE.GT_RESISTANCE) teamName = "Spies"; else
        if(currentGame.getGameType() == Role.GameTYPE.GT_HITLER)     teamName = "Fascists";   else
                                                                     teamName = "Minions";

        tv_bgTeam.setText(teamName);
        debriefDetailsBG = new SpannableString(teamName + "\n");
        debriefDetailsBG.setSpan(new ForegroundColorSpan(Game.getRoleColor(false)), 0, debriefDetailsBG.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb_DebriefDetailsTextVersion.append(debriefDetailsBG);
        s = "";
        for(Player p : currentGame.getPlayers()) {
            // Every player whose role is not good-side goes here, so each player appears in
            // exactly one team.
            if(!p.getRole().isGG()) {

                String preferredRole = (p.getPreferredRole() != null) ? " (" + p.getPreferredRole().getName() + ") " : "";
                ssb_DebriefDetailsTextVersion.append("    ").append(p.getName()).append(": ").append(p.getRole().getName()).append(preferredRole).append("\n");

                tv_bgPlayers.append(s + p.getName().toLowerCase());
                tv_bgRoles.append(s + p.getRole().getName().toLowerCase());

                if(s.equals("")) s = "\n";
            }
        }

        //------------------------------------------------------------------------------------------
        //CODEWORDS
        //------------------------------------------------------------------------------------------
        if(showInfiltratorCode) {
            // Keys and values go into parallel views, so "code" lines up with the code word and
            // "clue" with the clue word.
            tv_infoKeys.append("code\n");
            tv_infoValues.append(Game.getCodeWord().toLowerCase() + "\n");
            tv_infoKeys.append("clue");
            tv_infoValues.append(Game.getClueWord().toLowerCase());
        } else
            findViewById(R.id.ll_CodesPanel).setVisibility(View.GONE);

        //------------------------------------------------------------------------------------------
        // Game Log: what happened during the game
        //------------------------------------------------------------------------------------------
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString debriefInfo;

        // Numbering starts at 1 and goes up for every log entry, including entries that reach the
        // default case.
        int i = 1;
        for (Game.LogItem li : currentGame.getGameLog()) {
            switch (li.getType()) {
                case LT_INVESTIGATE:
                    debriefInfo = new SpannableString("investigate");
                    debriefInfo.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0xB3, 0xE5, 0xFC)), 0, debriefInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s = li.getPlayer().getName() + "\n";
                    break;

                case LT_LOOKUP:
                    debriefInfo = new SpannableString("lookup");
                    debriefInfo.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0xB3, 0xE5, 0xFC)), 0, debriefInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s = li.getPlayer().getName() + "\n";
                    break;

                case LT_TACTIC:
                    debriefInfo = new SpannableString("tactic");
                    debriefInfo.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0x9F, 0x83, 0x39)), 0, debriefInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Tactic tactic = li.getTactic();
                    String targetName = "";
                    Role targetRole = tactic.getTargetRole();
                    // Only one target is shown, chosen in order: target role, then target tactic,
                    // then the list of target players.
                    if(targetRole != null)
                        targetName = "(" + tactic.getTargetRole().getName() + ")";
                    else if(tactic.getTargetTactic() != null)
                        targetName = "(" + tactic.getTargetTactic().getName() + ")";
                    else if(tactic.getTargetPlayer() != null) {

                        targetName = "(";
                        for(Player p : tactic.getTargetPlayers()) {
                            targetName += p.getName();
                            targetName += ",";
                        }
                        // Removes the last comma and closes the bracket, so "(ann,bob," becomes
                        // "(ann,bob)".
                        targetName = targetName.substring(0, targetName.length() - 1) + ")";
                    }

                    // A thwarted tactic gets "(Thwarted)" appended right after its target.
                    String thwarted = (tactic.thwarted()) ? "(Thwarted)" : "";
                    s = li.getPlayer().getName() + " > " + tactic.getName() + targetName + thwarted + "\n";
                    break;

                case LT_INFO:
                    debriefInfo = new SpannableString("rule");
                    debriefInfo.setSpan(new ForegroundColorSpan(Color.argb(0xFF, 0x66, 0xFF, 0x99)), 0, debriefInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s = li.getRule() + "\n";
                    break;

                // Unknown log types still produce a numbered line, with an empty label and empty
                // text.
                default:
                    debriefInfo = new SpannableString("");
                    s = "";
                    break;
            }
            // Each entry is written as "number] label > text", for example "3] tactic > ann > ..."
            // with the text lower-cased.
            ssb.append(Integer.toString(i++)).append("] ");
            ssb.append(debriefInfo);
            ssb.append(" > ").append(s.toLowerCase());
        }

        // All log lines are joined into one styled text and set on the log view in a single call.
        tv_infoLog.setText(ssb);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The action bar and fullscreen mode are applied again on resume, since onCreate runs only
        // once.
        getSupportActionBar().hide();

        //Fullscreen, again
        ((RoleCast)getApplication()).fullscreen(getWindow());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game_summary, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving the method empty overrides the default back behaviour, so back neither finishes nor
     * leaves this screen.
     */
    @Override
    public void onBackPressed()
    {
        // Disable back key in this Activity!
    }

    //
    // Return to the main screen
    //
    final View.OnClickListener done_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Starts MainActivity, then finishes this screen so it is not left on the back stack.
            Intent intent = new Intent(GameSummaryActivity.this, MainActivity.class);
            startActivity(intent);

            // Close this activity
            GameSummaryActivity.this.finish();

        }
    };

}
