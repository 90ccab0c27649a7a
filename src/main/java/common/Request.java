package common;

/**
 * A request that a player applies together with a set of scopes.
 */
public interface Request {
}
