// Stand-in for material-dialogs' DialogAction (com.afollestad.material-dialogs 0.9.x), not usable here:
// the served build needs the old support library. Names the button a dialog callback comes from.
package dialog;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
