/*
 * Hunting methods; the configured one decides which family of tasks acts.
 */
package app.hunter.trap;

public enum TrapType {
    BIRDS,
    CHINS,
    SALLIES,
    PITFALL,
    FALCONRY
}
