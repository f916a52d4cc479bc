/*
 * Stages a tracked trap passes through; the tracker sets the stage from the trap object's id.
 */
package app.hunter.trap;

public enum TrapState {
    OPEN,
    FULL,
    TRANSITION,
    EMPTY
}
