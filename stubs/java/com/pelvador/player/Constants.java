package com.pelvador.player;

/**
 * Stand-in for the live-streaming SDK's player constants: the player states.
 */
public class Constants {

    /** Stand-in for the player's states. */
    public enum State {
        IDLE,
        BUFFER,
        START,
        STOP
    }
}
