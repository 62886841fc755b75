/*
 * Plugin entry point. onEnable publishes this instance in the static plugin field first, because
 * the LiveCombat and CombatListener constructors read FightingFights.plugin.
 */
package com.pritalor.fightingfights;

import com.pritalor.fightingfights.combat.CombatListener;
import com.pritalor.fightingfights.combat.LiveCombat;
import com.pritalor.fightingfights.critical.CriticalPlayers;
import com.pritalor.fightingfights.util.PluginConfig;
import com.pritalor.fightingfights.util.language.Language;

import org.bukkit.plugin.java.JavaPlugin;

public final class FightingFights extends JavaPlugin {

    private LiveCombat liveCombat;
    private CriticalPlayers criticalPlayers;
    
    public static FightingFights plugin;

    @Override
    public void onEnable() {
        plugin = this;
        new PluginConfig();
        new Language();
        liveCombat = new LiveCombat();
        criticalPlayers = new CriticalPlayers();
        // This must come after LiveCombat and CriticalPlayers are built, because the listener's
        // constructor fetches both through the getters below.
        new CombatListener();
        // getCommand returns null for a command that is not declared in plugin.yml.
        getCommand("gear").setExecutor(new CommandGear());
    }

    @Override
    public void onDisable() {

    }

    public CriticalPlayers getCriticalPlayers(){
        return criticalPlayers;
    }

    public LiveCombat getLiveCombat(){
        return liveCombat;
    }

}
