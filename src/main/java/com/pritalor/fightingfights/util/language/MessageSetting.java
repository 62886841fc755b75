package com.pritalor.fightingfights.util.language;

/**
 * One text of language.yml: the key it is saved under, its default and the text in use.
 */
public class MessageSetting {

    private String name;
    private String messageDefault;
    private String message;

    /**
     * The text in use starts as the default, until Language loads the file.
     */
    public MessageSetting(String name, String messageDefault) {
        this.name = name;
        this.messageDefault = messageDefault;
        this.message = messageDefault;
    }

    public String getName() {
        return name;
    }

    public String getDefault() {
        return messageDefault;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Language passes the file's text here, or the default when the key is absent.
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
