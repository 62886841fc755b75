package org.bukkit.potion;

/**
 * Stand-in for the Minecraft server: an effect of a type, for a number of ticks.
 */
public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;

    /**
     * The amplifier, ambient and particles are ignored.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return type + " for " + duration + " ticks";
    }
}
