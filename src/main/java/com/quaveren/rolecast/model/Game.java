/*
 * Sets up one game session for 5 to 10 players and answers rule questions about it. The
 * constructor checks the player count and picks a code word. It then builds the role hand: a
 * random subset through createSecretRoles when roles are secret, otherwise the selected roles as
 * given. Next it registers tactics, padRoles fills the hand up to the good and bad counts from
 * getNumGG and getNumBG, and assignRoles gives one role to each player. The code word and the two
 * team words are static, so they hold whatever the newest Game set. Log entries are added later
 * through the same instance.
 */
package com.quaveren.rolecast.model;

import android.graphics.Color;

import com.quaveren.rolecast.model.avalon.Merlin;
import com.quaveren.rolecast.model.resistance.Commander;
import com.quaveren.rolecast.model.tactic.Analyze;
import com.quaveren.rolecast.model.tactic.Assemble;
import com.quaveren.rolecast.model.tactic.Blackmail;
import com.quaveren.rolecast.model.tactic.Bribe;
import com.quaveren.rolecast.model.tactic.Cloak;
import com.quaveren.rolecast.model.tactic.Daze;
import com.quaveren.rolecast.model.tactic.Decrypt;
import com.quaveren.rolecast.model.tactic.Disguise;
import com.quaveren.rolecast.model.tactic.Disorient;
import com.quaveren.rolecast.model.tactic.Divulge;
import com.quaveren.rolecast.model.tactic.Eavesdrop;
import com.quaveren.rolecast.model.tactic.Endorse;
import com.quaveren.rolecast.model.tactic.Frame;
import com.quaveren.rolecast.model.tactic.Gambit;
import com.quaveren.rolecast.model.tactic.Guard;
import com.quaveren.rolecast.model.tactic.Incapacitate;
import com.quaveren.rolecast.model.tactic.Infiltrate;
import com.quaveren.rolecast.model.tactic.Inquire;
import com.quaveren.rolecast.model.tactic.Interrogate;
import com.quaveren.rolecast.model.tactic.Investigate;
import com.quaveren.rolecast.model.tactic.Observe;
import com.quaveren.rolecast.model.tactic.Overload;
import com.quaveren.rolecast.model.tactic.Promote;
import com.quaveren.rolecast.model.tactic.Question;
import com.quaveren.rolecast.model.tactic.Research;
import com.quaveren.rolecast.model.tactic.Sabotage;
import com.quaveren.rolecast.model.tactic.Scheme;
import com.quaveren.rolecast.model.tactic.Scout;
import com.quaveren.rolecast.model.tactic.Tactic;
import com.quaveren.rolecast.model.tactic.Tactics;
import com.quaveren.rolecast.model.tactic.Thwart;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Game {
    /**
     * Categories for log entries; getNumItemsInGameLog counts entries of one category.
     */
    public enum LOGTYPE {
        LT_INFO, LT_LOOKUP, LT_TACTIC, LT_INVESTIGATE
    }

    /**
     * Team words used only inside error messages. The constructor sets them to servant and minion
     * for the exact name "Avalon", and to resistance and spy for any other name. Being static,
     * they are shared by every Game object.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static String mBGName, mGGName;

    /**
     * One game-log entry. The constructor is private, so only Game builds entries, through
     * addToGameLog. The player, tactic and rule text are kept exactly as passed.
     */
    public class LogItem {
        private LOGTYPE mType;
        private Player mPlayer;
        private Tactic mTactic;
        private String mRule;

        private LogItem(LOGTYPE type, Player player, Tactic tactic, String rule) {
            mType = type;
            mPlayer = player;
            mTactic = tactic;
            mRule = rule;
        }

        public LOGTYPE getType() {
            return mType;
        }

        public Player getPlayer() {
            return mPlayer;
        }

        public Tactic getTactic() {
            return mTactic;
        }

        public String getRule() {
            return mRule;
        }
    }

    private List<LogItem> mGameLog;
    /**
     * Static, so getCodeWord and the clue getters only work after a Game has been constructed, and
     * they read the code word of the newest one.
     */
    private static CodeWords.CodeWord mCodeWord;
    private GameSettings mGameSettings = null;
    private Players mPlayers = null;
    private Roles mGameRoles = null;
    private Tactics mTactics = null;
    private Role.GameTYPE mGameType = null;

    public Game(AppSettings appSettings,
                GameSettings gameSettings,
                Players players)
            throws Exception {

        // These range checks run before any state is set, so a bad player count leaves no
        // half-built game; getNumGG, getNumBG and padRoles all rely on 5 to 10 players.
        if (players.numPlayers() < 5)
            throw new InvalidParameterException("At least 5 players required");

        if (players.numPlayers() > 10)
            throw new InvalidParameterException("Only 10 players supported");

        mGameLog = new ArrayList<>();
        mCodeWord = CodeWords.getRandomCodeWord();
        mGameSettings = gameSettings;
        mPlayers = players;
        // mGameSettings must be set before the role setup below, because getNumGG and getNumBG
        // read the game name from it for the 9-player case.
        mGameType = gameSettings.mGameType;

        if (mGameSettings.getGameName().equals("Avalon")) {
            mGGName = "servant";
            mBGName = "minion";
        } else {
            mGGName = "resistance";
            mBGName = "spy";
        }

        // In the open case mGameRoles is the very Roles object held by the settings, so padding
        // below also adds the pad roles to the settings' selection.
        if (mGameSettings.secretRoles()) {
            // Pick a random hand out of the selected roles
            mGameRoles = createSecretRoles();
        } else {
            // Perfect information, use the selected roles as they are
            mGameRoles = mGameSettings.getSelectedRoles();
        }

        // Initialize tactics, if enabled in the settings
        mTactics = new Tactics(this);

        // The Tactics container is built even when tactics are off, so getTactics returns an empty
        // container rather than null. It receives this Game before roles are padded and assigned.
        if (mGameSettings.tacticsEnabled()) {
            // Analyze and Assemble are only offered when the role hand is secret.
            if (mGameSettings.secretRoles()) {
                mTactics.addTactic(new Analyze(mTactics));
                mTactics.addTactic(new Assemble(mTactics));
            }

            mTactics.addTactic(new Blackmail(mTactics));
            mTactics.addTactic(new Bribe(mTactics));
            mTactics.addTactic(new Cloak(mTactics));
            mTactics.addTactic(new Daze(mTactics));
            mTactics.addTactic(new Decrypt(mTactics));
            mTactics.addTactic(new Disguise(mTactics));
            mTactics.addTactic(new Disorient(mTactics));
            mTactics.addTactic(new Divulge(mTactics));
            mTactics.addTactic(new Eavesdrop(mTactics));
            mTactics.addTactic(new Endorse(mTactics));
            mTactics.addTactic(new Frame(mTactics));
            mTactics.addTactic(new Gambit(mTactics));
            mTactics.addTactic(new Guard(mTactics));
            mTactics.addTactic(new Incapacitate(mTactics));
            mTactics.addTactic(new Infiltrate(mTactics));
            mTactics.addTactic(new Inquire(mTactics));
            mTactics.addTactic(new Interrogate(mTactics));
            mTactics.addTactic(new Investigate(mTactics));
            mTactics.addTactic(new Overload(mTactics));
            mTactics.addTactic(new Observe(mTactics));
            mTactics.addTactic(new Promote(mTactics));
            mTactics.addTactic(new Question(mTactics));
            mTactics.addTactic(new Research(mTactics));
            mTactics.addTactic(new Sabotage(mTactics));
            mTactics.addTactic(new Scheme(mTactics));
            mTactics.addTactic(new Scout(mTactics));
            mTactics.addTactic(new Thwart(mTactics));
        }

        // Pad out the roles for the game with the "missing" roles.  In other words, transform the
        // chosen roles into a list of the roles to be used in this specific game.
        padRoles(mGameRoles, mGameSettings.getGGPadRoleCls(), mGameSettings.getBGPadRoleCls(),
            mPlayers.numPlayers());

        // Assign a random role to each player
        assignRoles(mGameRoles, mPlayers);
    }

    // Pad the roles to the exact count for the number of players by filling in the GG and BG
    // roles with instances of the given pad role classes
    public void padRoles(Roles roles,
                         Class<? extends Role> ggPadRoleCls,
                         Class<? extends Role> bgPadRoleCls,
                         Integer numPlayers)
        throws Exception {
        // Various error checks
        if (roles.getNumGG() > getNumGG(numPlayers))
            throw new InvalidParameterException("Too many " + mGGName + " roles");

        if (roles.getNumBG() > getNumBG(numPlayers))
            throw new InvalidParameterException("Too many " + mBGName + " roles");

        if (numPlayers < 5 || numPlayers > 10)
            throw new InvalidParameterException("Invalid number of players specified");

        // Fill in the GG and BG roles with vanilla ones
        Integer numGGToPad = getNumGG(numPlayers) - roles.getNumGG();
        Integer numBGToPad = getNumBG(numPlayers) - roles.getNumBG();

        // Worked example: 7 players need 4 good and 3 bad roles; with 2 good and 1 bad chosen,
        // this makes two good pad roles and two bad pad roles. newInstance needs an accessible
        // no-argument constructor on each pad class, and its reflection exceptions propagate
        // through throws Exception.
        for (int i = 0; i < numGGToPad; i++) {
            roles.addRole(ggPadRoleCls.newInstance());
        }

        for (int i = 0; i < numBGToPad; i++) {
            roles.addRole(bgPadRoleCls.newInstance());
        }
    }

    /**
     * Team size for missions 1 to 5 in the Avalon and Resistance game types, by player count; for
     * example, mission 4 with 7 players needs 4. Any other game type, or a mission number outside
     * 1 to 5, gives -1.
     */
    public int getNumPlayersOnMission(int missionNumber) {
        if (mGameType == Role.GameTYPE.GT_AVALON ||
            mGameType == Role.GameTYPE.GT_RESISTANCE) {
            switch (missionNumber) {
                case 1:
                    switch (getNumPlayers()) {
                        case 5:
                        case 6:
                        case 7:
                            return 2;
                        case 8:
                        case 9:
                        case 10:
                            return 3;
                    }
                case 2:
                    switch (getNumPlayers()) {
                        case 5:
                        case 6:
                        case 7:
                            return 3;
                        case 8:
                        case 9:
                        case 10:
                            return 4;
                    }
                case 3:
                    switch (getNumPlayers()) {
                        case 5:
                            return 2;
                        case 6:
                            return 4;
                        case 7:
                            return 3;
                        case 8:
                        case 9:
                        case 10:
                            return 4;
                    }
                case 4:
                    switch (getNumPlayers()) {
                        case 5:
                        case 6:
                            return 3;
                        case 7:
                            return 4;
                        case 8:
                        case 9:
                        case 10:
                            return 5;
                    }
                case 5:
                    switch (getNumPlayers()) {
                        case 5:
                            return 3;
                        case 6:
                        case 7:
                            return 4;
                        case 8:
                        case 9:
                        case 10:
                            return 5;
                    }
            }
        }

        return -1;
    }

    // Randomly assign each role with a different player.  Specified as a function
    // here since all game modes will use the same distribution even though the
    // roles may be different
    public void assignRoles(Roles roles, Players players)
            throws Exception {
        // The hand must match the required counts exactly, which padRoles ensures when it runs
        // first. For each count from 5 to 10 the good and bad numbers add up to the player count,
        // so the loop below hands out every role.
        if (!roles.getNumGG().equals(getNumGG(players.numPlayers())))
            throw new InvalidParameterException("Invalid number of " + mGGName + " roles provided");

        if (!roles.getNumBG().equals(getNumBG(players.numPlayers())))
            throw new InvalidParameterException("Invalid number of " + mBGName + " roles provided");

        // Each pass pairs one random player who has no role with one random unassigned role;
        // Player.assignRole marks that role as assigned.
        for (int i = 0; i < players.numPlayers(); i++)
            players.getRandomPlayerWithoutRole().assignRole(roles.getRandomUnassignedRole());
    }

    // Number of good guys given the number of players
    public Integer getNumGG(int numPlayers)
            throws Exception {
        // Counts by player count: 5 give 3, 6 give 4, 7 give 4, 8 give 5, 9 give 6 (5 in Secret
        // Hitler), 10 give 6.
        if (numPlayers < 5)
            throw new IllegalArgumentException("Invalid number of players");

        if (numPlayers > 10)
            throw new IllegalArgumentException("Invalid number of players");

        switch (numPlayers) {
            case 5:
                return 3;
            case 6:
                return 4;
            case 7:
                return 4;
            case 8:
                return 5;
            case 9:
                // Secret Hitler with 9 players splits 5 good and 4 bad instead of 6 and 3. This
                // reads the game settings, so mGameSettings must already be set.
                if (getGameSettings().getGameName().equals("Secret Hitler"))
                    return 5;

                return 6;
            case 10:
                return 6;
            default:
                throw new IllegalArgumentException("Invalid case");
        }
    }

    // Number of bad guys given the number of players
    public Integer getNumBG(int numPlayers)
            throws Exception {
        // For every count from 5 to 10 the bad count is the player count minus getNumGG; for
        // example, 9 players give 3, or 4 in Secret Hitler.
        if (numPlayers < 5)
            throw new IllegalArgumentException("Invalid number of players");

        if (numPlayers > 10)
            throw new IllegalArgumentException("Invalid number of players");

        switch (numPlayers) {
            case 5:
                return 2;
            case 6:
                return 2;
            case 7:
                return 3;
            case 8:
                return 3;
            case 9:
                if (getGameSettings().getGameName().equals("Secret Hitler"))
                    return 4;

                return 3;
            case 10:
                return 4;
            default:
                throw new IllegalArgumentException("Invalid case");
        }
    }

    public static int getRoleColor(Role role) {
        return getRoleColor(role.isGG());
    }

    public static int getRoleColor(Boolean isGG) {
        // One opaque color for the good team and another for the bad team.
        return isGG ? Color.argb(255, 102, 167, 197) : Color.argb(255, 238, 50, 51);
    }

    public static String getCodeWord() {
        return mCodeWord.getCodeWord();
    }

    public static String getClueWord() {
        return mCodeWord.getClueWord(0);
    }

    public static String getClueWord(Integer idx) {
        return mCodeWord.getClueWord(idx);
    }

    /**
     * Appends one entry without checking it, so the log keeps whatever values callers pass.
     */
    public void addToGameLog(LOGTYPE type,
                             Player player,
                             Tactic tactic,
                             String rule) {
        mGameLog.add(new LogItem(
            type,
            player,
            tactic,
            rule
        ));
    }

    /**
     * Returns the live list, so callers see later additions and can also change it.
     */
    public List<LogItem> getGameLog() {
        return mGameLog;
    }

    /**
     * Scans the whole log and counts entries of the given type; an empty log gives 0.
     */
    public int getNumItemsInGameLog(LOGTYPE type) {
        int total = 0;

        for (LogItem li : mGameLog) {
            if (li.getType() == type) {
                total++;
            }
        }

        return total;
    }

    public Role.GameTYPE getGameType() {
        return mGameType;
    }

    public Roles getGameRoles() {
        return mGameRoles;
    }

    /**
     * This and the next role-type getters map the game type to a role: GT_RESISTANCE gets the
     * Resistance role, and every other type, including null, gets the Avalon one.
     */
    public Role.RoleTYPE getCommanderType() {
        if (mGameType == Role.GameTYPE.GT_RESISTANCE) {
            return Role.RoleTYPE.RT_RESIST_COMMANDER;
        }

        return Role.RoleTYPE.RT_AVALON_MERLIN;
    }

    public Role.RoleTYPE getBodyGuardType() {
        if (mGameType == Role.GameTYPE.GT_RESISTANCE) {
            return Role.RoleTYPE.RT_RESIST_BODY_GUARD;
        }

        return Role.RoleTYPE.RT_AVALON_PERCIVAL;
    }

    public Role.RoleTYPE getFalseCommanderType() {
        if (mGameType == Role.GameTYPE.GT_RESISTANCE) {
            return Role.RoleTYPE.RT_RESIST_FALSE_COMMANDER;
        }

        return Role.RoleTYPE.RT_AVALON_MORGANA;
    }

    public Role.RoleTYPE getVanillaBGType() {
        if (mGameType == Role.GameTYPE.GT_RESISTANCE) {
            return Role.RoleTYPE.RT_RESIST_SPY;
        }

        return Role.RoleTYPE.RT_AVALON_MINION;
    }

    public Role.RoleTYPE getVanillaGGType() {
        if (mGameType == Role.GameTYPE.GT_RESISTANCE) {
            return Role.RoleTYPE.RT_RESIST_OPERATIVE;
        }

        return Role.RoleTYPE.RT_AVALON_SERVANT;
    }

    /**
     * Builds a random hand that may be short of the player count; the commander role is always in
     * it, and the constructor's padRoles call fills the rest with pad roles.
     */
    public Roles createSecretRoles()
        throws Exception {
        // The commander role is part of every hand, so make sure it's among the selected roles
        Roles roles = mGameSettings.getSelectedRoles();

        // getSelectedRoles returns the settings' own Roles object, so a commander added here stays
        // in the selection after this game.
        if (!roles.hasRole(getCommanderType())) {
            if (mGameType == Role.GameTYPE.GT_RESISTANCE) {
                roles.addRole(new Commander());
            } else {
                roles.addRole(new Merlin());
            }
        }

        // Build a random hand from the selected roles.  Each roll has a 5% chance of leaving
        // one more role out of the hand.
        Roles ret = new Roles();

        Random rnd = new Random();

        final int COMP_SUCCESS = 5;

        // Decide how many good roles go into the hand
        int remGG, remBG;
        // The good count is capped by what the player count needs. The selection now includes the
        // commander, so it counts here.
        int numTotalGG = Math.min(mGameSettings.getSelectedRoles().getNumGG(),
            getNumGG(mPlayers.numPlayers()));

        remGG = numTotalGG;

        // Only numTotalGG - 1 rolls are made because the commander slot is never dropped, so remGG
        // stays at least 1 before the commander takes its slot. Example: 7 players with 6 good
        // roles selected gives min(6, 4) = 4 and three rolls; one hit leaves 3, the commander
        // takes 1, and two more good roles are drawn.
        for (int i = 0; i < numTotalGG - 1; i++) {
            int val = rnd.nextInt(100);

            // nextInt(100) returns 0 to 99, so a hit is any value from 95 to 99: 5 out of 100.
            if (val >= 100 - COMP_SUCCESS) {
                remGG--;
            }
        }

        // Select a commander first so that we know they'll be in the fixed role hand
        ret.addRole(mGameSettings.getSelectedRoles().getRole(getCommanderType()));
        remGG--;

        // The loop keeps the first matching roles, so shuffling first makes the kept roles random.
        roles.shuffle();

        for (Role role : roles) {
            // The commander was already added, so it is skipped here to avoid adding it twice.
            if (role.getType() == getCommanderType()) {
                continue;
            }

            // Skip roles that aren't good guys
            if (role.isGG() && remGG > 0) {
                ret.addRole(role);

                remGG--;

                if (remGG == 0) {
                    break;
                }
            }
        }

        // Decide how many bad roles go into the hand
        int numTotalBG = Math.min(mGameSettings.getSelectedRoles().getNumBG(),
            getNumBG(mPlayers.numPlayers()));
        remBG = numTotalBG;

        // Unlike the good side, every bad slot is rolled, so remBG can reach 0; the hand then has
        // no chosen bad roles and padRoles fills every bad slot. Example: 7 players with 2 bad
        // roles selected gives min(2, 3) = 2 and two rolls.
        for (int i = 0; i < numTotalBG; i++) {
            int val = rnd.nextInt(100);

            if (val >= 100 - COMP_SUCCESS) {
                remBG--;
            }
        }

        roles.shuffle();

        for (Role role : roles) {
            // Only bad guys here
            if (role.isBG() && remBG > 0) {
                ret.addRole(role);

                remBG--;

                if (remBG == 0) {
                    break;
                }
            }
        }

        return ret;
    }

    public Tactics getTactics() {
        return mTactics;
    }

    public Integer getNumPlayers() {
        return mPlayers.numPlayers();
    }

    public Players getPlayers() {
        return mPlayers;
    }

    public GameSettings getGameSettings() {
        return mGameSettings;
    }
}
