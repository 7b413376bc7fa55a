/*
 * The makeup kinds by which the seek bar listener chooses a render task.
 */
package app.makeup.render;

public enum MakeupType {
    LIPCOLOR,
    BLUSH,
    FOUNDATION;
}
