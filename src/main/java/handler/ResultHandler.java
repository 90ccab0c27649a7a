package handler;

/**
 * Receives the result of a player's connection attempt.
 */
public interface ResultHandler {
}
