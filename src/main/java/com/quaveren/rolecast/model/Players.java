/*
 * Keeps the ordered roster of players for a game and answers the lookups that dealing and
 * revealing need: by name or position, by checked flag, by role side, and random picks. The list
 * order is the seating order, which movePlayer and removePlayer edit. A random offset from 0 to 9,
 * chosen at construction, fixes where the reveal walk and the default starting player begin, so
 * both agree for the object's lifetime. Random choices shuffle a copy or a filtered list and leave
 * the roster order untouched.
 */
package com.quaveren.rolecast.model;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Players implements Iterable<Player>
{
    /**
     * Explicit starting player; while null, getStartingPlayer derives one from mRandRevealStart.
     */
    private Player           mStartingPlayer = null;
    private ArrayList<Player> mPlayers = new ArrayList<Player>();
    /**
     * Offset in 0..9, reduced modulo the roster size at each use; with 4 players, a value of 7
     * gives index 3.
     */
    private Integer           mRandRevealStart;

    public Players()
    {
        mRandRevealStart = (new Random()).nextInt(10);
    }
    
    public void addPlayer(Player player)
    {
        mPlayers.add(player);
    }

    /**
     * Linear search by exact, case-sensitive name; the first match wins if names repeat, and an
     * unknown name throws InvalidParameterException.
     */
    public Player getPlayer(String name) throws Exception
    {
        for (Player player : mPlayers)
        {
            if (player.getName().equals(name))
            {
                return (player);
            }
        }
        
        throw (new InvalidParameterException("No player with that name"));
    }
    
    /**
     * Returns the live list, so a caller's edits change the roster itself.
     */
    public ArrayList<Player> getPlayers()
    {
        return (mPlayers);
    }
    
    public ArrayList<Player> getCheckedPlayers()
    {
        ArrayList<Player> checked = new ArrayList<Player>();
        for (Player player : mPlayers)
        {
            if (player.isChecked())
            {
                checked.add(player);
            }
        }
        
        return (checked);
    }
    
    /**
     * Builds a separate list of names in natural String order and leaves the roster order alone.
     */
    public ArrayList<String> getPlayerNames()
    {
        ArrayList<String> names = new ArrayList<String>();
        for (Player player : mPlayers)
        {
            names.add(player.getName());
        }
        
        Collections.sort(names);
        
        return (names);
    }
    
    /**
     * Shuffles a copy and takes its head; an empty roster throws IndexOutOfBoundsException.
     */
    public Player getRandomPlayer()
    {
        List<Player> shuffled = new ArrayList<>(mPlayers);
        Collections.shuffle(shuffled);
        return (shuffled.get(0));
    }
    
    /**
     * Returns n random players other than exception, as a view over a shuffled copy. remove drops
     * the first equal element, or nothing if exception is absent, and an n larger than the
     * remaining count makes subList throw.
     */
    public List<Player> getRandomOtherPlayers(int n, Player exception)
    {
        List<Player> shuffle = new ArrayList<Player>(mPlayers);
        Collections.shuffle(shuffle);
        shuffle.remove(exception);
        return (shuffle.subList(0, n));
    }
    
    /**
     * Returns a random player whose role's side matches isGG, or null when none does; every player
     * needs a role, since getRole() is dereferenced.
     */
    public Player getRandomPlayer(Boolean isGG)
    {
        List<Player> shuffled = new ArrayList<>(mPlayers);
        Collections.shuffle(shuffled);
        for (Player player : shuffled)
        {
            if (player.getRole().isGG() == isGG)
            {
                return (player);
            }
        }
        
        return (null);
    }

    public Player getRandomPlayerWithoutRole() throws Exception
    {
        List<Player> shuffled = new ArrayList<>(mPlayers);
        Collections.shuffle(shuffled);
        for (Player player : shuffled)
        {
            if (player.hasRole() == false)
            {
                return (player);
            }
        }
        
        throw (new Exception("No random player without role available"));
    }

    /**
     * Probes through getNextUnrevealedPlayer and turns any exception into false, including the
     * ArithmeticException that an empty roster causes there.
     */
    public Boolean moreUnrevealedPlayers()
    {
        try
        {
            getNextUnrevealedPlayer();
            return (true);
        }
        catch (Exception e)
        {}
        
        return (false);
    }

    public int numUnrevealedPlayers()
    {
        int num = 0;
        for (int p = 0; p < mPlayers.size(); p++)
        {
            Player player = mPlayers.get(p);
        
            if (player.isRevealed() == false)
            {
                num += 1;
            }
        }
        
        return (num);
    }
        
    /**
     * Walks the roster circularly from the random offset and returns the first unrevealed player,
     * checking each seat once. With 4 players and offset 7 it checks indices 3, 0, 1, 2. Repeated
     * calls return the same player until that player is marked revealed. An empty roster makes the
     * modulo throw ArithmeticException.
     */
    public Player getNextUnrevealedPlayer() throws Exception
    {
        int p = (mRandRevealStart % mPlayers.size());
        int numChecked = 0;
        while (numChecked < mPlayers.size())
        {
            Player player = mPlayers.get(p);
            numChecked += 1;
            if (player.isRevealed() == false)
            {
                return (player);
            }
            
            p = (p + 1) % mPlayers.size();
        }

        throw (new Exception("No more unrevealed players"));
    }

    /**
     * Collects unrevealed players on the isGG side, skipping Commander and Merlin roles unless
     * ignoreRoleRestrictions is true, then returns a shuffled view of at most n of them; for
     * example, 3 candidates with n = 5 return all 3.
     */
    public List<Player> getRandomUnrevealedPlayers(
            int n, 
            Boolean isGG, 
            Boolean ignoreRoleRestrictions)
    {
        List<Player> possible = new ArrayList<Player>();
        for (int p = 0; p < mPlayers.size(); p++)
        {
            Player player = mPlayers.get(p);
            
            if ((ignoreRoleRestrictions == false) &&
                (player.getRole().getType() == Role.RoleTYPE.RT_RESIST_COMMANDER ||
                 player.getRole().getType() == Role.RoleTYPE.RT_AVALON_MERLIN))
            {
                continue;
            }
            
            if ((player.isRevealed() == false) &&
                (player.getRole().isGG() == isGG))
            {
                possible.add(player);
            }
        }
        
        int numReturned = possible.size() < n ? possible.size() : n;
        
        Collections.shuffle(possible);
        
        return (possible.subList(0, numReturned));
    }

    /**
     * Gathers unrevealed players on the isGG side whose role type differs from notRole and returns
     * one of them at random. A null notRole matches no one, so the call throws, as it also does
     * when no candidate remains.
     */
    public Player getRandomUnrevealedPlayer(Boolean isGG, Role.RoleTYPE notRole)
        throws Exception
    {
        List<Player> possible = new ArrayList<Player>();
        
        int p = (mRandRevealStart % mPlayers.size());
        int numChecked = 0;
        while (numChecked < mPlayers.size())
        {
            Player player = mPlayers.get(p);
            numChecked += 1;
            
            if ((player.isRevealed() == false) &&
                (player.getRole().isGG() == isGG) &&
                (notRole != null) && 
                (player.getRole().getType() != notRole))
            {
                possible.add(player);
            }
            
            p = (p + 1) % mPlayers.size();
        }

        if (possible.size() == 0)
        {
            throw (new Exception("No more unrevealed players"));
        }
        
        Collections.shuffle(possible);
        
        return (possible.get(0));
    }


    /**
     * Falls back to the seat where the reveal walk starts, so the default starting player matches
     * the first candidate of getNextUnrevealedPlayer.
     */
    public Player getStartingPlayer()
    {
        if (mStartingPlayer == null)
        {
            return (mPlayers.get(mRandRevealStart % mPlayers.size()));
        }
        
        return (mStartingPlayer);
    }
    
    public void setStartingPlayer(Player startingPlayer)
    {
        mStartingPlayer = startingPlayer;
    }
    
    public Integer numPlayers()
    {
        return (mPlayers.size());
    }

    public Integer numCheckedPlayers()
    {
        int num = 0;

        for (int p = 0; p < mPlayers.size(); p++)
        {
            Player player = mPlayers.get(p);
            
            if (player.isChecked())
            {
                num += 1;
            }
        }
        
        return (num);
    }
    
    public int getPlayerPosition(Player player)
    {
        return (mPlayers.indexOf(player));
    }
    
    public Player getPlayer(int position)
    {
        return (mPlayers.get(position));
    }
    
    /**
     * toPosition counts in the list after the removal: moving 0 to 2 in [A, B, C, D] gives [B, C,
     * A, D].
     */
    public void movePlayer(int fromPosition, int toPosition)
    {
        Player player = mPlayers.remove(fromPosition);
        mPlayers.add(toPosition, player);
    }
    
    public void removePlayer(int position)
    {
        mPlayers.remove(position);
    }

    @Override
    public Iterator<Player> iterator()
    {
        return (mPlayers.iterator());
    }
}
