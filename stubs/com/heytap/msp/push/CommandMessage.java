// Stand-in for the Heytap push SDK's command message: a command code, its response code and content.
package com.heytap.msp.push;

public class CommandMessage {
    public int command;
    public int responseCode;
    public String content;
}
