/*
 * Registers itself when constructed and handles the server events for combat. Raw entity damage
 * goes through PVPEvent.processDamage, and each resulting PVPEvent puts both players into combat
 * through LiveCombat. The class also tracks low-health players in CriticalPlayers and cancels all
 * damage during respawn protection. On death it adds effects, a chance of a head drop and the
 * death message. It blocks flight and listed commands for players in combat, and kills players who
 * quit while in combat. Most config values are read once into static fields when the class loads,
 * while punishLog, isBlocked and the respawn protection ticks are read on each event.
 */
package com.pritalor.fightingfights.combat;

import com.pritalor.fightingfights.FightingFights;
import com.pritalor.fightingfights.Permission;
import com.pritalor.fightingfights.critical.CriticalPlayers;
import com.pritalor.fightingfights.util.PluginConfig;
import com.pritalor.fightingfights.util.language.Message;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CombatListener implements Listener {

    /**
     * One shared generator serves every beheading roll.
     */
    private static Random random = new Random();

    /**
     * These are copied once when the class loads, so later config changes do not reach them.
     */
    private static boolean usingDeathEffect = PluginConfig.useDeathEffect();
    private static boolean usingLowHeathEffect = PluginConfig.useLowHealthEffect();
    private static boolean allowBeheading = PluginConfig.isBeheadingEnabled();
    private static double beheadingChance = PluginConfig.getBeheadingBaseChance();
    private static double beheadingLootingBonus = PluginConfig.getBeheadingLootingChance();

    private FightingFights plugin;
    private LiveCombat liveCombat;
    private CriticalPlayers criticalPlayers;

    /**
     * Must run only after FightingFights has set plugin and built LiveCombat and CriticalPlayers,
     * or the two getters below return null.
     */
    public CombatListener(){
        plugin = FightingFights.plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        liveCombat = plugin.getLiveCombat();
        criticalPlayers = plugin.getCriticalPlayers();
    }

    //################################
    //#            COMBAT            #
    //################################

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onAttack(EntityDamageByEntityEvent e){
        // Running at HIGHEST priority with ignoreCancelled means only damage that no earlier
        // listener cancelled can put players into combat.
        PVPEvent.processDamage(e);
    }

    @EventHandler
    public void onPVP(PVPEvent e){
        engageInCombat(e.getAttacker());
        engageInCombat(e.getDefender());
    }

    /**
     * Dead players, creative players and players with the ignore permission are never tagged. A
     * player already in combat only has the countdown reset, which restarts the full exit time.
     */
    private void engageInCombat(Player player){
        if(!player.isDead()) {
            if(player.getGameMode() != GameMode.CREATIVE){
                if(!Permission.canIgnoreCombat(player)){
                    if(liveCombat.isCombatant(player)){
                        liveCombat.continueCombat(player);
                    }else{
                        liveCombat.startCombat(player);
                    }
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHurt(EntityDamageEvent e){
        if(e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            if(!spawnProtectedPlayers.contains(player.getUniqueId())){
                if(usingLowHeathEffect){
                    // getFinalDamage already counts armour and other reductions, and the event
                    // fires before the damage is applied, so this predicts the health left after
                    // the hit.
                    if((player.getHealth() - e.getFinalDamage()) <= CriticalPlayers.CRITICAL_HEALTH){ //<=1.5 hearts
                        criticalPlayers.add(player);
                    }
                }
            }else{
                // While a player's UUID is in the protected set, every kind of damage to them is
                // cancelled, not only damage from players.
                e.setCancelled(true);
            }
        }
    }

    //################################
    //#            DEATH             #
    //################################


    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(PlayerDeathEvent e){
        Player player = e.getEntity();

        // A logger's death message is set here, and the next line then passes it through the
        // death message template.
        if(loggers.contains(player.getUniqueId())){
            e.setDeathMessage(player.getName() + " " + Message.LOG_DEATH.get());
        }

        e.setDeathMessage(Message.DEATH_MESSAGE.getFromDeathMessage(e.getDeathMessage()));
        // Ending combat here cancels the player's clock, so no exit-combat message arrives after
        // the death.
        liveCombat.endCombat(player);
        criticalPlayers.remove(player);

        if(usingDeathEffect){
            playDeathEffect(player);
        }

        if(allowBeheading){
            attemptBeheading(e);
        }

    }

    private void playDeathEffect(Player player){
        // 180 ticks is 9 seconds at 20 ticks per second; amplifier 0 is the first level, ambient
        // is true, and particles are hidden.
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 180, 0, true, false));
        // Played through the player, so only the dead player hears it, at volume 0.5 and normal
        // pitch.
        player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 0.5F, 1F);
    }

    /**
     * A head can drop only when the last damage came straight from a player, not a projectile, and
     * the item in that player's main hand has Looting.
     */
    private void attemptBeheading(PlayerDeathEvent e){
        Player player = e.getEntity();
        if(player.getLastDamageCause() instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent entityDamageByEntityEvent = (EntityDamageByEntityEvent) player.getLastDamageCause();
            if(entityDamageByEntityEvent.getDamager() instanceof Player){
                Player killer = (Player) entityDamageByEntityEvent.getDamager();
                if(killer.getInventory().getItemInMainHand() != null){
                    ItemStack weapon = killer.getInventory().getItemInMainHand();
                    if(weapon.hasItemMeta()){
                        if(weapon.getItemMeta().hasEnchants()){
                            if(weapon.getItemMeta().getEnchants().containsKey(Enchantment.LOOT_BONUS_MOBS)){

                                int lootingLevel = weapon.getItemMeta().getEnchantLevel(Enchantment.LOOT_BONUS_MOBS);
                                // Example: with a base chance of 0.05, a bonus of 0.02 and Looting
                                // III, the threshold is 0.05 + 0.02 × 3 = 0.11, so nextDouble,
                                // which lies in [0, 1), passes about 11% of the time.
                                if(random.nextDouble() <= (beheadingChance + beheadingLootingBonus * lootingLevel)){
                                    e.getDrops().add(getHead(player));
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    private ItemStack getHead(Player player){
        // The skull's owner is set to the victim, so the dropped head shows that player.
        ItemStack head = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        headMeta.setOwningPlayer(player);
        head.setItemMeta(headMeta);
        return head;
    }

    //################################
    //#            SPAWN             #
    //################################

    private Set<UUID> spawnProtectedPlayers = new HashSet<>();

    @EventHandler
    public void respawn(PlayerRespawnEvent e){
        // Protection starts at each respawn, and the critical flag is cleared so the new life does
        // not begin marked as low-health.
        addProtection(e.getPlayer());
        criticalPlayers.remove(e.getPlayer());
    }

    /**
     * Removal is by UUID after the configured number of ticks. That value is read on each respawn,
     * so a config change applies to the next respawn.
     */
    private void addProtection(Player player){
        spawnProtectedPlayers.add(player.getUniqueId());
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
            public void run() {
                spawnProtectedPlayers.remove(player.getUniqueId());
            }
        }, PluginConfig.getRespawnProtectionTicks());
    }

    @EventHandler
    public void onHealth(EntityRegainHealthEvent e){
        if(e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            // Uses the health after healing, so a heal that lifts the player just above
            // CRITICAL_HEALTH clears the flag, and a smaller heal keeps it.
            if((player.getHealth() + e.getAmount()) > CriticalPlayers.CRITICAL_HEALTH){
                criticalPlayers.remove(player);
            }
        }
    }

    //################################
    //#           PUNISHERS          #
    //################################

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onFly(PlayerToggleFlightEvent e){
        // Only attempts to start flying are checked; stopping flight is always allowed.
        if(e.isFlying()){
            Player player = e.getPlayer();
            if(liveCombat.isCombatant(player)){
                if(player.getGameMode() != GameMode.CREATIVE){
                    if(!Permission.canBypassFly(player)){
                        e.setCancelled(true);
                        e.getPlayer().sendMessage(Message.DENY_FLY.get());
                    }
                }
            }
        }
    }

    //#############################
    //#        COMMANDS           #
    //#############################

    @EventHandler(ignoreCancelled = true)
    public void onCommand(PlayerCommandPreprocessEvent e){
        Player player = e.getPlayer();
        if(liveCombat.isCombatant(player)){
            if(!Permission.canBypassCommand(player)){
                // The whole line is checked, so "/t spawn" is blocked; the message names the first
                // word, including the leading slash, for example "/home" from "/home bed".
                String command = e.getMessage().split(" ")[0];
                // isBlocked is given the whole chat line with its arguments, not just the first
                // word.
                if(PluginConfig.isBlocked(e.getMessage())){
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(Message.DENY_COMMAND.getFromCommand(command));
                }
            }
        }
    }

    //#############################
    //#          QUIT             #
    //#############################

    private Set<UUID> loggers = new HashSet<>();

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        Player player = e.getPlayer();
        // The critical flag is cleared on every quit, whether or not the player is punished.
        criticalPlayers.remove(player);
        if(PluginConfig.punishLog()){
            if(!Permission.canBypassLog(player)){
                if(liveCombat.isCombatant(player)){
                    // kill the player; the death handler gives the logout death message
                    liveCombat.endCombat(player);
                    loggers.add(player.getUniqueId());
                    // The UUID has to be in loggers while setHealth runs, because onDeath reads it
                    // to pick the logout death message before the next line removes it.
                    player.setHealth(0D);
                    loggers.remove(player.getUniqueId());
                }
            }
        }
    }

}
