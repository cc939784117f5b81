/*
 * Base type for every game role. Subclasses fill the protected identity fields (game, type, name,
 * side) in their constructors and supply a description. The base class defaults the game to
 * Resistance, tracks whether the role has been dealt, and gives a fallback intelligence text that
 * subclasses can replace, optionally caching it in mInfo.
 */
package com.quaveren.rolecast.model;

public abstract class Role
{
    public enum GameTYPE
    {
        GT_AVALON,
        GT_RESISTANCE,
        GT_HITLER
    }
    
    /**
     * Role kinds across all supported games; Players and Roles compare them by identity in their
     * lookups.
     */
    public enum RoleTYPE
    {
        RT_AVALON_ASSASSIN,
        RT_AVALON_LANCELOT_BG,
        RT_AVALON_LANCELOT_GG,
        RT_AVALON_MERLIN,
        RT_AVALON_MINION,
        RT_AVALON_MORDRED,
        RT_AVALON_MORGANA,
        RT_AVALON_OBERON,
        RT_AVALON_PERCIVAL,
        RT_AVALON_SERVANT,
        RT_BOB,
        RT_HITLER_FASCIST,
        RT_HITLER_HITLER,
        RT_HITLER_LIBERAL,
        RT_RESIST_ADJUDICATOR,
        RT_RESIST_ANALYST_BG,
        RT_RESIST_ANALYST_GG,
        RT_RESIST_ASSASSIN,
        RT_RESIST_BLIND_SPY,
        RT_RESIST_BODY_GUARD,
        RT_RESIST_CHIEF_BG,
        RT_RESIST_CHIEF_GG,
        RT_RESIST_COMMANDER,
        RT_RESIST_COORDINATOR,
        RT_RESIST_DEEP_AGENT,
        RT_RESIST_DEEP_COVER,
        RT_RESIST_DEFECTOR_BG,
        RT_RESIST_DEFECTOR_GG,
        RT_RESIST_DUMMY_AGENT,
        RT_RESIST_FALSE_COMMANDER,
        RT_RESIST_HANDLER,
        RT_RESIST_HUNTER_BG,
        RT_RESIST_HUNTER_GG,
        RT_RESIST_INFILTRATOR,
        RT_RESIST_LOOKOUT,
        RT_RESIST_OPERATIVE,
        RT_RESIST_PRETENDER,
        RT_RESIST_REVERSER_BG,
        RT_RESIST_REVERSER_GG,
        RT_RESIST_ROGUE_BG,
        RT_RESIST_ROGUE_GG,
        RT_RESIST_SPY
    };

    protected String   mGameName;
    protected GameTYPE mGameType;
    protected RoleTYPE mType;
    protected String   mName;
    /**
     * Side flag set by subclass constructors; isBG unboxes it, so it must be set before isBG is
     * called, or a NullPointerException follows.
     */
    protected Boolean  mIsGG;

    /**
     * Marked transient, so serializers that honour the modifier leave the dealt flag out of saved
     * state.
     */
    private transient Boolean mIsAssigned;
    /**
     * Cached intelligence text for subclasses that compute it once from the roster.
     */
    protected String mInfo;

    protected Role()
    {
        mIsAssigned = false;
        mGameName   = null;
        mGameType   = GameTYPE.GT_RESISTANCE;
        mInfo       = null;
    }
    
    public void setGameType(GameTYPE gameType)
    {
        mGameType = gameType;
    }
    
    public RoleTYPE getType()
    {
        return (mType);
    }
    
    public String getName()
    {
        return (mName);
    }
    
    public String getGameName()
    {
        return (mGameName);
    }
    
    public abstract String getDesc();
    
    /**
     * Default text for roles without special knowledge; subclasses override it to inspect the
     * roster.
     */
    public String getInfo(Players players)
    {
        return ("No intelligence available");
    }
    
    public void setAssigned()
    {
        mIsAssigned = true;
    }
    
    public boolean isAssigned()
    {
        return (mIsAssigned);
    }
    
    public Boolean isGG()
    {
        return (mIsGG);
    }
    
    public Boolean isBG()
    {
        return (!mIsGG);
    }

    @Override
    public String toString()
    {
        return (this.getName());
    }
}
