/*
 * Enum of player-facing texts, each wrapping a MessageSetting built from a setting name and
 * default text; callers read the current text through get or fill its placeholders.
 */
package com.pritalor.fightingfights.util.language;

public enum Message {
    ENTER_COMBAT("Enter Combat", "§cYou have entered combat!"),
    EXIT_COMBAT("Exit Combat", "§3You are no longer in combat."),
    DENY_FLY("Deny Fly", "§cYou can not fly while in combat."),
    DENY_COMMAND("Deny Command", "§cYou can not use %c while in combat."),
    DEATH_MESSAGE("Death Message", "§c%d"),
    NO_PERM("Not Allowed", "§cYou do not have permission for this command"),
    LOG_DEATH("Combat Log Death", "tried to escape combat");

    private MessageSetting messageSetting;

    Message(String settingName, String messageDefault) {
        this.messageSetting = new MessageSetting(settingName, messageDefault);
    }


    public MessageSetting getMessageSetting() {
        return messageSetting;
    }

    public String get() {
        return messageSetting.getMessage();
    }

    /**
     * Replaces every "%c" with the command, so "You can not use %c" with "/spawn" becomes "You can
     * not use /spawn"; a text without "%c" is returned unchanged.
     */
    public String getFromCommand(String command) {
        return messageSetting.getMessage().replace("%c", command);
    }

    /**
     * Same substitution for "%d", so "§c%d" with "fell" yields "§cfell".
     */
    public String getFromDeathMessage(String deathMessage) {
        return messageSetting.getMessage().replace("%d", deathMessage);
    }

}
