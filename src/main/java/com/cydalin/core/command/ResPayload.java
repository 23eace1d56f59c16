package com.cydalin.core.command;

/**
 * Body of a reply; a plain ResPayload keeps only the raw reply bytes.
 */
public class ResPayload extends Payload {

    @Override
    public String toString() {
        String text = getPayloadString();
        return text != null ? text : toJson();
    }
}
