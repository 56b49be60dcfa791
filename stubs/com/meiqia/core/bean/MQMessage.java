// Stand-in for Meiqia's message: a text the client sent.
package com.meiqia.core.bean;

public class MQMessage {
    private final String content;

    public MQMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
