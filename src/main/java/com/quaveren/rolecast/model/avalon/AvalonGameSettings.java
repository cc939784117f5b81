/*
 * Configures an Avalon game. The constructor fills the base, expansion and pro role pools
 * inherited from GameSettings, and names Servant and Minion as the classes used for good-side and
 * bad-side padding roles. getRecommendedRoles suggests a role mix for a given player count.
 */
package com.quaveren.rolecast.model.avalon;

import com.quaveren.rolecast.model.GameSettings;
import com.quaveren.rolecast.model.Role;
import com.quaveren.rolecast.model.pro.Adjudicator;
import com.quaveren.rolecast.model.pro.Handler;
import com.quaveren.rolecast.model.pro.Infiltrator;
import com.quaveren.rolecast.model.pro.Lookout;
import com.quaveren.rolecast.model.pro.ResistanceAnalyst;
import com.quaveren.rolecast.model.pro.SpyAnalyst;

import java.util.ArrayList;
import java.util.List;

public class AvalonGameSettings extends GameSettings
{
    public AvalonGameSettings()
    {
        mGameName = "Avalon";
        mGameType = Role.GameTYPE.GT_AVALON;

        mBaseRoles.addRole(new Merlin());
        mBaseRoles.addRole(new Percival());
        mBaseRoles.addRole(new Assassin());
        mBaseRoles.addRole(new Mordred());
        mBaseRoles.addRole(new Morgana());
        mBaseRoles.addRole(new Oberon());
        
        mExpansionRoles.addRole(new LoyalLancelot());
        mExpansionRoles.addRole(new MinionLancelot());
    
        // Each pro role is retagged with mGameType before it joins the pool, so it reports Avalon
        // as its game.
        Role role;
        
        role = new Adjudicator();
        role.setGameType(mGameType);
        mProRoles.addRole(role);
    
        role = new Handler();
        role.setGameType(mGameType);
        mProRoles.addRole(role);
    
        role = new Infiltrator();
        role.setGameType(mGameType);
        mProRoles.addRole(role);
    
        role = new Lookout();
        role.setGameType(mGameType);
        mProRoles.addRole(role);
    
        role = new ResistanceAnalyst();
        role.setGameType(mGameType);
        mProRoles.addRole(role);
    
        role = new SpyAnalyst();
        role.setGameType(mGameType);
        mProRoles.addRole(role);
        
        mGGPadRoleCls = Servant.class;
        mBGPadRoleCls = Minion.class;
    }
    
    @Override
    public List<Role.RoleTYPE> getRecommendedRoles(int numPlayers)
    {
        // The capacity argument only sizes the backing array; the list starts empty.
        List<Role.RoleTYPE> recommendedRoles = new ArrayList<Role.RoleTYPE>(numPlayers);
        
        // Cases fall through, so larger groups add roles on top of those for smaller ones: 10
        // players give 8 types, 7 to 9 give 7, 5 or 6 give 5, and any other count gives an empty
        // list.
        switch (numPlayers)
        {
            case 10:
                recommendedRoles.add(Role.RoleTYPE.RT_AVALON_OBERON);
            case 7:
            case 8:
            case 9:
                recommendedRoles.add(Role.RoleTYPE.RT_AVALON_PERCIVAL);
                recommendedRoles.add(Role.RoleTYPE.RT_AVALON_ASSASSIN);
            case 5:
            case 6:
                recommendedRoles.add(Role.RoleTYPE.RT_AVALON_MERLIN);
            
                recommendedRoles.add(Role.RoleTYPE.RT_RESIST_HANDLER);
                recommendedRoles.add(Role.RoleTYPE.RT_RESIST_INFILTRATOR);
                recommendedRoles.add(Role.RoleTYPE.RT_AVALON_MORGANA);
                recommendedRoles.add(Role.RoleTYPE.RT_RESIST_LOOKOUT);
                break;
            default:
                break;
        }

        return (recommendedRoles);
    }
}
