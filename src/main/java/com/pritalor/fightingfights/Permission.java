/*
 * Turns each combat rule a player may skip into one permission node. Every check passes if the
 * player holds either that node or the literal combat.* node.
 */
package com.pritalor.fightingfights;

import org.bukkit.entity.Player;

public class Permission {

    private static final String IGNORE = "combat.ignore";
    private static final String BYPASS_FLIGHT = "combat.fly";
    private static final String BYPASS_COMMAND = "combat.command";
    private static final String BYPASS_LOG = "combat.log";
    private static final String GEAR = "combat.gear";

    public static boolean canIgnoreCombat(Player player){
        return hasPermission(player, IGNORE);
    }

    public static boolean canBypassFly(Player player){
        return hasPermission(player, BYPASS_FLIGHT);
    }

    public static boolean canBypassCommand(Player player){
        return hasPermission(player, BYPASS_COMMAND);
    }

    public static boolean canBypassLog(Player player){
        return hasPermission(player, BYPASS_LOG);
    }

    public static boolean canGearUp(Player player){
        return hasPermission(player, GEAR);
    }
	
	private static boolean hasPermission(Player player, String permString){
		// The combat.* node is checked as an ordinary node name, so holding it passes every check
		// in this class, whichever specific node was asked for.
		return player.hasPermission("combat.*") || player.hasPermission(permString);
	}

}
