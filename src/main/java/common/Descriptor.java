package common;

/**
 * Describes an entry handed to a player.
 */
public interface Descriptor {
}
